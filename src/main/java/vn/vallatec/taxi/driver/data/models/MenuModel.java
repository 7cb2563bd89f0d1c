package vn.vallatec.taxi.driver.data.models;

/**
 * Side menu entry: id (from the menu_id_* integers), title and icon drawable. Identity is the id
 * alone, so a probe built with only the id removes the entry from a list.
 */
public class MenuModel {
    private final int id;
    private final String name;
    private final int url;

    public MenuModel(int id, String name, int url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuModel)) return false;
        return id == ((MenuModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
