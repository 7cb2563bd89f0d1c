package vn.vallatec.taxi.driver.data.models.registration;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Province a driver can sign up in. toString gives the name, which the province spinner shows.
 */
public class ProvinceModel extends BaseModel {
    @SerializedName("province_id")
    private String provinceId;
    @SerializedName("province_name")
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    @Override
    public String toString() {
        return provinceName;
    }
}
