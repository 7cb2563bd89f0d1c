package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One reverse-geocoding result; the service answers with a bare array of these.
 */
public class GeocodeAddressModel extends BaseModel {
    @SerializedName("formatted_address")
    private String address;

    public String getAddress() {
        return address;
    }
}
