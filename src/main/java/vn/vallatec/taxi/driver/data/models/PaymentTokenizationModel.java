package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer item of a card-token payment or of a payment request sent to the customer's app:
 * whether a PIN confirmation is needed (1) with its texts, the payment status (1 = paid), the id
 * to poll, the polling interval and the deadlines (epoch milliseconds).
 */
public class PaymentTokenizationModel extends BaseModel {
    @SerializedName("payment_confirm_required")
    private int paymentConfirmRequired;
    @SerializedName("pin_wrong_message")
    private String pinWrongMessage;
    @SerializedName("confirm_message")
    private String confirmMessage;
    @SerializedName("payment_status")
    private int paymentStatus;
    @SerializedName("pay_request_id")
    private String payRequestId;
    @SerializedName("time_countdown")
    private long timeCountdown;
    @SerializedName("time_show_cash")
    private long timeShowCash;
    @SerializedName("polling_interval")
    private int pollingInterval;

    public int getPaymentConfirmRequired() {
        return paymentConfirmRequired;
    }

    public String getPinWrongMessage() {
        return pinWrongMessage;
    }

    public String getConfirmMessage() {
        return confirmMessage;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPayRequestId() {
        return payRequestId;
    }

    public long getTimeCountdown() {
        return timeCountdown;
    }

    public long getTimeShowCash() {
        return timeShowCash;
    }

    public int getPollingInterval() {
        return pollingInterval;
    }

    /**
     * Envelope of these answers: like DataParser, with the kind of error dialog to show.
     */
    public static class PaymentTokenizationParser extends BaseModel {
        @SerializedName("error")
        private int error = -1;
        @SerializedName("message")
        private String message;
        @SerializedName("dialog_type")
        private int dialogType;
        @SerializedName("data")
        private ArrayList<PaymentTokenizationModel> data;

        public int getError() {
            return error;
        }

        public String getMessage() {
            return message;
        }

        public int getDialogType() {
            return dialogType;
        }

        public ArrayList<PaymentTokenizationModel> getData() {
            return data;
        }
    }
}
