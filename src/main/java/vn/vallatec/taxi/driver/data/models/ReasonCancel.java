package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reason offered when cancelling a trip. The list comes with the token refresh
 * ("reason_cancel_list") and is kept in the preferences as Gson JSON; is_select marks the reason
 * checked at first.
 */
public class ReasonCancel implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("is_select")
    private boolean select;

    public ReasonCancel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
