package vn.vallatec.taxi.driver.data.models.events;

/**
 * Bluetooth connection state of the taximeter box (3 = connected, 0 = none).
 */
public class StateBluetoothEvent {
    private final int state;

    public StateBluetoothEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
