/*
 * Gson holder of a driver's name, phone and taxi code, filled from the fullname, phone and
 * taxi_code keys and readable only through getters.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class DriverOperatorModel extends BaseModel {
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("taxi_code")
    private String taxiCode;

    public String getFullName() {
        return fullName;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxiCode() {
        return taxiCode;
    }
}
