package vn.vallatec.taxi.driver.data.models;

/**
 * App language choice: display name and language code ("vi", "en", "km").
 */
public class Language {
    private final String name;
    private final String meta;
    private final int type;

    public Language(String name, String meta, int type) {
        this.name = name;
        this.meta = meta;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMeta() {
        return meta;
    }

}
