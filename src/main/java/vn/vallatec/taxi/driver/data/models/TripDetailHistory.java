/*
 * Holds one past-trip entry as Gson reads it from JSON, with plain getters and setters and no
 * derived values. Gson builds the object through the implicit no-arg constructor. Only
 * incomeStatus, enableRefundMCC and enableReprint start at -1 and keep that value when their key
 * is missing; every other field falls back to 0, 0.0 or null. Several keys differ from those
 * TripDataDetail uses for similar data, such as "address_start" versus "address", so the two
 * models read different key sets.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class TripDetailHistory extends BaseModel {

    /**
     * Kept as a String; Gson's string adapter also accepts a JSON number here and stores its text.
     */
    @SerializedName("request_id")
    private String requestId;

    @SerializedName("status")
    private int status;

    @SerializedName("payment_status")
    private int paymentStatus;

    /**
     * The start address comes from "address_start" here but from "address" in TripDataDetail.
     */
    @SerializedName("address_start")
    private String addressStart;

    @SerializedName("address_end")
    private String addressEnd;

    /**
     * The request time stays as the raw response string; nothing here parses or orders it.
     */
    @SerializedName("time_client_request")
    private String timeClientRequest;

    @SerializedName("service_name")
    private String serviceName;

    @SerializedName("distance")
    private double distance;

    @SerializedName("money_final")
    private double moneyFinal;

    @SerializedName("money_bonus")
    private double moneyBonus;

    @SerializedName("money_promote")
    private double moneyPromote;

    /**
     * Has no initial value, so an absent "money_evoucher" reads 0.0, unlike TripDataDetail, where
     * it stays -1.
     */
    @SerializedName("money_evoucher")
    private double moneyEvoucher;
    /**
     * The Java name drops the money prefix of its key, so the accessors are getSurcharge and
     * setSurcharge.
     */
    @SerializedName("money_surcharge")
    private double surcharge;
    @SerializedName("money_revenue")
    private double moneyRevenue;
    @SerializedName("money_discount_2way")
    private double moneyDiscount2way;

    /**
     * The key "enable_2way" lands in enableTripReturn here, while TripDataDetail stores the same
     * key in enable2Way.
     */
    @SerializedName("enable_2way")
    private int enableTripReturn;

    @SerializedName("btn_title_2way")
    private String btnTitle2way;
    /**
     * Coordinates default to 0.0 when their key is absent, which cannot be told from a real zero
     * coordinate.
     */
    @SerializedName("lat")
    private double latStart;
    @SerializedName("lng")
    private double lngStart;
    @SerializedName("lat_end")
    private double latEnd;
    @SerializedName("lng_end")
    private double lngEnd;

    /**
     * -1 stays when "income_status" is absent or JSON null, since Gson does not assign null to a
     * primitive field. The two flags below follow the same rule.
     */
    @SerializedName("income_status")
    private int incomeStatus = -1;

    @SerializedName("enable_mcc_refund")
    private int enableRefundMCC = -1;

    @SerializedName("enable_reprint")
    private int enableReprint = -1;

    /**
     * Customer data uses "client_name" and "client_phone" here, rather than the "fullname" and
     * "phone" keys of TripDataDetail.
     */
    @SerializedName("client_name")
    private String clientName;

    @SerializedName("client_phone")
    private String clientPhone;

    @SerializedName("source_name")
    private String sourceName;

    /**
     * The date is kept as a string with no parsing.
     */
    @SerializedName("card_payment_date")
    private String cardPaymentDate;

    @SerializedName("payment_name")
    private String paymentName;

    /**
     * An int id stored beside the free-text paymentName; nothing here checks that the two agree.
     */
    @SerializedName("payment_method_id")
    private int paymentMethodId;

    /**
     * The accessors below follow the alphabetical order of property names, not the order of the
     * fields.
     */
    public String getAddressEnd() {
        return addressEnd;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public String getBtnTitle2way() {
        return btnTitle2way;
    }

    public void setBtnTitle2way(String btnTitle2way) {
        this.btnTitle2way = btnTitle2way;
    }

    public String getCardPaymentDate() {
        return cardPaymentDate;
    }

    public void setCardPaymentDate(String cardPaymentDate) {
        this.cardPaymentDate = cardPaymentDate;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns -1 when "enable_mcc_refund" was absent, so a caller testing only 0 and 1 has a third
     * case. getEnableReprint and getIncomeStatus behave the same way.
     */
    public int getEnableRefundMCC() {
        return enableRefundMCC;
    }

    public void setEnableRefundMCC(int enableRefundMCC) {
        this.enableRefundMCC = enableRefundMCC;
    }

    public int getEnableReprint() {
        return enableReprint;
    }

    public void setEnableReprint(int enableReprint) {
        this.enableReprint = enableReprint;
    }

    public int getEnableTripReturn() {
        return enableTripReturn;
    }

    public void setEnableTripReturn(int enableTripReturn) {
        this.enableTripReturn = enableTripReturn;
    }

    public int getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(int incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public double getMoneyBonus() {
        return moneyBonus;
    }

    public void setMoneyBonus(double moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public double getMoneyDiscount2way() {
        return moneyDiscount2way;
    }

    public void setMoneyDiscount2way(double moneyDiscount2way) {
        this.moneyDiscount2way = moneyDiscount2way;
    }

    public double getMoneyEvoucher() {
        return moneyEvoucher;
    }

    public void setMoneyEvoucher(double moneyEvoucher) {
        this.moneyEvoucher = moneyEvoucher;
    }

    public double getMoneyFinal() {
        return moneyFinal;
    }

    public void setMoneyFinal(double moneyFinal) {
        this.moneyFinal = moneyFinal;
    }

    public double getMoneyPromote() {
        return moneyPromote;
    }

    public void setMoneyPromote(double moneyPromote) {
        this.moneyPromote = moneyPromote;
    }

    public double getMoneyRevenue() {
        return moneyRevenue;
    }

    public void setMoneyRevenue(double moneyRevenue) {
        this.moneyRevenue = moneyRevenue;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(int paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads the value parsed from the "money_surcharge" key.
     */
    public double getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(double surcharge) {
        this.surcharge = surcharge;
    }

    public String getTimeClientRequest() {
        return timeClientRequest;
    }

    public void setTimeClientRequest(String timeClientRequest) {
        this.timeClientRequest = timeClientRequest;
    }
}
