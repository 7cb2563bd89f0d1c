package vn.vallatec.taxi.driver.data.models.trip;

/**
 * Socket news for the home screen. type 1 is a trip given to the driver, with its TaxiAcceptModel
 * as data; 2 and 3 are a trip the driver is serving ("serving" event), without data.
 */
public class TripHomeEvent {
    private final int type;
    private final Object data;

    public TripHomeEvent(int type, Object data) {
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
