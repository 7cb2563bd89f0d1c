package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the phone check (authorize), sent without the DataParser envelope: the access token
 * and API address for the phone, the driver's roles and the companies the phone belongs to.
 */
public class CheckPhoneModel extends BaseModel {
    @SerializedName("error")
    private int error = -1;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;
    @SerializedName("url")
    private String url;
    @SerializedName("phone")
    private String phone;
    @SerializedName("driver_registration")
    private int driverRegistration;
    @SerializedName("roles")
    private ArrayList<Role> roles;
    @SerializedName("data")
    private ArrayList<CompanyModel> data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public int getDriverRegistration() {
        return driverRegistration;
    }

    public ArrayList<Role> getRoles() {
        return roles;
    }

    public ArrayList<CompanyModel> getData() {
        return data;
    }

    /**
     * A login role offered to the phone. selected marks the one checked at first.
     */
    public static class Role implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("selected")
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
