/*
 * Read-only Gson mapping of the profile answer, with each field taken from the key in its
 * annotation. An absent key leaves strings null and numbers zero, so a missing status reads as 0,
 * the same as a locked account.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Driver profile. birthday is "yyyy-MM-dd"; status 0 is a locked account.
 */
public class ProfileModel extends BaseModel {
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("driver_code")
    private String driverCode;
    @SerializedName("email")
    private String email;
    /**
     * Held as text; a caller needing a date must parse it with the stated pattern.
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * Kept as text, so any leading zeros in the card number survive parsing.
     */
    @SerializedName("identity_card")
    private String identityCard;
    @SerializedName("avatar")
    private String avatar;
    /**
     * A float, so a rating such as 4.75 keeps its fraction; an absent key gives 0.0, the same as a
     * real zero rating.
     */
    @SerializedName("rating")
    private float rating;
    @SerializedName("status")
    private int status;
    @SerializedName("taxi_name")
    private String taxiName;
    @SerializedName("taxi_serial")
    private String taxiSerial;
    @SerializedName("taxi_type_name")
    private String taxiTypeName;
    @SerializedName("driver_type_name")
    private String driverTypeName;

    public String getFullName() {
        return fullName;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getRating() {
        return rating;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxiName() {
        return taxiName;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public String getTaxiTypeName() {
        return taxiTypeName;
    }

    public String getDriverTypeName() {
        return driverTypeName;
    }
}
