/*
 * Holds one trip record as Gson reads it from JSON. Each field is filled from the key in its
 * @SerializedName annotation, then read or changed through plain getters and setters. Gson builds
 * the object through the implicit no-arg constructor, so field initializers run first and any key
 * missing from the response keeps its initial value. Several fields start at -1 or an empty string
 * instead of Java's zero or null, which lets callers tell an absent key from a sent zero. No
 * getter computes or combines anything.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class TripDataDetail extends BaseModel{

    @SerializedName("client_id")
    private String clientId;

    @SerializedName("type_name")
    private String typeName;

    /**
     * Stored as the raw integer from the response; nothing here limits its range or maps it to
     * named states.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("notice")
    private String notice;

    @SerializedName("address_end")
    private String addressEnd;

    /**
     * The JSON key is "address", not "address_start" as in TripDetailHistory. Renaming the Java
     * field leaves the wire name unchanged; only the annotation sets it.
     */
    @SerializedName("address")
    private String addressStart;

    /**
     * Start coordinates come from the bare "lat" and "lng" keys. An absent key leaves 0.0, which
     * is also a real coordinate, so a missing point cannot be told from one at 0,0.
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
     * Kept as the raw string from the response; nothing in this class decodes it.
     */
    @SerializedName("polyline")
    private String polyline;

    @SerializedName("restore_km")
    private double restoreKm;

    /**
     * Flag-like fields such as this one are ints, not booleans. Gson fails on a JSON true or false
     * here rather than mapping it to 1 or 0.
     */
    @SerializedName("enable_2way")
    private int enable2Way;

    /**
     * Both times stay as raw strings; no format is parsed or checked here.
     */
    @SerializedName("time_up")
    private String timeUp;

    @SerializedName("time_out")
    private String timeOut;

    @SerializedName("promo_code")
    private String promoCode;

    @SerializedName("promo_value")
    private double promoValue;

    @SerializedName("payment_status")
    private int paymentStatus;

    @SerializedName("request_from_app")
    private int requestFromApp;

    /**
     * Starts as "" so getEmail returns an empty string rather than null when "email" is absent. A
     * key that is present with JSON null still replaces it with null, because Gson assigns null to
     * object fields.
     */
    @SerializedName("email")
    private String email = "";

    @SerializedName("get_email_receipt")
    private int getEmailReceipt;

    /**
     * -1 also survives a JSON null, since Gson does not assign null to a primitive field;
     * moneyTrip and moneyEvoucher follow the same rule.
     */
    @SerializedName("enable_free_call")
    private int enableFreeCall = -1;

    /**
     * This field and moneyTrip are ints, while the other money fields are doubles. Gson rejects a
     * fractional number such as 12.5 here with a parse error instead of rounding it.
     */
    @SerializedName("money_estimate")
    private int moneyEstimate;

    @SerializedName("app_calculate")
    private int appCalculate;

    /**
     * -1 stays when "money_trip" is absent, so getMoneyTrip can be told apart from a trip total of
     * 0.
     */
    @SerializedName("money_trip")
    private int moneyTrip = -1;

    /**
     * The explicit 0 equals Java's default, so unlike moneyTrip, an absent key and a sent 0 look
     * the same here.
     */
    @SerializedName("show_econtract")
    private int showEContract = 0;

    @SerializedName("promo_name")
    private String promoName;

    /**
     * Customer fields use the plain keys "fullname", "avatar" and "phone". TripDetailHistory reads
     * similar data from "client_name" and "client_phone".
     */
    @SerializedName("fullname")
    private String customerName;

    @SerializedName("avatar")
    private String customerAvatar;

    @SerializedName("phone")
    private String customerPhone;

    @SerializedName("money_bonus")
    private double moneyBonus;

    @SerializedName("money_final")
    private double moneyFinal;

    /**
     * Uses the same -1 sentinel as moneyTrip. TripDetailHistory gives its money_evoucher field no
     * initial value, so an absent key reads 0 there.
     */
    @SerializedName("money_evoucher")
    private double moneyEvoucher = -1d;

    @SerializedName("money_surcharge")
    private double moneySurcharge;

    @SerializedName("distance")
    private double distance;

    /**
     * A nested object from "request2_info"; it stays null when the key is absent, so callers of
     * getTripContinue must check for null.
     */
    @SerializedName("request2_info")
    private TripContinueModel tripContinue;

    @SerializedName("money_discount_2way")
    private double moneyDiscount2Way;

    @SerializedName("ott_fullname")
    private String ottFullName;

    /**
     * The key is "messageid", with no underscore, unlike the snake_case keys around it.
     */
    @SerializedName("messageid")
    private int messageId;

    @SerializedName("widget_id")
    private String widgetId = "";

    /**
     * Null when the response carries no "message_popup".
     */
    @SerializedName("message_popup")
    private PopupMessage popupMessage;

    public void setPopupMessage(PopupMessage popupMessage) {
        this.popupMessage = popupMessage;
    }

    public PopupMessage getPopupMessage() {
        return popupMessage;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    /**
     * Returns -1 when the response had no "money_trip".
     */
    public int getMoneyTrip() {
        return moneyTrip;
    }

    public void setMoneyTrip(int moneyTrip) {
        this.moneyTrip = moneyTrip;
    }

    public int getShowEContract() {
        return showEContract;
    }

    public void setShowEContract(int showEContract) {
        this.showEContract = showEContract;
    }

    public int getAppCalculate() {
        return appCalculate;
    }

    public void setAppCalculate(int appCalculate) {
        this.appCalculate = appCalculate;
    }

    public int getEnableFreeCall() {
        return enableFreeCall;
    }

    public void setEnableFreeCall(int enableFreeCall) {
        this.enableFreeCall = enableFreeCall;
    }

    public int getMoneyEstimate() {
        return moneyEstimate;
    }

    public void setMoneyEstimate(int moneyEstimate) {
        this.moneyEstimate = moneyEstimate;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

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

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public double getRestoreKm() {
        return restoreKm;
    }

    public void setRestoreKm(double restoreKm) {
        this.restoreKm = restoreKm;
    }

    public int getEnable2Way() {
        return enable2Way;
    }

    public void setEnable2Way(int enable2Way) {
        this.enable2Way = enable2Way;
    }

    public String getTimeUp() {
        return timeUp;
    }

    public void setTimeUp(String timeUp) {
        this.timeUp = timeUp;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public double getPromoValue() {
        return promoValue;
    }

    public void setPromoValue(double promoValue) {
        this.promoValue = promoValue;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getRequestFromApp() {
        return requestFromApp;
    }

    public void setRequestFromApp(int requestFromApp) {
        this.requestFromApp = requestFromApp;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGetEmailReceipt() {
        return getEmailReceipt;
    }

    public void setGetEmailReceipt(int getEmailReceipt) {
        this.getEmailReceipt = getEmailReceipt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public double getMoneyBonus() {
        return moneyBonus;
    }

    public void setMoneyBonus(double moneyBonus) {
        this.moneyBonus = moneyBonus;
    }

    public double getMoneyFinal() {
        return moneyFinal;
    }

    public void setMoneyFinal(double moneyFinal) {
        this.moneyFinal = moneyFinal;
    }

    /**
     * Returns -1 when "money_evoucher" was absent, so a caller comparing against 0 must handle -1
     * as a separate case.
     */
    public double getMoneyEvoucher() {
        return moneyEvoucher;
    }

    public void setMoneyEvoucher(double moneyEvoucher) {
        this.moneyEvoucher = moneyEvoucher;
    }

    public double getMoneySurcharge() {
        return moneySurcharge;
    }

    public void setMoneySurcharge(double moneySurcharge) {
        this.moneySurcharge = moneySurcharge;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public TripContinueModel getTripContinue() {
        return tripContinue;
    }

    public void setTripContinue(TripContinueModel tripContinue) {
        this.tripContinue = tripContinue;
    }

    public double getMoneyDiscount2Way() {
        return moneyDiscount2Way;
    }

    public void setMoneyDiscount2Way(double moneyDiscount2Way) {
        this.moneyDiscount2Way = moneyDiscount2Way;
    }

    /**
     * Stored apart from customerName ("fullname"); neither getter falls back to the other when one
     * is null.
     */
    public String getOttFullName() {
        return ottFullName;
    }

    public void setOttFullName(String ottFullName) {
        this.ottFullName = ottFullName;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
