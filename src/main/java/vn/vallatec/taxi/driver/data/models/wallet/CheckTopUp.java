package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Status of a deposit top-up; paymentStatus 1 means paid.
 */
public class CheckTopUp extends BaseModel {
    @SerializedName("payment_status")
    private int paymentStatus;

    public int getPaymentStatus() {
        return paymentStatus;
    }
}
