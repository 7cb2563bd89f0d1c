/*
 * Holds one process-wide BluetoothService and forwards calls to it, choosing the BLE or classic
 * implementation when a connection is made. Callers first obtain the instance with
 * getInstance(handler). connect then creates or swaps the service, and the other methods act on
 * whichever service exists. Before the first connect, the forwarding methods do nothing and the
 * getters return empty or default values.
 */
package vn.vallatec.taxi.driver.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import vn.vallatec.taxi.driver.data.DataManager;

public class BluetoothServiceFactory {

    private static BluetoothServiceFactory instance;
    private final Handler mHandler;
    private BluetoothService bluetoothService;

    private BluetoothServiceFactory(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Returns null until getInstance(Handler) has run once.
     */
    public static BluetoothServiceFactory getInstance() {
        return instance;
    }

    /**
     * Not synchronized. Only the handler from the first call is kept; handlers passed later are
     * ignored.
     */
    public static BluetoothServiceFactory getInstance(Handler handler) {
        if (instance == null) {
            instance = new BluetoothServiceFactory(handler);
        }
        return instance;
    }

    /**
     * Keeps the current service if it is already the wanted kind. Otherwise it stops the old one
     * before creating the other kind, so the old link is shut down before the replacement is
     * built. With no service yet, it simply creates the wanted kind.
     */
    private void init(boolean isBluetoothBLE, DataManager dataManager) {
        if (isBluetoothBLE) {
            if (bluetoothService != null) {
                if (bluetoothService instanceof BluetoothClassicService) {
                    bluetoothService.stop();
                    bluetoothService = null;
                    bluetoothService = new BluetoothBLEService(mHandler, dataManager);
                }
            } else {
                bluetoothService = new BluetoothBLEService(mHandler, dataManager);
            }
        } else {
            if (bluetoothService != null) {
                if (bluetoothService instanceof BluetoothBLEService) {
                    bluetoothService.stop();
                    bluetoothService = null;
                    bluetoothService = new BluetoothClassicService(mHandler, dataManager);
                }
            } else {
                bluetoothService = new BluetoothClassicService(mHandler, dataManager);
            }
        }
    }

    public void sendData(String data) {
        if (bluetoothService != null) {
            bluetoothService.sendData(data);
        }
    }

    public void sendData(byte[] data) {
        if (bluetoothService != null) {
            bluetoothService.sendData(data);
        }
    }

    public void stop() {
        if (bluetoothService != null) {
            bluetoothService.stop();
        }
    }

    public void stopNotifyUI() {
        if (bluetoothService != null) {
            bluetoothService.stopNotifyUI();
        }
    }

    public void setEnableBluetooth(boolean enableBluetooth) {
        if (bluetoothService != null) {
            bluetoothService.setEnableBluetooth(enableBluetooth);
        }
    }

    public void setCheckSumDistance(boolean checkSumDistance) {
        if (bluetoothService != null) {
            bluetoothService.setCheckSumDistance(checkSumDistance);
        }
    }

    /**
     * Returns the trimmed name, or an empty string when there is no service or no name.
     */
    public String getBluetoothName() {
        if (bluetoothService != null) {
            String bName = bluetoothService.getBluetoothName();
            if (bName != null) {
                bName = bName.trim();
            } else {
                return "";
            }
            return bName;
        }
        return "";
    }

    public void write(byte[] out) {
        if (bluetoothService != null) {
            bluetoothService.write(out);
        }
    }

    public int getState() {
        if (bluetoothService != null) {
            return bluetoothService.getState();
        }
        // 0 equals STATE_NONE, so isConnected is false while there is no service.
        return 0;
    }

    public boolean isBluetoothBLE() {
        return bluetoothService != null && bluetoothService instanceof BluetoothBLEService;
    }

    public boolean isConnected() {
        return getState() == BluetoothService.STATE_CONNECTED;
    }

    public boolean isPrint() {
        if (bluetoothService != null) {
            return bluetoothService.isPrint();
        }
        return false;
    }

    public void release() {
        if (bluetoothService != null) {
            bluetoothService.release();
        }
    }

    /**
     * A dual-mode or LE device forces the BLE service even when isBluetoothBLE is false; only
     * other device types follow the caller's flag. autoConnect is passed on as the secure argument
     * of connect.
     */
    public void connect(boolean isBluetoothBLE, BluetoothDevice device, boolean autoConnect, DataManager dataManager) {
        int type = device.getType();
        if (type == BluetoothDevice.DEVICE_TYPE_DUAL || type == BluetoothDevice.DEVICE_TYPE_LE) {
            isBluetoothBLE = true;
        }
        init(isBluetoothBLE, dataManager);
        if (bluetoothService != null) {
            bluetoothService.connect(device, autoConnect);
        }
    }

    public boolean isProcessSuccess() {
        return bluetoothService.isProcessSuccess();
    }


}
