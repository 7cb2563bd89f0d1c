package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version for the company, sent without the DataParser envelope. content is HTML for
 * the update dialog; newFeatureCode and url describe the "what's new" page.
 */
public class CheckVersionModel extends BaseModel {
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("content")
    private String content;
    @SerializedName("new_feature_code")
    private int newFeatureCode;
    @SerializedName("url")
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getContent() {
        return content;
    }

    public int getNewFeatureCode() {
        return newFeatureCode;
    }

    public String getUrl() {
        return url;
    }
}
