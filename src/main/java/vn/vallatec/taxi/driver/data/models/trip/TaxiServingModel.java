/*
 * Holds the state of a trip in progress: client contact, start and end addresses, fare and promo
 * text, destination coordinates, payment status, a two-way flag and a route string. It can be
 * built empty and filled through setters, or built with the 16-argument constructor. Either way,
 * requestFromApp and tripIdContinue are set only through their setters, so they read -1 and 0
 * until a caller assigns them. No method computes anything; each accessor reads or writes one
 * field.
 */
package vn.vallatec.taxi.driver.data.models.trip;

public class TaxiServingModel extends BaseTripModel {
    private int requestId;
    private String message;
    // address
    private String addressStart;
    private String addressEnd;
    private String clientName;
    private String clientPhone;

    private String money;
    private String promoCode;
    private String promoDiscount;

    /**
     * Starts at 0, so an instance made with the no-argument constructor reports 0 until
     * setAppCalculate is called or the full constructor supplies a value.
     */
    private int appCalculate = 0;
    private String serviceName;

    // lat lng
    private double latEnd;
    /**
     * Only the end point is kept as coordinates; this model has no start latitude or longitude.
     */
    private double lngEnd;

    /**
     * Initialised to -1 and taken by neither constructor. A reader sees -1 until setRequestFromApp
     * runs.
     */
    private int requestFromApp = -1;
    /**
     * Has no initialiser, so it is 0 after the no-argument constructor; the full constructor sets
     * it from its argument.
     */
    private int paymentStatus;
    private boolean is2Way = false;
    /**
     * Starts at 0 and, like requestFromApp, is left out of both constructors; only
     * setTripIdContinue changes it.
     */
    private int tripIdContinue = 0;
    /**
     * Stored as one string and returned as given. Nothing here decodes or checks it, and it is
     * null after the no-argument constructor.
     */
    private String polyline;

    /**
     * Leaves every field at its default: strings are null, coordinates 0.0, paymentStatus 0, and
     * the initialised fields keep their declared values.
     */
    public TaxiServingModel() {
        super();
    }

    public TaxiServingModel(int requestId, String message, String addressStart, String addressEnd,
                            String clientName, String clientPhone, String money, String promoCode,
                            String promoDiscount, int appCalculate, String serviceName,
                            double latEnd, double lngEnd, int paymentStatus,
                            boolean is2Way, String polyline) {
        this.requestId = requestId;
        this.message = message;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.money = money;
        this.promoCode = promoCode;
        this.promoDiscount = promoDiscount;
        this.appCalculate = appCalculate;
        this.serviceName = serviceName;
        this.latEnd = latEnd;
        this.lngEnd = lngEnd;
        this.paymentStatus = paymentStatus;
        this.is2Way = is2Way;
        this.polyline = polyline;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public int getAppCalculate() {
        return appCalculate;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPolyline() {
        return polyline;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoDiscount() {
        return promoDiscount;
    }

    public int getRequestFromApp() {
        return requestFromApp;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public int getTripIdContinue() {
        return tripIdContinue;
    }

    /**
     * The getter doubles the prefix because the field itself is named is2Way. Renaming either one
     * changes the isIs2Way and setIs2Way names that callers use.
     */
    public boolean isIs2Way() {
        return is2Way;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setAppCalculate(int appCalculate) {
        this.appCalculate = appCalculate;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setIs2Way(boolean is2Way) {
        this.is2Way = is2Way;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoDiscount(String promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public void setRequestFromApp(int requestFromApp) {
        this.requestFromApp = requestFromApp;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTripIdContinue(int tripIdContinue) {
        this.tripIdContinue = tripIdContinue;
    }
}
