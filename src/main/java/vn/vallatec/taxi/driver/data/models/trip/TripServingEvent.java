package vn.vallatec.taxi.driver.data.models.trip;

/**
 * News for the serving screen. type 6 ends the screen; type 13 carries, as data, the JSON array
 * text of the destination the customer changed to ("client:destination").
 */
public class TripServingEvent {
    private final int type;
    private final Object data;

    public TripServingEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
