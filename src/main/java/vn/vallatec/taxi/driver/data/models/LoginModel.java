/*
 * Holds the server's reply to a login: a result code and message plus the driver's id, name,
 * phone, taxi code, driver type and a token. Gson fills it through the @SerializedName keys;
 * nothing here validates or combines the values.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class LoginModel extends BaseModel {
    @SerializedName("result")
    private int result = -2;
    @SerializedName("driver_id")
    private String driverId;
    @SerializedName("fullname")
    private String fullName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("taxi_code")
    private String taxiCode;
    @SerializedName("driver_type")
    private int driverType;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;

    public LoginModel() {
    }

    public String getDriverId() {
        return driverId;
    }

    public int getDriverType() {
        return driverType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMessage() {
        return message;
    }

    public String getPhone() {
        return phone;
    }

    public int getResult() {
        return result;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public String getToken() {
        return token;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
