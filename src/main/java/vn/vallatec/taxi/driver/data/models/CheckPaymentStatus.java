package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Payment status of a trip. paymentStatus is text: "1" means paid.
 */
public class CheckPaymentStatus extends BaseModel {
    @SerializedName("payment_status")
    private String paymentStatus;
    @SerializedName("payment_message")
    private String paymentMessage;

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentMessage() {
        return paymentMessage;
    }
}
