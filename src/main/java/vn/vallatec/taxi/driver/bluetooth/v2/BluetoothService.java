package vn.vallatec.taxi.driver.bluetooth.v2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.AppLogger;

/**
 * Base of the v2 box transports (BLE and classic). It keeps the connection state and hands state
 * changes and received frames to an OnBluetoothListener on the main thread.
 */
public abstract class BluetoothService {

    public interface OnBluetoothListener {
        void onStateChanged(BluetoothState state);

        void onDataReceived(byte[] data);

        void onConnectionLost();

        void onConnectionFailed();
    }

    public final BluetoothAdapter bluetoothAdapter;
    /**
     * Main-thread handler: delayed tasks of the transports and delivery to the listener.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object connectLock = new Object();
    public DataManager dataManager;
    public volatile BluetoothState state = BluetoothState.NONE;
    public int smartBoxId;
    public boolean startScan = false;
    public boolean isReconnect = false;
    public boolean canConnect = true;
    public String deviceName;
    public String deviceAddress;
    /**
     * Cleared when a frame is delivered and set again 800 ms later by sendRunnable, so the
     * periodic frames of the box reach the listener at most about once per 800 ms.
     */
    public volatile boolean isSend = true;
    public final Runnable sendRunnable = () -> isSend = true;
    private OnBluetoothListener listener;

    public BluetoothService(DataManager dataManager) {
        this.dataManager = dataManager;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
    }

    public abstract void connect(BluetoothDevice device, boolean reconnect);

    public abstract void release();

    public abstract boolean sendData(String data);

    public abstract boolean sendData(byte[] data);

    public abstract void stop();

    public abstract void stopNotifyUI();

    public abstract boolean write(byte[] out);

    public void setListener(OnBluetoothListener listener) {
        this.listener = listener;
    }

    public BluetoothState getState() {
        return state;
    }

    public boolean isConnected() {
        return state == BluetoothState.CONNECTED;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void notifyStateChanged() {
        final BluetoothState current = state;
        AppLogger.e("StateBluetoothEvent", "state - " + current);
        handler.post(() -> {
            if (listener != null) listener.onStateChanged(current);
        });
    }

    /**
     * The readers reuse their frame buffers, so a copy is handed on.
     */
    public void onDataReceived(byte[] data) {
        final byte[] frame = data.clone();
        handler.post(() -> {
            if (listener != null) listener.onDataReceived(frame);
        });
    }

    public void onConnectionLost() {
        handler.post(() -> {
            if (listener != null) listener.onConnectionLost();
        });
    }

    public void onConnectionFailed() {
        handler.post(() -> {
            if (listener != null) listener.onConnectionFailed();
        });
    }

    /**
     * An established link dropped: publishes NONE, tears the link down and reports the loss.
     */
    public void connectionLost() {
        state = BluetoothState.NONE;
        notifyStateChanged();
        stop();
        onConnectionLost();
    }

    /**
     * A connection attempt gave up: publishes NONE, tears down what was started and reports it.
     */
    public void connectionFailed() {
        state = BluetoothState.NONE;
        notifyStateChanged();
        stop();
        onConnectionFailed();
    }
}
