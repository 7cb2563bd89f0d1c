/*
 * Holds the data of one trip request as plain mutable state. The constructor fills all ten fields
 * at once. Each field then has a matching getter and setter with no checks or conversion, so
 * whatever values the caller passes, null strings included, are stored and returned unchanged.
 */
package vn.vallatec.taxi.driver.data.models.trip;

public class TaxiAcceptModel extends BaseTripModel {
    /**
     * Identifier of the request. It is kept as an int and never checked, so zero or negative
     * values are stored as passed.
     */
    private int requestId;
    private String address;
    private String notice;
    private String clientName;
    private String clientPhone;
    private String avatar;
    // lat lng
    private double lat;
    /**
     * Paired with lat as a coordinate in two separate doubles. setLat and setLng can be called
     * independently, so between those calls the object holds one new value and one old one.
     */
    private double lng;
    private String serviceName;
    /**
     * Int whose values carry no meaning inside this class; it is copied in and returned unchanged.
     */
    private int appCalculate;

    /**
     * Assigns each argument to the field of the same name, one to one. There is no no-argument
     * constructor, so every instance starts with all fields supplied by the caller.
     */
    public TaxiAcceptModel(int requestId, String address, String notice, String clientName, String clientPhone,
                           String avatar, double lat, double lng, String serviceName, int appCalculate) {
        this.requestId = requestId;
        this.address = address;
        this.notice = notice;
        this.clientName = clientName;
        this.clientPhone = clientPhone;
        this.avatar = avatar;
        this.lat = lat;
        this.lng = lng;
        this.serviceName = serviceName;
        this.appCalculate = appCalculate;
    }

    public String getAddress() {
        return address;
    }

    public int getAppCalculate() {
        return appCalculate;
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

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getNotice() {
        return notice;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppCalculate(int appCalculate) {
        this.appCalculate = appCalculate;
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
