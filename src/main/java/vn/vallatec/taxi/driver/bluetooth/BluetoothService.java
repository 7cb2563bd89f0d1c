/*
 * Shared base for a link to a Bluetooth device: subclasses supply connect, send, write, stop and
 * release, while this class keeps the connection state, address and name, and reports to the UI
 * through a Handler. State changes go out as MESSAGE_STATE_CHANGE with the state in arg1, and
 * failures go out as MESSAGE_TOAST with text under the TOAST key. When a connection attempt fails
 * and autoReconnect is set, it reads the cached address from DataManager and calls connect again
 * by itself. A static send flag, its reset runnable and a lock are shared by every instance.
 */
package vn.vallatec.taxi.driver.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;

public abstract class BluetoothService {
    public static final int MESSAGE_STATE_CHANGE = 1;
    // Message types sent to the Handler
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Key names for the Handler message data
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";
    public static final String TAG = "BluetoothService";
    // UUIDs used to connect to devices
    public static UUID UUID_DEVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_LISTEN = 1; // now listening for incoming connections
    public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    public static final int STATE_CONNECTED = 3; // we're now connected to a remote device
    /**
     * Static, so all code that synchronizes on it shares one lock across every instance.
     */
    public final static Object sendLock = new Object();
    public final BluetoothAdapter bluetoothAdapter;
    public final Handler handler;
    /**
     * Static flag shared by all instances; posting resetSendRunnable sets it back to true.
     */
    public static boolean isSend = true;
    public DataManager dataManager;
    public boolean autoReconnect;
    public String macAddress;
    public String bluetoothName;
    private boolean isProcessSuccess = false;
    private int countErrorProcess = 0;
    public boolean enableBluetooth = false;
    public boolean checkSumDistance = false;
    /**
     * Holds one of the STATE_* values and starts at STATE_NONE.
     */
    public int state = 0;
    public Runnable resetSendRunnable = new Runnable() {
        @Override
        public void run() {
            isSend = true;
        }
    };
    public boolean print = false;

    public BluetoothService(Handler handler, DataManager dataManager) {
        this.dataManager = dataManager;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.handler = handler;
        this.state = STATE_NONE;
    }

    public abstract void release();

    public abstract void sendData(String str);

    public abstract void sendData(byte[] data);

    public abstract void stop();

    public abstract void stopNotifyUI();

    public abstract void connect(BluetoothDevice device, boolean secure);

    public abstract void write(byte[] out);

    public boolean isEnableBluetooth() {
        return enableBluetooth;
    }

    public void setEnableBluetooth(boolean enableBluetooth) {
        this.enableBluetooth = enableBluetooth;
    }

    public boolean isCheckSumDistance() {
        return checkSumDistance;
    }

    public void setCheckSumDistance(boolean checkSumDistance) {
        this.checkSumDistance = checkSumDistance;
    }

    /**
     * The UI is told of the failure and of STATE_NONE, and the old link is stopped, before any
     * reconnect is tried below.
     */
    public void connectionFailed() {
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, "Unable to connect device");
        msg.setData(bundle);
        handler.sendMessage(msg);
        state = STATE_NONE;
        notifyStateChanged();
        stop();
        if (autoReconnect) {
            String address = dataManager.getCacheDataModel().getBluetoothAddress();
            // Reconnects only if the cached settings enable the clock, the cached address is
            // non-empty and well-formed, and no link is connected or connecting. For example, an
            // empty cached address ends the method here.
            if (dataManager.getCacheDataModel().isUseClock() && !StringUtils.isEmpty(address) && getState() != BluetoothService.STATE_CONNECTED && getState() != BluetoothService.STATE_CONNECTING && BluetoothAdapter.checkBluetoothAddress(address)) {
                BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
                // Reconnect passes false as the secure argument.
                connect(device, false);
            }
        }
    }

    /**
     * Same reporting and reset as connectionFailed, but it does not reconnect.
     */
    public void connectionLost() {
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, "Device connection was lost");
        msg.setData(bundle);
        handler.sendMessage(msg);
        state = STATE_NONE;
        notifyStateChanged();
        stop();
    }

    public boolean isProcessSuccess() {
        return isProcessSuccess;
    }

    /**
     * Recording an outcome either way clears the error counter, so getCountErrorProcess counts
     * failures since the last recorded outcome.
     */
    public void setProcessSuccess(boolean isProcessSuccess) {
        this.isProcessSuccess = isProcessSuccess;
        this.countErrorProcess = 0;
    }

    public void incrementErrorProcess() {
        this.countErrorProcess++;
    }

    public int getCountErrorProcess() {
        return countErrorProcess;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Synchronized so concurrent callers post state messages one at a time; arg1 carries the state
     * and arg2 is -1.
     */
    public synchronized void notifyStateChanged() {
        AppLogger.e("StateBluetoothEvent", "MESSAGE_STATE_CHANGE - " + state);
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Removes the bond of each paired device whose lower-cased name contains the fixed marker,
     * calling BluetoothDevice's removeBond through reflection.
     */
    public void unpair() {
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> pairedDevices11 = mBluetoothAdapter.getBondedDevices();
            if (pairedDevices11.size() > 0) {
                for (BluetoothDevice device : pairedDevices11) {
                    // Each device has its own try, so one failure, such as a null name, is logged
                    // and the loop goes on to the next device.
                    try {
                        if (device.getName().toLowerCase().contains("alismartbox")) {
                            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                            m.invoke(device, (Object[]) null);
                        }
                    } catch (Exception e) {
                        AppLogger.e("fail", e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPrint() {
        return print;
    }

}
