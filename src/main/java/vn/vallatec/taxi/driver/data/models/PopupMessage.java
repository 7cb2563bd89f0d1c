/*
 * Gson maps title and body from their keys. Being Serializable, the object can pass through Java
 * serialization, such as an Intent extra.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Notice shown once the trip detail is loaded.
 */
public class PopupMessage implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
