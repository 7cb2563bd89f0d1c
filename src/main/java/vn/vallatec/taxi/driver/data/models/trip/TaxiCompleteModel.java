/*
 * Carries the record of a finished trip: client contact, distance and money figures, start and end
 * addresses, times and coordinates, plus a service charge, a two-way discount amount and a two-way
 * flag. The 21-argument constructor sets every field, and each field has a plain getter and
 * setter. Nothing is computed here, so any total built from these values must be worked out by the
 * caller.
 */
package vn.vallatec.taxi.driver.data.models.trip;

public class TaxiCompleteModel extends BaseTripModel {
    private int requestId;
    private String clientName;
    private String clientPhone;
    private String avatar;
    /**
     * Distance is held as text, not a number. A caller that needs arithmetic must parse it and
     * handle a null or malformed value itself.
     */
    private String km;
    private String message;
    /**
     * Like km, this amount and the two promo fields are Strings stored exactly as received.
     * serviceChargeMoney and moneyDiscount2Way, by contrast, are doubles, so money in this class
     * comes in two representations.
     */
    private String money;
    private String promo_discount;
    private String promo_name;
    private String addressStart;
    private String addressEnd;
    /**
     * Both time values are raw strings with no parsing or format check, so ordering or comparing
     * them is left to the caller.
     */
    private String timeUp;
    private String timeOut;
    // lat lng
    private double latEnd;
    /**
     * The coordinates are four independent doubles, with the end pair declared before the start
     * pair. The constructor takes them in that same order.
     */
    private double lngEnd;
    private double latStart;
    private double lngStart;
    private String serviceName;
    private double serviceChargeMoney; // phi
    private double moneyDiscount2Way; // discount money
    /**
     * Exposed through isEnable2way. It is independent of moneyDiscount2Way, so a discount can be
     * stored while the flag is false, and nothing here reconciles the two.
     */
    private boolean enable2way;

    /**
     * latEnd, lngEnd, latStart and lngStart are four adjacent double parameters, so swapping them
     * at a call site still compiles. For example, passing the start point first would store it in
     * latEnd and lngEnd.
     */
    public TaxiCompleteModel(int requestId, String clientName, String clientPhone, String avatar, String km,
                             String message, String money, String promo_discount, String promo_name,
                             String addressStart, String addressEnd, String timeUp, String timeOut,
                             double latEnd, double lngEnd, double latStart, double lngStart, String serviceName,
                             double serviceChargeMoney, double moneyDiscount2Way, boolean enable2way) {
        this.requestId = requestId;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.avatar = avatar;
        this.km = km;
        this.message = message;
        this.money = money;
        this.promo_discount = promo_discount;
        this.promo_name = promo_name;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.timeUp = timeUp;
        this.timeOut = timeOut;
        this.latEnd = latEnd;
        this.lngEnd = lngEnd;
        this.latStart = latStart;
        this.lngStart = lngStart;
        this.serviceName = serviceName;
        this.serviceChargeMoney = serviceChargeMoney;
        this.moneyDiscount2Way = moneyDiscount2Way;
        this.enable2way = enable2way;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public String getKm() {
        return km;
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

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public double getMoneyDiscount2Way() {
        return moneyDiscount2Way;
    }

    /**
     * The promo accessors keep the field's underscore naming (getPromo_discount, setPromo_name),
     * unlike the camel case of the other accessors.
     */
    public String getPromo_discount() {
        return promo_discount;
    }

    public String getPromo_name() {
        return promo_name;
    }

    public int getRequestId() {
        return requestId;
    }

    public double getServiceChargeMoney() {
        return serviceChargeMoney;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public String getTimeUp() {
        return timeUp;
    }

    public boolean isEnable2way() {
        return enable2way;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setEnable2way(boolean enable2way) {
        this.enable2way = enable2way;
    }

    public void setKm(String km) {
        this.km = km;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Changes only this value; enable2way and money are left as they were.
     */
    public void setMoneyDiscount2Way(double moneyDiscount2Way) {
        this.moneyDiscount2Way = moneyDiscount2Way;
    }

    public void setPromo_discount(String promo_discount) {
        this.promo_discount = promo_discount;
    }

    public void setPromo_name(String promo_name) {
        this.promo_name = promo_name;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setServiceChargeMoney(double serviceChargeMoney) {
        this.serviceChargeMoney = serviceChargeMoney;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public void setTimeUp(String timeUp) {
        this.timeUp = timeUp;
    }
}
