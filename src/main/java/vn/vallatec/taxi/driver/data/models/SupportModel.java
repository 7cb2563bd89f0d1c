package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Help / about entry. value is HTML content, url the address to load the detail from. type 0
 * opens the detail (or the store when a subtitle is set), type 1 the error report screen.
 */
public class SupportModel extends BaseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;
    @SerializedName("sub_title")
    private String subTitle;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private int type;

    public SupportModel(String title, String value, String subTitle) {
        this.title = title;
        this.value = value;
        this.subTitle = subTitle;
    }

    public SupportModel(String title, String value, String subTitle, String url, int type) {
        this(title, value, subTitle);
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
