/*
 * Holds a ride request that Gson fills from JSON, with id taken from the request_id key; code can
 * also build one directly through the full constructor. Equality and hashing use only the id, so
 * hash-based collections treat two instances with the same id as one.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class TripContinueModel extends BaseModel {
    @SerializedName("request_id")
    private int id;

    @SerializedName("address_start")
    private String addressStart;

    @SerializedName("address_end")
    private String addressEnd;

    @SerializedName("lat_start")
    private double latStart;

    @SerializedName("lng_start")
    private double lngStart;

    @SerializedName("status")
    private int status;

    @SerializedName("notes")
    private String notes;

    private double distance;

    /**
     * Like interval, this has no setter; it is set only by the full constructor or by Gson.
     */
    private long timeExpire;

    private int interval;

    public TripContinueModel() {

    }

    public TripContinueModel(int id, String addressStart, String addressEnd, double latStart, double lngStart, double distance, long timeExpire, int interval) {
        this.id = id;
        this.addressStart = addressStart;
        this.addressEnd = addressEnd;
        this.latStart = latStart;
        this.lngStart = lngStart;
        this.distance = distance;
        this.timeExpire = timeExpire;
        this.interval = interval;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // TripContinueModel, even with the same id.
        if (obj == null || getClass() != obj.getClass()) return false;

        TripContinueModel tripContinueModel = (TripContinueModel) obj;

        return id == tripContinueModel.id;
    }

    public String getAddressEnd() {
        return addressEnd;
    }

    public String getAddressStart() {
        return addressStart;
    }

    public double getDistance() {
        return distance;
    }

    public int getId() {
        return id;
    }

    public int getInterval() {
        return interval;
    }

    public double getLatStart() {
        return latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public String getNotes() {
        return notes;
    }

    public int getStatus() {
        return status;
    }

    public long getTimeExpire() {
        return timeExpire;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, matching equals. Changing the id through setId while the object
        // is held in a HashSet or used as a HashMap key leaves it in the wrong bucket.
        return id;
    }

    public void setAddressEnd(String addressEnd) {
        this.addressEnd = addressEnd;
    }

    public void setAddressStart(String addressStart) {
        this.addressStart = addressStart;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
