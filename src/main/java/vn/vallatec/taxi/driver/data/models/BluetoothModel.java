package vn.vallatec.taxi.driver.data.models;

import java.util.Objects;

/**
 * Row of the Bluetooth device list. Type 2 is a device row, type 1 a section header (isPair picks
 * its text) and type 3 the "no devices" row. Two rows are equal when type and MAC address match,
 * so a device seen again in a scan is found with indexOf instead of being listed twice.
 */
public class BluetoothModel {
    private String name;
    private String macAddress;
    private boolean isBLE;
    private boolean isPair;
    private int type;

    public BluetoothModel(String name, String macAddress, boolean isBLE, boolean isPair) {
        this.name = name;
        this.macAddress = macAddress;
        this.isBLE = isBLE;
        this.isPair = isPair;
        this.type = 2;
    }

    public BluetoothModel(boolean isPair, int type) {
        this.isPair = isPair;
        this.type = type;
    }

    public BluetoothModel(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean isBLE() {
        return isBLE;
    }

    public void setBLE(boolean BLE) {
        isBLE = BLE;
    }

    public boolean isPair() {
        return isPair;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothModel)) return false;
        BluetoothModel that = (BluetoothModel) o;
        return type == that.type && Objects.equals(macAddress, that.macAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, macAddress);
    }
}
