package vn.vallatec.taxi.driver.bluetooth.v2;

/**
 * Connection state of the link to the meter box.
 */
public enum BluetoothState {
    NONE,
    CONNECTING,
    CONNECTED
}
