/*
 * Carries a trip invoice as parsed by Gson: addresses and coordinates of both ends, customer and
 * taxi names, a set of money amounts, payment method and card details, payment status, promo and
 * voucher data, and alerts for the 2-way case. It is a pure data holder with no calculation, so
 * totals such as money_final are taken as sent rather than derived from surcharge, promotion or
 * discount. Lists are stored and returned as the same objects. Fields without an initializer
 * default to zero or null when the JSON lacks their key.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InvoiceModel extends BaseModel {
    @SerializedName("customer_name")
    private String customerName;
    @SerializedName("taxi_name")
    private String taxiName;
    @SerializedName("address_start")
    private String addressStart;
    @SerializedName("address_end")
    private String addressEnd;
    @SerializedName("money_surcharge")
    private long moneySurcharge;
    @SerializedName("money_promote")
    private long moneyPromote;
    @SerializedName("money_estimate")
    private long moneyEstimate;
    @SerializedName("money_taximeter")
    private long moneyTaximeter;
    @SerializedName("money_final")
    private long moneyFinal;
    @SerializedName("payment_method_id")
    private int payment_method_id;
    @SerializedName("payment_method_name")
    private String paymentMethodName;
    @SerializedName("payment_method_icon")
    private String paymentMethodIcon;
    @SerializedName("card_name")
    private String cardName;
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("card_exp_date")
    private String cardExpDate;
    @SerializedName("card_payment_date")
    private String cardPaymentDate;
    @SerializedName("alert_2way")
    private ArrayList<Alert2Way> alert2Ways;//2 chiều
    @SerializedName("money_trip")
    private long moneyTrip;
    @SerializedName("money_bonus")
    private long moneyBonus;
    @SerializedName("error_2way")
    private int error2Way;
    @SerializedName("money_discount_2way")
    private long moneyDiscount2Way;
    @SerializedName("payment_status")
    private int paymentStatus = 0;
    @SerializedName("payment_status_name")
    private String paymentStatusName;
    @SerializedName("promo_code")
    private String promoCode;
    @SerializedName("distance")
    private double distance;
    @SerializedName("sys_tot")
    private int sysToT = 0;
    @SerializedName("method_list")
    private ArrayList<BillingModel> billingModels;
    @SerializedName("lat_start")
    private double latStart;
    @SerializedName("lng_start")
    private double lngStart;
    @SerializedName("lat_end")
    private double latEnd;
    @SerializedName("lng_end")
    private double lngEnd;
    @SerializedName("evoucher")
    private ArrayList<VoucherParser.Voucher> vouchers;
    @SerializedName("money_evoucher")
    private double moneyEvoucher = -1;
    @SerializedName("widget_id")
    private String widgetId = "";

    /**
     * Explicit no-arg constructor; Gson uses it, which keeps the field initializers above in
     * effect for missing keys.
     */
    public InvoiceModel() {
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public ArrayList<Alert2Way> getAlert2Ways() {
        // Returns the stored list itself, so adding or removing items through it changes this
        // invoice.
        return alert2Ways;
    }

    public ArrayList<BillingModel> getBillingModels() {
        return billingModels;
    }

    public String getCardExpDate() {
        return cardExpDate;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardPaymentDate() {
        return cardPaymentDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public double getDistance() {
        return distance;
    }

    public int getError2Way() {
        return error2Way;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public double getLngStart() {
        return lngStart;
    }

    public long getMoneyBonus() {
        return moneyBonus;
    }

    public long getMoneyDiscount2Way() {
        return moneyDiscount2Way;
    }

    public long getMoneyEstimate() {
        return moneyEstimate;
    }

    public double getMoneyEvoucher() {
        // A value of -1 means money_evoucher was absent from the JSON or was sent as -1.
        return moneyEvoucher;
    }

    public long getMoneyFinal() {
        return moneyFinal;
    }

    public long getMoneyPromote() {
        return moneyPromote;
    }

    public long getMoneySurcharge() {
        return moneySurcharge;
    }

    public long getMoneyTaximeter() {
        return moneyTaximeter;
    }

    public long getMoneyTrip() {
        return moneyTrip;
    }

    public String getPaymentMethodIcon() {
        return paymentMethodIcon;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentStatusName() {
        return paymentStatusName;
    }

    public int getPayment_method_id() {
        return payment_method_id;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public int getSysToT() {
        return sysToT;
    }

    public String getTaxiName() {
        return taxiName;
    }

    public ArrayList<VoucherParser.Voucher> getVouchers() {
        // Like getAlert2Ways, this hands out the stored list rather than a copy.
        return vouchers;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setAlert2Ways(ArrayList<Alert2Way> alert2Ways) {
        this.alert2Ways = alert2Ways;
    }

    public void setBillingModels(ArrayList<BillingModel> billingModels) {
        this.billingModels = billingModels;
    }

    public void setCardExpDate(String cardExpDate) {
        this.cardExpDate = cardExpDate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardPaymentDate(String cardPaymentDate) {
        this.cardPaymentDate = cardPaymentDate;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setError2Way(int error2Way) {
        this.error2Way = error2Way;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public void setMoneyBonus(long moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public void setMoneyDiscount2Way(long moneyDiscount2Way) {
        this.moneyDiscount2Way = moneyDiscount2Way;
    }

    public void setMoneyEstimate(long moneyEstimate) {
        this.moneyEstimate = moneyEstimate;
    }

    public void setMoneyEvoucher(double moneyEvoucher) {
        this.moneyEvoucher = moneyEvoucher;
    }

    public void setMoneyFinal(long moneyFinal) {
        this.moneyFinal = moneyFinal;
    }

    public void setMoneyPromote(long moneyPromote) {
        this.moneyPromote = moneyPromote;
    }

    public void setMoneySurcharge(long moneySurcharge) {
        this.moneySurcharge = moneySurcharge;
    }

    public void setMoneyTaximeter(long moneyTaximeter) {
        this.moneyTaximeter = moneyTaximeter;
    }

    public void setMoneyTrip(long moneyTrip) {
        this.moneyTrip = moneyTrip;
    }

    public void setPaymentMethodIcon(String paymentMethodIcon) {
        this.paymentMethodIcon = paymentMethodIcon;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentStatusName(String paymentStatusName) {
        this.paymentStatusName = paymentStatusName;
    }

    public void setPayment_method_id(int payment_method_id) {
        this.payment_method_id = payment_method_id;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setSysToT(int sysToT) {
        this.sysToT = sysToT;
    }

    public void setTaxiName(String taxiName) {
        this.taxiName = taxiName;
    }

    public void setVouchers(ArrayList<VoucherParser.Voucher> vouchers) {
        this.vouchers = vouchers;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    /**
     * One alert attached to the invoice's 2-way data: an integer alert code and its message text,
     * both filled by Gson.
     */
    public static class Alert2Way implements Serializable {
        @SerializedName("alert")
        private int alert;
        @SerializedName("message")
        private String message;

        public Alert2Way() {
        }

        public int getAlert() {
            return alert;
        }

        public String getMessage() {
            return message;
        }

        public void setAlert(int alert) {
            this.alert = alert;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
