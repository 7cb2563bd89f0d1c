/*
 * Mutable event holder that mixes public message and status fields with private data, type, error,
 * ready and position fields behind accessors. Until set, numbers are zero, ready is false and
 * strings are null.
 */
package vn.vallatec.taxi.driver.data.models.events;

public class TaxiEvent {

    public String message;
    public String status;
    public int messageid;
    public int status_event = 0;
    private String mData;
    private int mType = 0;
    private int mError = 0;
    private boolean ready = false;
    private double lat;
    private double lng;

    public String getData() {
        return mData;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;

    }

    public int getError() {
        return mError;
    }

    public void setError(int mError) {
        this.mError = mError;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
