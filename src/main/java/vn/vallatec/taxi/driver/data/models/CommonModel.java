/*
 * Gson holder for an answer whose only mapped value is the url key.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class CommonModel extends BaseModel {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
