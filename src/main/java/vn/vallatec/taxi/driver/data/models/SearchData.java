package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the destination search: the list gives id and destination, the detail the HTML note.
 */
public class SearchData extends BaseModel {
    @SerializedName("id")
    private String id;
    @SerializedName("destination")
    private String destination;
    @SerializedName("note")
    private String note;

    public String getId() {
        return id;
    }

    public String getDestination() {
        return destination;
    }

    public String getNote() {
        return note;
    }
}
