package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Uploaded report image: the address the server stored it at.
 */
public class UploadReport extends BaseModel {
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
