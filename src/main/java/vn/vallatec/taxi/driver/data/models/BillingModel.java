package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Payment method (billing type). Identity is the id alone, so a probe built with only an id finds
 * the matching entry through indexOf.
 */
public class BillingModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("url_icon")
    private String urlIcon;
    @SerializedName("group_id")
    private int groupId;

    public BillingModel() {
    }

    public BillingModel(int id, String name, String urlIcon, int groupId) {
        this.id = id;
        this.name = name;
        this.urlIcon = urlIcon;
        this.groupId = groupId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BillingModel)) return false;
        return id == ((BillingModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /** The name, as lists of payment methods show an entry. */
    @Override
    public String toString() {
        return name;
    }
}
