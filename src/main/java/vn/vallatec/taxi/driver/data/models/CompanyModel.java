package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Taxi company with its theme colours (colour strings as "#RRGGBB"). Identity is the id alone, so
 * a probe holding only the cached company id finds the row with indexOf.
 */
public class CompanyModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("color_primary")
    private String colorPrimary;
    @SerializedName("color_primary_dark")
    private String colorPrimaryDark;
    @SerializedName("color_button")
    private String colorButton;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getColorPrimary() {
        return colorPrimary;
    }

    public String getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public String getColorButton() {
        return colorButton;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CompanyModel)) return false;
        return id == ((CompanyModel) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
