package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Address suggestion or place detail. Suggestions carry place_id and address; the place detail
 * and the geocoding results carry the coordinates as well.
 */
public class SearchAddressModel extends BaseModel {
    @SerializedName("place_id")
    private String placeId;
    @SerializedName("address")
    private String address;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public String getPlaceId() {
        return placeId;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
