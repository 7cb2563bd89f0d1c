/*
 * Manages one classic Bluetooth RFCOMM link to a taxi meter box. connect() starts a ConnectThread
 * that retries the socket connection, and on success connected() hands the socket to a
 * ConnectedThread that owns the streams and reads for as long as the inherited state stays
 * CONNECTED. That shared state drives everything: ConnectThread's constructor sets CONNECTING,
 * ConnectedThread's constructor sets CONNECTED, and stop() sets NONE, which also ends any read
 * loop at its next check. Outgoing bytes go through sendData() or write(), which check the state
 * under the service lock and then write on the current ConnectedThread's stream. Incoming bytes
 * are framed according to the smart box id cached in the DataManager, and finished messages go to
 * onDataReceived() or raise notices through ChatHeadService.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxHBXParsing;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BluetoothClassicService extends BluetoothService {
    /**
     * Secure service UUID, used for the socket made in ConnectThread's constructor and for sockets
     * built by checkConnect() from the third attempt on.
     */
    private static final UUID UUID_DEVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    /**
     * Service UUID for the insecure socket that checkConnect() builds when no socket is left and
     * the attempt counter is 1 or 2.
     */
    private static final UUID MY_UUID_INSECURE = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * At most one thread of each kind is referenced at a time; every replacement cancels the old
     * one first, inside a method synchronized on the service.
     */
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothClassicService(DataManager dataManager) {
        super(dataManager);
        this.dataManager = dataManager;
    }

    public static UUID getDeviceUuid() {
        return UUID_DEVICE;
    }

    public static UUID getInsecureUuid() {
        return MY_UUID_INSECURE;
    }

    /**
     * A fresh connection starts only when canConnect is set and the state is NONE. Otherwise a
     * reconnect request schedules one more plain attempt 3 s later; that retry passes false, so if
     * the state is still not NONE by then, nothing more is queued. Example: a reconnect arriving
     * while a ConnectThread is working (state CONNECTING) aborts that thread's remaining attempts
     * and posts the delayed retry.
     */
    @Override
    public synchronized void connect(BluetoothDevice device, boolean reconnect) {
        // A running ConnectThread reads isReconnect when its attempts run out; with it set, that
        // thread calls stop() instead of connectionFailed(), so the delayed retry below finds the
        // state back at NONE.
        this.isReconnect = reconnect;
        if (reconnect && (null != this.mConnectThread)) {
            // Pushes that thread's counter past its limit, so it stops after the attempt already
            // in progress.
            this.mConnectThread.abortReconnect();
        }
        if (canConnect && state == BluetoothState.NONE) {
            this.isReconnect = false;
            AppLogger.d("BluetoothService", "connect to: " + device);
            // stop() cancels any old threads, clears the device fields and sets NONE without
            // notifying; the ConnectThread constructor below then moves the state to CONNECTING
            // and notifies.
            stop();
            deviceAddress = device.getAddress();
            deviceName = device.getName();
            if (state == BluetoothState.CONNECTING) {
                if (mConnectThread != null) {
                    mConnectThread.cancel();
                    mConnectThread = null;
                }
            }
            if (mConnectedThread != null) {
                mConnectedThread.cancel();
                mConnectedThread = null;
            }
            // The constructor runs here, under this lock, so the first socket exists and
            // CONNECTING is published before start() returns.
            mConnectThread = new ConnectThread(device);
            mConnectThread.start();
        } else if(reconnect) {
            handler.postDelayed(() -> connect(device, false), 3000);
        }
    }

    /**
     * Called by a ConnectThread once its socket is connected. ConnectThread.run() clears
     * mConnectThread before calling here, because cancelling that thread would close the very
     * socket being handed over. The new ConnectedThread's constructor sets CONNECTED before it is
     * started.
     */
    public synchronized void connected(BluetoothSocket socket) {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
    }

    @Override
    public void release() {
        stop();
    }

    /**
     * The thread reference is taken under the lock, but the write happens outside it, so a
     * blocking write does not hold up connect(), stop() or connected(). The text is encoded as
     * UTF-8, and any exception, including one from a missing output stream, yields false.
     */
    @Override
    public boolean sendData(String data) {
        try {
            ConnectedThread r;
            synchronized (this) {
                if (state != BluetoothState.CONNECTED) return false;
                r = mConnectedThread;
            }
            r.mmOutStream.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Same pattern as the String overload, sending the bytes unchanged.
     */
    @Override
    public boolean sendData(byte[] data) {
        try {
            ConnectedThread r;
            synchronized (this) {
                if (state != BluetoothState.CONNECTED) return false;
                r = mConnectedThread;
            }
            r.mmOutStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Clears the device name and address, cancels both threads and sets NONE without notifying
     * listeners; stopNotifyUI() is the variant for when the UI must see the change.
     */
    @Override
    public synchronized void stop() {
        AppLogger.d("BluetoothService", "stop");
        deviceAddress = null;
        deviceName = null;
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        state = BluetoothState.NONE;
    }

    /**
     * NONE is published before stopping so listeners hear of the disconnect; stop() then sets NONE
     * again silently.
     */
    @Override
    public synchronized void stopNotifyUI() {
        state = BluetoothState.NONE;
        notifyStateChanged();
        stop();
    }

    /**
     * Like sendData(), but it delegates to ConnectedThread.write(), which catches only
     * IOException.
     */
    @Override
    public boolean write(byte[] out) {
        ConnectedThread r;
        synchronized (this) {
            if (state != BluetoothState.CONNECTED) return false;
            r = mConnectedThread;
        }
        return r.write(out);
    }

    /**
     * Holds the socket while connecting. It makes up to five attempts, spaced one second apart,
     * while holding connectLock, and passes the socket to connected() on success.
     */
    public class ConnectThread extends Thread {

        private BluetoothSocket mmSocket;
        private final BluetoothDevice mmDevice;
        /**
         * Attempt counter, incremented at the start of each checkConnect(); run() stops once it
         * exceeds 4, and abortReconnect() or cancel() end the loop early by setting it to 100.
         */
        private int _countReconnect;
        /**
         * Set true when run() starts and false by cancel(); run() reports a failure only while it
         * is still true.
         */
        private boolean enableConnect = false;

        /**
         * If the secure socket cannot be created, connectionLost() is called and mmSocket stays
         * null, so checkConnect() builds its own socket on the first attempt. The state change to
         * CONNECTING happens here, on the calling thread, not in run().
         */
        public ConnectThread(BluetoothDevice device) {
            mmDevice = device;
            BluetoothSocket tmp = null;
            _countReconnect = 0;
            try {
                tmp = device.createRfcommSocketToServiceRecord(getDeviceUuid());
            } catch (IOException e) {
                connectionLost();
            }
            mmSocket = tmp;
            state = BluetoothState.CONNECTING;
            notifyStateChanged();
        }

        /**
         * One attempt. An existing socket is reused; otherwise a new one is built. Trace: at count
         * 1 the constructor's secure socket is tried; after it fails the socket is nulled, count 2
         * builds an insecure socket, and counts 3 to 5 build secure ones. The method returns true
         * once connect() succeeds; a failure closes and drops the socket and sleeps 1 s before
         * returning false.
         */
        private boolean checkConnect() {
            // Discovery is cancelled before every attempt because a running Bluetooth scan slows
            // connection attempts on Android.
            bluetoothAdapter.cancelDiscovery();
            _countReconnect++;
            try {
                if (mmSocket == null) {
                    // The device's pairing PIN is set each time a new socket has to be built.
                    mmDevice.setPin("1234".getBytes());
                    if (_countReconnect > 2) {
                        try {
                            mmSocket = mmDevice.createRfcommSocketToServiceRecord(getDeviceUuid());
                        } catch (IOException mE) {
                            AppLogger.e("BluetoothClassicService", mE.toString());
                        }
                    } else {
                        try {
                            mmSocket = mmDevice.createInsecureRfcommSocketToServiceRecord(getInsecureUuid());
                        } catch (IOException mE) {
                            AppLogger.e("BluetoothClassicService", mE.toString());
                        }
                    }
                }
                // Both creation branches can leave the socket null after logging; throwing here
                // sends that case through the same close-and-sleep path as a failed connect.
                if (mmSocket == null) {
                    throw new IOException("socket not created");
                }
                // Blocks until the link is up or fails; cancel() closing the socket from another
                // thread makes it throw.
                mmSocket.connect();
                return true;
            } catch (IOException e) {
                AppLogger.e("BluetoothClassicService", "_countReconnect = " + _countReconnect + " | " + e.toString());
                // Close the socket
                try {
                    if (mmSocket != null)
                        mmSocket.close();
                    // Nulling the socket makes the next attempt build a new one, which is how the
                    // UUID choice above takes effect.
                    mmSocket = null;
                } catch (Exception e2) {
                    AppLogger.e("BluetoothService", "CheckConnectBluetoothService unable to close() socket during connection failure", e2);
                }
                // This thread still holds connectLock while sleeping, so other connect threads
                // wait through the pause as well.
                SystemClock.sleep(1000);
                return false;
            }
        }

        /**
         * Ends the retry loop after the current attempt without closing the socket or clearing
         * enableConnect, so run() still takes its failure branch, calling stop() when isReconnect
         * is set.
         */
        public void abortReconnect() {
            _countReconnect = 100;
        }

        /**
         * Stops the loop and closes the socket, which makes a blocked connect() throw. With
         * enableConnect false, run() then returns without calling connectionFailed() or stop().
         */
        public void cancel() {
            enableConnect = false;
            _countReconnect = 100;
            try {
                if (mmSocket != null)
                    mmSocket.close();
                mmSocket = null;
            } catch (IOException e) {
                AppLogger.e("BluetoothService", "close() of connect socket failed", e);
            }
        }

        /**
         * Attempts are serialised on connectLock, so only one connect thread works at a time. If
         * every attempt fails while connecting is still enabled, it calls connectionFailed() when
         * isReconnect is false, or stop() when a reconnect was requested meanwhile.
         */
        @Override
        public void run() {
            setName("ConnectBluetoothThread");
            boolean isConnect = false;
            synchronized (connectLock) {
                enableConnect = true;
                while (_countReconnect <= 4 && enableConnect) {
                    if (checkConnect()) {
                        isConnect = true;
                        break;
                    }
                }
                if (!isConnect) {
                    if (enableConnect && !isReconnect) {
                        connectionFailed();
                    } else if (enableConnect) {
                        BluetoothClassicService.this.stop();
                    }
                    return;
                }
            }
            // Clears the service's reference before connected(), which would otherwise cancel this
            // thread and close the socket it is about to pass on.
            synchronized (BluetoothClassicService.this) {
                mConnectThread = null;
            }
            connected(mmSocket);
        }
    }

    /**
     * Owns the open socket and its streams. run() picks a framing loop from the cached smart box
     * id and keeps reading while the state is CONNECTED.
     */
    public class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        /**
         * Used only by the box id 5 loop, which accumulates text here across reads.
         */
        public String buffer = "";//dung cho box 5 nut

        /**
         * If getting a stream throws, one or both streams stay null and run() reports
         * connectionLost() at once. Setting CONNECTED here, before start(), lets sendData() and
         * write() use this thread as soon as connected() returns.
         */
        public ConnectedThread(BluetoothSocket socket) {
            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (Exception e) {
                AppLogger.e("BluetoothService", "temp sockets not created", e);
            }
            mmInStream = tmpIn;
            mmOutStream = tmpOut;
            state = BluetoothState.CONNECTED;
            notifyStateChanged();
        }

        /**
         * Drops any pending sendRunnable and closes the socket, which makes a blocked read in
         * run() throw.
         */
        public void cancel() {
            try {
                if (handler != null) {
                    handler.removeCallbacks(sendRunnable);
                }
                if (mmSocket != null) {
                    mmSocket.close();
                }
            } catch (IOException e) {
                AppLogger.e("BluetoothService", "close() of connect socket failed", e);
            }
        }

        /**
         * Cases 1 and 2 fall through to 7, 7 to 6, and 6 to 8. So after an earlier loop ends, each
         * later case is entered, but it loops only if the state is still CONNECTED. Cases 5 and 4
         * return on their own, and any other id ends the thread without reading.
         */
        @Override
        public void run() {
            if (mmInStream == null || mmOutStream == null) {
                connectionLost();
                return;
            }
            AppLogger.i("BluetoothService", "BEGIN mConnectedThread");
            switch (dataManager.getCacheDataModel().getSmartBoxId()) {
                case 5: {
                    //reading 5 nut
                    while (state == BluetoothState.CONNECTED) {
                        // Each read's bytes are appended as text to the field buffer. When a '#'
                        // appears past position 0, the whole accumulated text, including anything
                        // after the '#', goes to onDataReceived(). Example: reads of "AB" then
                        // "C#D" deliver "ABC#D". Text that still contains "2P" is thrown away
                        // without delivery.
                        byte[] buffer = new byte[400];
                        int bytes;
                        try {
                            bytes = mmInStream.read(buffer);
                            String readMessage = new String(buffer, 0, bytes);
                            this.buffer += readMessage;
                            if (this.buffer.indexOf('#') > 0) {
                                onDataReceived(this.buffer.getBytes());
                                this.buffer = "";
                            }
                            if (this.buffer.contains("2P")) {
                                this.buffer = "";
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            connectionLost();
                            return;
                        }
                    }
                    return;
                }
                case 4: {
                    // Delivers exactly the bytes of each read, copied so the 4096-byte array can
                    // be reused; a -1 end of stream is turned into an IOException so it ends the
                    // loop like a broken link.
                    byte[] readBuffer = new byte[4096];
                    while (state == BluetoothState.CONNECTED) {
                        try {
                            int bytes = mmInStream.read(readBuffer);
                            if (bytes < 0) throw new IOException("stream closed");
                            onDataReceived(Arrays.copyOf(readBuffer, bytes));
                        } catch (IOException e) {
                            AppLogger.e("BluetoothService", "disconnected", e);
                            connectionLost();
                            return;
                        }
                        try {
                            // Because of this 1 s pause, bytes arriving meanwhile are returned
                            // together by the next read, up to 4096 of them.
                            Thread.sleep(1000);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    return;
                }
                // Bytes are read one at a time. Outside a message they go into frame, whose index
                // wraps to 0 after 255 bytes, and the last five bytes are watched for "TTHD" plus
                // a digit from '1' to '9'. Then buffer is replaced by a new array holding that
                // header, sized 53 for '1' and 41 otherwise, and the next bytes fill it: "TTHD1"
                // plus 48 more, or for example "TTHD2" plus 36.
                case 1:
                case 2: {
                    byte[] frame = new byte[256];
                    byte[] buffer = new byte[255];
                    boolean isReading = false;
                    int index = 0;
                    int indexRead = 255;
                    int bytes;
                    byte value;

                    while (state == BluetoothState.CONNECTED) {
                        try {

                            bytes = mmInStream.read();
                            value = (byte) bytes;

                            if (isReading) {
                                // Đang đọc bản tin dài
                                if (index < indexRead) {
                                    buffer[index++] = value;
                                }
                                if (index >= indexRead) {
                                    // The message type is chosen from the text of frame, meaning
                                    // the bytes gathered up to the header since the index was last
                                    // reset, not from buffer. frame is never cleared, so bytes
                                    // past that point remain from earlier messages.
                                    String s = new String(frame);
                                    if (s.startsWith("TTHD,9")) {
                                        // The raw buffer is passed on first; the fare fields below
                                        // are then read from fixed offsets of frame as 4-byte and
                                        // 2-byte integers, and the response text is sent through
                                        // sendUpdateMoneyTaxiFareSuccess() before the device
                                        // feedback and the notice.
                                        onDataReceived(buffer);
                                        try {
                                            String msgId = String.valueOf(VindotcomUtils.byteArrayToInt(new byte[]{frame[13], frame[14], frame[15], frame[16]}));
                                            String heSoXung = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[17], frame[18]}));
                                            String giaMoCua = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[19], frame[20]}));
                                            int kmMoc2 = VindotcomUtils.byte2ArrayToInt(new byte[]{frame[21], frame[22]});
                                            String donGiaNoiDo = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[23], frame[24]}));
                                            int kmMoc3 = VindotcomUtils.byteArrayToInt(new byte[]{frame[29], frame[30], frame[31], frame[32]});
                                            String donGiaNgoaiDo = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[33], frame[34]}));
                                            int kmMoc4 = VindotcomUtils.byteArrayToInt(new byte[]{frame[39], frame[40], frame[41], frame[42]});
                                            String donGiaCheoNui = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[43], frame[44]}));
                                            String freeWaitingTime = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[49], frame[50]}));
                                            String buocNhayWaitingTime = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[51], frame[52]}));
                                            String giaNhayWaitingTime = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{frame[53], frame[54]}));

                                            String response = "{" +
                                                    "maBanTin: " + msgId +
                                                    ", heSoXung:" + heSoXung +
                                                    ", giaMoCua:" + giaMoCua +
                                                    ", donGiaNoiDo:" + donGiaNoiDo +
                                                    ", , freeWaitingTime:" + freeWaitingTime +
                                                    ", , buocNhayWaitingTime:" + buocNhayWaitingTime +
                                                    ", , donGiaNoiDo:" + donGiaNoiDo +
                                                    ", giaNhayWaitingTime:" + giaNhayWaitingTime +
                                                    "}";
                                            VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, dataManager);
                                            AppLogger.e("devxupdatetaxifare", "update success response = " + response);

                                            // Vibration of 500 ms happens only when the user
                                            // setting allows it. The notification sound plays
                                            // either way, and a failure to play it is caught so
                                            // the notice below is still shown.
                                            Context context = MainApp.getInstance().getApplicationContext();
                                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                            if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                                v.vibrate(500);
                                            }
                                            try {
                                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                                r.play();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                            Intent intent = new Intent(context, ChatHeadService.class);
                                            intent.putExtra("ChatHeadService:type", 4);
                                            // Appending "00" to the decimal text multiplies each
                                            // price by 100: a field of 120 becomes 12000.0 before
                                            // currency formatting.
                                            double giaMoCuaNumber = Double.parseDouble(giaMoCua + "00");
                                            double donGiaNoiDoNumber = Double.parseDouble(donGiaNoiDo + "00");
                                            double donGiaNgoaiDoNumber = Double.parseDouble(donGiaNgoaiDo + "00");
                                            double donGiaCheoNuiNumber = Double.parseDouble(donGiaCheoNui + "00");
                                            // Distances arrive in metres and are shown in km: a
                                            // kmMoc2 of 1500 gives "1.5", and a kmMoc3 of 25000
                                            // gives "25". kmMoc4 fills both of the last two
                                            // distance slots.
                                            String content = context.getString(R.string.content_update_bluetooth_success,
                                                    String.format(Locale.US, "%.1f", kmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(giaMoCuaNumber),
                                                    String.format(Locale.US, "%.0f", kmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(donGiaNoiDoNumber),
                                                    String.format(Locale.US, "%.0f", kmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(donGiaNgoaiDoNumber),
                                                    String.format(Locale.US, "%.0f", kmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(donGiaCheoNuiNumber));
                                            intent.putExtra("ChatHeadService:content", content);
                                            VindotcomUtils.startService(context, intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (s.startsWith("TTHD2") || s.startsWith("TTHD5")) {
                                        onDataReceived(buffer);
                                    } else if(s.startsWith("TTHD,7")) {
                                        // stopNotifyUI() sets NONE and cancels this thread,
                                        // closing the socket, so the loop ends after this message;
                                        // the notice is still sent.
                                        stopNotifyUI();
                                        AppLogger.e("TTHD7", s);
                                        Context context = MainApp.getInstance().getApplicationContext();
                                        Intent intent = new Intent(context, ChatHeadService.class);
                                        intent.putExtra("ChatHeadService:type", 2);
                                        intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                                        VindotcomUtils.startService(context, intent);
                                    } else if (isSend) {
                                        // Any other message is passed on only while isSend is set:
                                        // the flag is cleared and sendRunnable is pushed back to
                                        // 800 ms from now. With no pending send, the message is
                                        // dropped.
                                        isSend = false;
                                        handler.removeCallbacks(sendRunnable);
                                        handler.postDelayed(sendRunnable, 800);
                                        onDataReceived(buffer);
                                    }

                                    // Resetting index to 0 makes the next bytes overwrite frame
                                    // from its start.
                                    isReading = false;
                                    index = 0;
                                }
                            } else {
                                if (index < 255) {
                                    frame[index++] = value;
                                }
                                if (index >= 255) {
                                    index = 0;
                                }
                            }
                            // Header detection runs only outside a message, and the digit range
                            // excludes '0'. Example: after "xxTTHD2" arrives, index is 7,
                            // frame[2..6] match, and filling the new buffer resumes at index 5.
                            if (index >= 5 && !isReading
                                    && ((frame[index - 1] <= '9' && frame[index - 1] > 0x30)
                                    && frame[index - 5] == 'T'
                                    && frame[index - 4] == 'T'
                                    && frame[index - 3] == 'H'
                                    && frame[index - 2] == 'D')) {
                                indexRead = frame[index - 1] == '1' ? 53 : 41;
                                buffer = new byte[indexRead];
                                buffer[0] = 'T';
                                buffer[1] = 'T';
                                buffer[2] = 'H';
                                buffer[3] = 'D';
                                buffer[4] = frame[index - 1];
                                isReading = true;
                                index = 5;
                            }
                        } catch (IOException e) {
                            connectionLost();
                            break;
                        }
                    }
                }
                // fall through
                case 7: {
                    // Same byte-by-byte scheme as boxes 1 and 2, but the header is "SB" plus a
                    // digit, three bytes long. Buffer sizes are again 53 for '1' and 41 otherwise,
                    // so "SB1" is followed by 50 more bytes.
                    byte[] frame = new byte[256];
                    byte[] buffer = new byte[255];
                    boolean isReading = false;
                    int indexRead = 255;
                    int index = 0;
                    byte value;

                    while (state == BluetoothState.CONNECTED) {
                        try {
                            value = (byte) mmInStream.read();

                            if (isReading) {
                                // Đang đọc bản tin dài
                                if (index < indexRead) {
                                    buffer[index++] = value;
                                }
                                if (index >= indexRead) {
                                    // As in the TTHD loop, the type comes from the text of frame,
                                    // not from buffer; "SB7" stops the link and shows the
                                    // name-updated notice.
                                    String s = new String(frame);
                                    if (s.startsWith("SB7")) {
                                        stopNotifyUI();
                                        AppLogger.e("SB7", s);
                                        Context context = MainApp.getInstance().getApplicationContext();
                                        Intent intent = new Intent(context, ChatHeadService.class);
                                        intent.putExtra("ChatHeadService:type", 2);
                                        intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                                        VindotcomUtils.startService(context, intent);
                                    } else if (isSend) {
                                        // Other messages are passed on only while a send is
                                        // pending, with sendRunnable pushed back to 800 ms.
                                        isSend = false;
                                        handler.removeCallbacks(sendRunnable);
                                        handler.postDelayed(sendRunnable, 800);
                                        onDataReceived(buffer);
                                    }

                                    isReading = false;
                                    index = 0;
                                }
                            } else {
                                if (index < 255) {
                                    frame[index++] = value;
                                }
                                if (index >= 255) {
                                    index = 0;
                                }
                            }
                            // header "SB" followed by a digit from '1' to '9'
                            if (index >= 3 && !isReading
                                    && frame[index - 1] <= '9' && frame[index - 1] > '0'
                                    && frame[index - 3] == 'S'
                                    && frame[index - 2] == 'B') {
                                byte type = frame[index - 1];
                                indexRead = type == '1' ? 53 : 41;
                                buffer = new byte[indexRead];
                                buffer[0] = 'S';
                                buffer[1] = 'B';
                                buffer[2] = type;
                                isReading = true;
                                // Filling the new buffer continues after the three header bytes.
                                index = 3;
                            }
                        } catch (IOException e) {
                            connectionLost();
                            break;
                        }
                    }
                }
                // fall through
                case 6: {
                    // Messages are 11 bytes: six fixed header byte values followed by five more. A
                    // single index serves both as the position in the header window
                    // frameKetNoiHongNgoai, which wraps after 11 bytes, and as the fill position
                    // in bufferKetNoiHongNgoai.
                    int indexReadKetNoiHongNgoai = 0;
                    boolean isReadKetNoiHongNgoai = false;
                    byte[] frameKetNoiHongNgoai = new byte[256];
                    byte[] bufferKetNoiHongNgoai = new byte[11];

                    int bytesKetNoiHongNgoai;
                    byte valueKetNoiHongNgoai;

                    while (state == BluetoothState.CONNECTED) {
                        try {

                            bytesKetNoiHongNgoai = mmInStream.read();
                            valueKetNoiHongNgoai = (byte) bytesKetNoiHongNgoai;

                            if (isReadKetNoiHongNgoai) {
                                // Đang đọc bản tin dài
                                if (indexReadKetNoiHongNgoai < bufferKetNoiHongNgoai.length) {
                                    // Filling stops at 11 bytes; the check below then completes
                                    // the message.
                                    bufferKetNoiHongNgoai[indexReadKetNoiHongNgoai++] = valueKetNoiHongNgoai;
                                }
                                if (indexReadKetNoiHongNgoai >= bufferKetNoiHongNgoai.length) {
                                    // Bytes 6 and 8 are logged. The message is passed on only
                                    // while a send is pending; otherwise it is dropped.
                                    AppLogger.e("KetNoiHongNgoai - X, Y", "X = " + VindotcomUtils.byte1ToInt(bufferKetNoiHongNgoai[6]) + "" +
                                            "Y = " + VindotcomUtils.byte1ToInt(bufferKetNoiHongNgoai[8]));
                                    if (isSend) {
                                        isSend = false;
                                        onDataReceived(bufferKetNoiHongNgoai);
                                        handler.removeCallbacks(sendRunnable);
                                        handler.postDelayed(sendRunnable, 800);
                                    }

                                    isReadKetNoiHongNgoai = false;
                                    indexReadKetNoiHongNgoai = 0;
                                }
                            } else {
                                // The header is matched once the index is at least 6. For example,
                                // after three stray bytes the header sits at positions 3 to 8 and
                                // matches when the index reaches 9.
                                if (indexReadKetNoiHongNgoai < 11) {
                                    frameKetNoiHongNgoai[indexReadKetNoiHongNgoai++] = valueKetNoiHongNgoai;
                                }
                                if (indexReadKetNoiHongNgoai >= 11) {
                                    indexReadKetNoiHongNgoai = 0;
                                }
                            }
                            if (indexReadKetNoiHongNgoai >= 6 && !isReadKetNoiHongNgoai
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 6] == 66
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 5] == 65
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 4] == 44
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 3] == 73
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 2] == 82
                                    && frameKetNoiHongNgoai[indexReadKetNoiHongNgoai - 1] == 44
                            ) {
                                //sẵn sáng đọc dữ liệu
                                frameKetNoiHongNgoai = new byte[256];
                                // The window is replaced by an empty array, the header is copied
                                // into a fresh message buffer, and reading continues at index 6.
                                bufferKetNoiHongNgoai = new byte[11];
                                bufferKetNoiHongNgoai[0] = 66;
                                bufferKetNoiHongNgoai[1] = 65;
                                bufferKetNoiHongNgoai[2] = 44;
                                bufferKetNoiHongNgoai[3] = 73;
                                bufferKetNoiHongNgoai[4] = 82;
                                bufferKetNoiHongNgoai[5] = 44;
                                isReadKetNoiHongNgoai = true;
                                indexReadKetNoiHongNgoai = 6;
                            }
                        } catch (IOException e) {
                            connectionLost();
                            break;
                        }
                    }
                }
                // fall through
                case 8: {
                    // Unlike the other loops, each read is treated as one whole message and
                    // dispatched by its first four characters. TOT8 queues a command 500 ms later,
                    // TOTE with '1' at byte 4 shows a notice, TOT9 reports fare data, TOT2 and
                    // TOT5 go to onDataReceived(), and TOT7 stops the link. Anything else is
                    // passed on only while a send is pending.
                    byte[] buffer = new byte[100];
                    while (state == BluetoothState.CONNECTED) {
                        try {
                            // Each read fills part of a reused 100-byte array, and the message is
                            // built from all 100 bytes. Only the prefixes are checked. The array
                            // is cleared before each read, so no bytes from earlier reads remain.
                            Arrays.fill(buffer, (byte) 0);
                            mmInStream.read(buffer);
                            String message = new String(buffer);
                            if (message.startsWith("TOT8")) {
                                // sendData() returns false without writing if the state is no
                                // longer CONNECTED when the delay ends.
                                handler.postDelayed(() -> sendData(BlackBoxHBXParsing.cmdDocGiaCuocDongHo()), 500);
                            } else if (message.startsWith("TOTE")) {
                                // Response box hbx khi kết thúc chuyến --> buffer[4] = '1' --> Xe chạy --> k cho kết thúc
                                if (buffer[4] == 0x31) {
                                    Context context = MainApp.getInstance().getApplicationContext();
                                    Intent intent = new Intent(context, ChatHeadService.class);
                                    intent.putExtra("ChatHeadService:type", 4);
                                    intent.putExtra("ChatHeadService:content", "Xe đang chạy không thể kết thúc chuyến!");
                                    VindotcomUtils.startService(context, intent);
                                }
                            } else if (message.startsWith("TOT9")) { // update  taxi fare
                                // heSoXung comes from bytes 14 to 17 of the read and msg from
                                // bytes 10 to 13, each as a 4-byte integer.
                                int heSoXung = VindotcomUtils.byteArrayToInt(new byte[]{buffer[14], buffer[15], buffer[16], buffer[17]});
                                int msg = VindotcomUtils.byteArrayToInt(new byte[]{buffer[10], buffer[11], buffer[12], buffer[13]});
                                try {
                                    Context context = MainApp.getInstance().getApplicationContext();
                                    String dataUpdateTaxiFareToBox = dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();
                                    UpdateFareEvent event = dataManager.getCacheDataModel().getTaxiFare();
                                    // When the cached string for the box is non-empty, it is
                                    // copied to the on-app formula. A success response built from
                                    // the cached UpdateFareEvent is then sent, followed by
                                    // vibration and sound.
                                    boolean updateFare = !StringUtils.isEmpty(dataUpdateTaxiFareToBox);
                                    if (updateFare) {
                                        dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataUpdateTaxiFareToBox);
                                        String response = "{" +
                                                "maBanTin: " + msg +
                                                ", heSoXung:" + heSoXung +
                                                ", giaMoCua:" + event.giaMoCua +
                                                ", donGiaNoiDo:" + event.donGiaMoc2 +
                                                ", donGiaNgoaiDo:" + event.dongiaMoc3 +
                                                "}";
                                        VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, dataManager);

                                        try {
                                            AppLogger.e("devxupdatetaxifare", "update success response = " + response);

                                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                            if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                                v.vibrate(500);
                                            }

                                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                            Ringtone r = RingtoneManager.getRingtone(context, notification);
                                            r.play();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Both branches build the notice from the same cached event
                                    // fields and differ only in the string template; the heSoXung
                                    // line is appended in either case. Any exception here is
                                    // printed, and the loop reads the next message.
                                    Intent intent = new Intent(context, ChatHeadService.class);
                                    intent.putExtra("ChatHeadService:type", 4);
                                    String content = updateFare ? context.getString(R.string.content_update_bluetooth_success_hbx,
                                            String.format(Locale.US, "%.1f", event.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(event.giaMoCua),
                                            String.format(Locale.US, "%.0f", event.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(event.donGiaMoc2),
                                            String.format(Locale.US, "%.0f", event.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc3),
                                            String.format(Locale.US, "%.0f", event.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc4),
                                            String.format(Locale.US, "%.0f", event.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc5)) :
                                            context.getString(R.string.content_taxi_fare_box_hbx,
                                                    String.format(Locale.US, "%.1f", event.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(event.giaMoCua),
                                                    String.format(Locale.US, "%.0f", event.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(event.donGiaMoc2),
                                                    String.format(Locale.US, "%.0f", event.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc3),
                                                    String.format(Locale.US, "%.0f", event.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc4),
                                                    String.format(Locale.US, "%.0f", event.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(event.dongiaMoc5));
                                    content += "<br/>- Hệ số xung: " + heSoXung;
                                    intent.putExtra("ChatHeadService:content", content);
                                    VindotcomUtils.startService(context, intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (message.startsWith("TOT2") || message.startsWith("TOT5")) {
                                // These messages are passed on as read, trailing zero bytes
                                // included.
                                onDataReceived(buffer);
                            } else if (message.startsWith("TOT7")) {
                                // Ends the loop as in the other loops: stopNotifyUI() sets NONE
                                // and cancels this thread before the notice is sent.
                                stopNotifyUI();
                                AppLogger.e("TOT7", message);
                                Context context = MainApp.getInstance().getApplicationContext();
                                Intent intent = new Intent(context, ChatHeadService.class);
                                intent.putExtra("ChatHeadService:type", 2);
                                intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                                VindotcomUtils.startService(context, intent);
                            } else if (isSend) {
                                // Unmatched messages are passed on only while a send is pending;
                                // sendRunnable is pushed back to 800 ms from now.
                                isSend = false;
                                handler.removeCallbacks(sendRunnable);
                                handler.postDelayed(sendRunnable, 800);
                                onDataReceived(buffer);
                            }
                        } catch (IOException e) {
                            connectionLost();
                            break;
                        }
                    }
                    // The fall-through from cases 1, 2, 7 and 6 also ends the thread here.
                    return;
                }
                default:
                    // Nothing changes the state on this path, so it stays CONNECTED while no bytes
                    // are read.
                    return;
            }
        }

        /**
         * Runs on the caller's thread, not this reader thread; an IOException is logged and
         * reported as false.
         */
        public boolean write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                return true;
            } catch (IOException e) {
                AppLogger.e("BluetoothService", "Exception during write", e);
                return false;
            }
        }
    }
}
