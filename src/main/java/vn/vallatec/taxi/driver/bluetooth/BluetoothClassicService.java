package vn.vallatec.taxi.driver.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothState;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.AppLogger;

/**
 * Classic (RFCOMM SPP) transport for the box. The socket threads and the per-box frame readers are
 * those of v2.BluetoothClassicService; this class turns its callbacks into the Handler messages
 * the screens expect (1 state change, 2 frame read, 3 frame written, 4 device name, 5 toast).
 */
public class BluetoothClassicService extends BluetoothService implements vn.vallatec.taxi.driver.bluetooth.v2.BluetoothService.OnBluetoothListener {

    private final vn.vallatec.taxi.driver.bluetooth.v2.BluetoothClassicService transport;

    public BluetoothClassicService(Handler handler, DataManager dataManager) {
        super(handler, dataManager);
        transport = new vn.vallatec.taxi.driver.bluetooth.v2.BluetoothClassicService(dataManager);
        transport.setListener(this);
    }

    /**
     * @param secure passed on as the reconnect flag: a busy link is retried once 3 s later
     */
    @Override
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return;
        }
        AppLogger.d(TAG, "connect classic to: " + device);
        macAddress = device.getAddress();
        bluetoothName = device.getName();
        // Restarts the wait for the first frame of the new link.
        setProcessSuccess(false);
        sendDeviceName(device.getName());
        transport.connect(device, secure);
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void sendData(String data) {
        transport.sendData(data);
    }

    @Override
    public void sendData(byte[] data) {
        transport.sendData(data);
    }

    @Override
    public void stop() {
        setProcessSuccess(false);
        state = STATE_NONE;
        macAddress = null;
        bluetoothName = null;
        checkSumDistance = false;
        transport.stop();
    }

    @Override
    public void stopNotifyUI() {
        sendToast("Unable to connect device");
        state = STATE_NONE;
        notifyStateChanged();
        stop();
    }

    @Override
    public void write(byte[] out) {
        if (transport.write(out)) {
            handler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget();
        }
    }

    @Override
    public void onStateChanged(BluetoothState newState) {
        switch (newState) {
            case CONNECTED:
                state = STATE_CONNECTED;
                sendDeviceName(transport.getDeviceName());
                break;
            case CONNECTING:
                state = STATE_CONNECTING;
                break;
            default:
                state = STATE_NONE;
                break;
        }
        notifyStateChanged();
    }

    /**
     * The first frame shows the box is answering, which the trip screens wait for before they
     * send commands.
     */
    @Override
    public void onDataReceived(byte[] data) {
        if (!isProcessSuccess()) {
            setProcessSuccess(true);
        }
        handler.obtainMessage(MESSAGE_READ, data.length, -1, data).sendToTarget();
    }

    // The NONE state has already been published through onStateChanged.
    @Override
    public void onConnectionLost() {
        sendToast("Device connection was lost");
    }

    @Override
    public void onConnectionFailed() {
        sendToast("Unable to connect device");
    }

    private void sendDeviceName(String name) {
        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, name == null ? "" : name);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void sendToast(String text) {
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(TOAST, text);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }
}
