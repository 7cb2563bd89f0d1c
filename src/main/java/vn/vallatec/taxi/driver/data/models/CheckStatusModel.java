/*
 * Gson fills each field from the JSON key named in its annotation, and the class has getters only,
 * so a parsed object keeps the server's values unchanged. Keys missing from the answer leave Java
 * defaults: null strings and zero numbers.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Driver state as the server sees it: vehicle, last position, ready flag, account status, the
 * message to show and the taxi-rank place the driver is queued at (placeId 0 when none).
 */
public class CheckStatusModel extends BaseModel {
    @SerializedName("taxi_id")
    private String taxiId;
    @SerializedName("taxi_serial")
    private String taxiSerial;
    @SerializedName("taxi_type_name")
    private String taxiTypeName;
    @SerializedName("fullname")
    private String fullName;
    /**
     * An absent lat or lng reads as 0.0, which cannot be told apart from a real zero coordinate.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    /**
     * Held as an int flag rather than a boolean, so the JSON value must be a number for Gson to
     * parse it.
     */
    @SerializedName("ready")
    private int ready;
    /**
     * status and statusName come from separate keys, and nothing here checks that the name matches
     * the code.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("status_name")
    private String statusName;
    @SerializedName("message_id")
    private int messageId;
    @SerializedName("place_id")
    private int placeId;
    @SerializedName("place_name")
    private String placeName;
    @SerializedName("place_order_num")
    private int placeOrderNum;

    public String getTaxiId() {
        return taxiId;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public String getTaxiTypeName() {
        return taxiTypeName;
    }

    public String getFullName() {
        return fullName;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getReady() {
        return ready;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public int getPlaceOrderNum() {
        return placeOrderNum;
    }
}
