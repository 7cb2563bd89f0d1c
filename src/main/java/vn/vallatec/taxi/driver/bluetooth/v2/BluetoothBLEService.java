/*
 * Keeps a Bluetooth Low Energy link to a device that exchanges taxi-fare data, and turns its
 * notifications into app actions. connect opens a GATT connection. The callback then discovers
 * services, picks one notifiable and one writable characteristic, and enables notifications; only
 * after that does it mark the link CONNECTED. Outgoing data goes through sendData and write, which
 * split it into chunks no larger than the negotiated MTU minus three and write them one by one
 * with a pause between them. Incoming chunks go to readData, which picks one of three frame
 * formats by smartBoxId, reassembles each frame in bufferBLE and either passes it to
 * onDataReceived or handles it itself. It handles a frame by storing the fare, reporting it
 * through VindotcomUtils, alerting the driver and starting ChatHeadService. The inherited fields
 * state, handler, isSend, sendRunnable and dataManager are shared by all these paths, and stop or
 * stopNotifyUI resets them.
 */
package vn.vallatec.taxi.driver.bluetooth.v2;

import android.Manifest;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothBLEService extends BluetoothService {

    /**
     * Base context of the application instance, captured once in the constructor and passed to
     * every connectGatt call.
     */
    private final Context mContext;
    /**
     * Transport value from getDefaultTransport; only the reflective connectGatt path on Lollipop
     * reads it, and there -1 means the field could not be read.
     */
    private final int transport;
    /**
     * Writable characteristic chosen in onServicesDiscovered; write refuses to send while it is
     * null, so nothing goes out before discovery has finished.
     */
    private BluetoothGattCharacteristic characteristicWrite;
    private BluetoothGatt bluetoothGatt;
    /**
     * Capacity of the reassembly buffer. It is also the initial dataLen, so before any frame
     * header has been recognised, a frame completes only once 255 bytes have been collected.
     */
    private final int Buflen = 255;
    private final byte[] bufferBLE = new byte[Buflen];
    /**
     * Count of bytes stored for the current frame, which is also the next write index into
     * bufferBLE; zero means the next chunk is checked for a frame header.
     */
    private int clkBufBle = 0;
    /**
     * Expected length of the frame being assembled, set from a header byte in readData. It becomes
     * -1 after a frame completes or after an unknown type, and readData then ignores chunks until
     * a recognised header arrives.
     */
    private int dataLen = Buflen;
    /**
     * Largest payload per characteristic write; it stays at 20 until onMtuChanged reports a
     * successful MTU change.
     */
    private int maxTransferBytes = 20;
    /**
     * Debounce flag for connect. It is set on each attempt and cleared 5 seconds later by the
     * handler, or at once by stop.
     */
    private boolean isStartConnect = false;
    /**
     * Receives every GATT event for the connection opened in connect. It writes the same fields
     * (state, bluetoothGatt, characteristicWrite, bufferBLE) that connect, write and stop use, and
     * of these methods only connect is synchronized.
     */
    private final BluetoothGattCallback btleGattCallback = new BluetoothGattCallback() {

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The 3 bytes subtracted are the ATT header of each write, so an MTU of 23 leaves
                // the default 20 bytes and an MTU of 185 leaves 182.
                maxTransferBytes = mtu - 3;
            }

        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // trả về dữ lieu
            byte[] b = characteristic.getValue();
            // Chunks longer than 30 bytes are not passed on, so a frame must arrive in
            // notifications of at most 30 bytes each.
            if (b.length <= 30)
                BluetoothBLEService.this.readData(b);
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] b = characteristic.getValue();
            // Only a successful read feeds the reassembly in readData; a failed read just prints
            // its status.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothBLEService.this.readData(b);
            } else {
                System.err.println("onCharacteristicRead error " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // thành công gửi ký tự đi
            if (status != BluetoothGatt.GATT_SUCCESS && status != 11) {
                System.err.println("onCharacteristicWrite error " + status);
            }
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // A success status with a connected or connecting state continues the handshake. Every
            // failure status, and every disconnect whatever its status, goes to the teardown
            // branch below.
            if (status == BluetoothGatt.GATT_SUCCESS && newState != BluetoothProfile.STATE_DISCONNECTED) {
                switch (newState) {
                    // Discovery starts here, but state is not set to CONNECTED. That happens only
                    // in onServicesDiscovered once notifications are enabled, so listeners
                    // notified now still see the CONNECTING set by connect.
                    case BluetoothProfile.STATE_CONNECTED:
                        gatt.discoverServices();
                        notifyStateChanged();
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        state = BluetoothState.CONNECTING;
                        notifyStateChanged();
                        break;
                    // Any other state reported with success tears the link down through stop and
                    // returns before the smartBoxId refresh below.
                    default:
                        stop();
                        return;
                }
            } else {
                // Closes the GATT object and drops it so the next connect starts fresh. The
                // CONNECTED check tells a working link that dropped (onConnectionLost) from one
                // that never finished setting up (onConnectionFailed).
                gatt.close();
                bluetoothGatt = null;
                if (state == BluetoothState.CONNECTED) {
                    onConnectionLost();
                } else {
                    onConnectionFailed();
                }
                state = BluetoothState.NONE;
            }
            // Re-read after every state change that gets this far, so readData parses frames in
            // the format of the box currently stored in the cache.
            smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH)
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // register descriptor to get notifications from the device
            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    BluetoothGattCharacteristic characteristic = null;
                    BluetoothGattCharacteristic write = null;
                    // In each service, the last notifiable and the last writable characteristic
                    // found are kept. The check before the inner loop stops the walk at the start
                    // of the next service once both are set. Example: if service A offers only a
                    // writable one and service B only a notifiable one, write comes from A, notify
                    // from B, and the walk stops at service C.
                    for (BluetoothGattService service : gatt.getServices()) {
                        List<BluetoothGattCharacteristic> gattCharacteristics = service.getCharacteristics();
                        if (characteristic != null && write !=null) break;
                        for (BluetoothGattCharacteristic chars : gattCharacteristics) {
                            if(isCharacteristicNotifiable(chars)) characteristic = chars;
                            if(isCharacteristicWriteable(chars)) write = chars;
                        }
                    }

                    characteristicWrite = write;
                    // If no notifiable characteristic was found, characteristic is null. That ends
                    // in an exception caught below, followed by the disconnect at the end of the
                    // method.
                    gatt.setCharacteristicNotification(characteristic, true);
                    // The descriptor with this fixed UUID is tried first, with the
                    // characteristic's first descriptor as a fallback. A characteristic with no
                    // descriptors at all throws, which again leads to the disconnect.
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (descriptor == null) {
                        descriptor = characteristic.getDescriptors().get(0); //Get the first descriptor
                    }

                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);


                    // Writes through the stored bluetoothGatt field rather than the callback's
                    // gatt argument. Only when this write is accepted does the link become
                    // CONNECTED and the method return without disconnecting.
                    if (bluetoothGatt.writeDescriptor(descriptor)) {
                        state = BluetoothState.CONNECTED;
                        notifyStateChanged();
                        return;
                    } else {
                        // On refusal the failure is reported and state is reset, then control
                        // falls through to the disconnect below.
                        onConnectionFailed();
                        state = BluetoothState.NONE;
                    }
                } catch (Exception exception) {
                    exception.toString();
                }
            }

            // Reached on a discovery failure, a refused descriptor write or any exception above.
            // The resulting state change is handled by the teardown branch of
            // onConnectionStateChange.
            gatt.disconnect();
        }
    };

    /**
     * The transport is resolved once here, not on every connect.
     */
    public BluetoothBLEService(final DataManager manager) {
        super(manager);
        mContext = MainApp.getInstance().getBaseContext();
        this.transport = getDefaultTransport();
    }

    /**
     * Returns TRANSPORT_LE on Marshmallow and later, reads the same constant by reflection on
     * Lollipop, and returns -1 before Lollipop.
     */
    private int getDefaultTransport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return BluetoothDevice.TRANSPORT_LE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Stays -1 if the reflective field lookup throws; the error is only logged at debug
            // level.
            int transportLe = -1;

            try {
                Field transportField = BluetoothDevice.class.getDeclaredField("TRANSPORT_LE");
                transportLe = transportField.getInt((Object) null);
            } catch (Exception exception) {
                AppLogger.d("BluetoothService", "Error on get BluetoothDevice.TRANSPORT_LE with reflection.", new Object[]{exception});
            }

            return transportLe;
        } else {
            return -1;
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH)
    @Override
    public synchronized void connect(BluetoothDevice device, boolean isStartScan) {
        // Does nothing when there is no adapter or it is switched off; the caller gets no state
        // change in that case.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            startScan = isStartScan;
            // A scan-initiated connect first tears down any existing link. That leaves state at
            // NONE, and because stop clears isStartConnect, such a call is never blocked by the
            // debounce below.
            if (isStartScan) {
                stop();
            }
            // A second call within 5 seconds of an earlier one returns here. This happens even
            // when the earlier call did not reach connectGatt because state was not NONE.
            if (isStartConnect)
                return;
            else{
                isStartConnect = true;
                handler.postDelayed(()->{
                    isStartConnect = false;
                },5000);
            }

            // Only an idle service opens a new connection; while CONNECTING or CONNECTED, the call
            // ends after the debounce bookkeeping.
            if (state == BluetoothState.NONE) {
                AppLogger.d("BluetoothService", "connect to: " + device);
                startScan = false;
                deviceName = device.getName();
                state = BluetoothState.CONNECTING;
                // autoConnect is false in all three paths, so the device is connected directly
                // rather than waited for in the background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bluetoothGatt = device.connectGatt(mContext, false, btleGattCallback, BluetoothDevice.TRANSPORT_LE);

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On Lollipop the four-argument connectGatt is called by reflection with the
                    // transport from getDefaultTransport. Any failure is swallowed and leaves
                    // bluetoothGatt null.
                    try {
                        Method connectGattMethod = device.getClass().getDeclaredMethod("connectGatt", android.content.Context.class, Boolean.TYPE, BluetoothGattCallback.class, Integer.TYPE);
                        connectGattMethod.setAccessible(true);
                        bluetoothGatt = (BluetoothGatt) connectGattMethod.invoke(device, mContext, false, btleGattCallback, this.transport);
                    } catch (Exception exception) {
                        exception.fillInStackTrace();
                    }
                }

                // Fallback for devices older than Lollipop and for a failed reflective call: the
                // three-argument overload, which takes no transport.
                if (bluetoothGatt == null) {
                    bluetoothGatt = device.connectGatt(mContext, false, btleGattCallback);
                }

                // Listeners now see CONNECTING; the outcome arrives later through
                // btleGattCallback.
                notifyStateChanged();
            }
        }
    }

    /**
     * Tests a single bit, value 16, of the characteristic's properties; onServicesDiscovered uses
     * the result to pick the characteristic to subscribe to.
     */
    private boolean isCharacteristicNotifiable(BluetoothGattCharacteristic characteristic) {
        return (characteristic.getProperties() & 16) != 0;
    }

    /**
     * True when the characteristic offers either write mode, with or without response.
     */
    private static boolean isCharacteristicWriteable(BluetoothGattCharacteristic pChar) {
        return (pChar.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
    }

    @Override
    public void release() {
        // Release is the same teardown as stop, so listeners are not notified.
        stop();
    }

    @Override
    public boolean sendData(String data) {
        try {
            // Encodes the text as UTF-8. Returns true whenever encoding succeeds, whatever write
            // returns.
            write(data.getBytes("UTF-8"));
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean sendData(final byte[] data) {
        // Unlike the String overload, this returns write's own result, which is false when the
        // link is not ready.
        return write(data);
    }

    @Override
    public void stop() {
        state = BluetoothState.NONE;
        isStartConnect = false;
        deviceAddress = null;
        deviceName = null;
        try {
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            }
            bluetoothGatt = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void stopNotifyUI() {
        state = BluetoothState.NONE;
        notifyStateChanged();
        stop();
    }

    @Override
    public boolean write(final byte[] data) {

        if (bluetoothGatt != null && characteristicWrite != null && state == BluetoothState.CONNECTED) {
            if (data.length > this.maxTransferBytes) {
                // The chunk count adds one instead of rounding up, so an exact multiple gives an
                // empty extra slice that the begin-index check skips. With 20-byte chunks, 45
                // bytes go out as 20, 20 and 5; 40 bytes take three passes, and the third starts
                // at 40 and breaks.
                int numberMessages = (data.length / this.maxTransferBytes) + 1;
                for (int index = 0; index < numberMessages; ++index) {
                    final int sliceBeginIndex = index * maxTransferBytes;
                    int sliceEndIndex = maxTransferBytes + (index * maxTransferBytes);
                    //check for the last slice of data in loop

                    if (sliceBeginIndex >= data.length)
                        break;
                    // Trims the final chunk to the end of the data.
                    if (sliceEndIndex > data.length)
                        sliceEndIndex = data.length;


                    // Each chunk gets its own array because setValue takes the whole array as the
                    // characteristic's value.
                    writeCharacteristic(Arrays.copyOfRange(data, sliceBeginIndex, sliceEndIndex));
                }
            } else {
                // A payload of at most maxTransferBytes goes out in one write, for example exactly
                // 20 bytes with the default size.
                writeCharacteristic(data);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the chunk into the shared writable characteristic and queues the write. The boolean
     * from writeCharacteristic is not checked, so a refused chunk does not change what write
     * returns.
     */
    private void writeCharacteristic(byte[] buffSender) {

        AppLogger.d("writeCharacteristic", " Len: " + buffSender.length + "   Send: " + new String(buffSender));
        characteristicWrite.setValue(buffSender);
        bluetoothGatt.writeCharacteristic(characteristicWrite);
        // Blocks the calling thread for 50 ms after every chunk, so a 45-byte send in 20-byte
        // chunks holds the caller for about 150 ms. Each chunk reuses the same characteristic
        // object, and the pause spaces the writes apart.
        SystemClock.sleep(50);
    }

    // Collects notification chunks into bufferBLE until a whole frame of dataLen bytes has arrived,
    // then dispatches the frame by its prefix.
    private void readData(byte[] inputBuffer) {

        // The format comes from smartBoxId as last refreshed in onConnectionStateChange, and any
        // other id drops the data. All three branches share bufferBLE, clkBufBle and dataLen, so
        // frames of different formats cannot be assembled side by side.
        switch (smartBoxId) {

            case 7: // "SB" frames
                // A new frame is recognised only while nothing is buffered: the chunk must start
                // with the two prefix bytes, and its third byte then fixes the frame length.
                if (clkBufBle == 0 && inputBuffer.length >= 3) {
                    if ((inputBuffer[0] == 0x53) && (inputBuffer[1] == 0x42)) {
                        switch (inputBuffer[2]) {
                            case 0x31:
                            case 0x39:
                                // Example: a type 1 frame of 20 bytes completes with one 20-byte
                                // notification, while a type 2 frame of 30 bytes needs, say, a
                                // 20-byte chunk and then a 10-byte one.
                                dataLen = 20;
                                break;
                            case 0x32:
                            case 0x33:
                            case 0x34:
                            case 0x35:
                                dataLen = 30;
                                break;
                            case 0x37:
                                dataLen = 19;
                                break;
                            default:
                                // An unknown type sets -1, so this chunk and the following ones
                                // are ignored until a recognised header arrives.
                                dataLen = -1;
                                clkBufBle = 0;
                                break;
                        }
                        // A recognised header always restarts the frame at index 0. A headerless
                        // chunk while nothing is buffered is stored only while dataLen is still
                        // positive, which is no longer true after any completed frame.
                        clkBufBle = 0;
                    }
                }

                // Whole chunks are appended, so a chunk that runs past the expected length leaves
                // its extra bytes in this frame instead of starting the next one.
                if (dataLen > 0) {
                    for (byte b : inputBuffer) {
                        if (clkBufBle < Buflen) {
                            bufferBLE[clkBufBle++] = b;
                        }
                    }

                    // bufferBLE is never cleared. strRec and the array given to onDataReceived
                    // always hold all 255 bytes, and bytes after the current frame may come from
                    // earlier frames, so only the prefix checks below are fixed to the current
                    // frame.
                    if (clkBufBle >= dataLen) {
                        String strRec = new String(bufferBLE);
                        clkBufBle = 0;
                        dataLen = -1;

                        if (strRec.startsWith("SB9")) {
                            onDataReceived(bufferBLE);

                            try {

                                // Copies the fare data prepared earlier for the box into the app's
                                // active fare formula, then reads the resulting fare object back
                                // for the reply and the message.
                                dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox());
                                final UpdateFareEvent taxiFareObj = dataManager.getCacheDataModel().getTaxiFare();
                                // The reply is built by hand: keys and the fixed first two values
                                // are unquoted, and the last three values come from the cached
                                // fare object.
                                String jsonResponse = "{maBanTin: TinhTienGG, heSoXung:KoDung, giaMoCua:" + taxiFareObj.giaMoCua + ", donGiaNoiDo:" + taxiFareObj.donGiaMoc2 + ", donGiaNgoaiDo:" + taxiFareObj.dongiaMoc3 + "}";
                                VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(jsonResponse, dataManager);
                                AppLogger.e("devupdatetaxifare", "update success response = " + jsonResponse);
                                Context context = MainApp.getInstance().getApplicationContext();
                                // Vibration depends on the user setting. The notification sound
                                // plays in every case, inside its own try, so a sound failure does
                                // not skip the overlay message.
                                if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                                try {
                                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    final Ringtone r = RingtoneManager.getRingtone(context, notification);
                                    r.play();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final Intent intent = new Intent(context, ChatHeadService.class);
                                intent.putExtra("ChatHeadService:type", 4);
                                // Each distance field is divided by 1000 before printing:
                                // soMetMoCua 500 shows as "0.5" with one decimal, and a threshold
                                // of 30000 shows as "30" with none. Money values go through
                                // getFormatCurrency.
                                intent.putExtra("ChatHeadService:content", context.getString(R.string.content_update_bluetooth_success, String.format(Locale.US, "%.1f", taxiFareObj.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.giaMoCua), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.donGiaMoc2), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc3), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc4)));
                                VindotcomUtils.startService(context, intent);
                                // If any step above throws, the exception is printed and the
                                // switch ends at the break, with the frame already delivered.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (strRec.startsWith("SB2") || strRec.startsWith("SB5")) {

                            // Types 2 and 5 set isSend, which lets the next ordinary frame through
                            // the gate below.
                            isSend = true;
                            onDataReceived(bufferBLE);
                            return;
                        } else if (strRec.startsWith("SB7")) {
                            // Type 7 closes the link with a listener update and shows a type 2
                            // overlay; this frame is not passed to onDataReceived.
                            stopNotifyUI();
                            AppLogger.e("SB7", strRec);
                            Context context = MainApp.getInstance().getApplicationContext();
                            final Intent intent = new Intent(context, ChatHeadService.class);
                            intent.putExtra("ChatHeadService:type", 2);
                            intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                            VindotcomUtils.startService(context, intent);
                        } else {
                            // Other types are dropped unless isSend is set, which here happens on
                            // a type 2 or 5 frame. Each accepted frame clears the flag, cancels
                            // any pending sendRunnable and schedules it again 800 ms later.
                            if (!isSend)
                                return;
                            isSend = false;
                            handler.removeCallbacks(sendRunnable);
                            handler.postDelayed(sendRunnable, 800);
                            onDataReceived(bufferBLE);
                        }
                    }
                }
                break;

            case 1: // "TTHD" frames
                // Same reassembly with a four-byte prefix; the fifth byte fixes the length, for
                // example 23 bytes for type 7 and 57 for type 9.
                if (clkBufBle == 0 && inputBuffer.length >= 5) {
                    if ((inputBuffer[0] == 0x54) && (inputBuffer[1] == 0x54) && (inputBuffer[2] == 0x48) && (inputBuffer[3] == 0x44)) {
                        switch (inputBuffer[4]) {

                            case 0x37:
                                dataLen = 23;
                                break;
                            case 0x39:
                                dataLen = 57;
                                break;
                            case 0x31:
                                dataLen = 52;
                                break;

                            case 0x32:
                            case 0x33:
                            case 0x34:
                            case 0x35:
                                dataLen = 41;
                                break;
                            // A comma after the prefix moves the type to the sixth byte, where
                            // only 7 and 9 are accepted. Any other sixth byte leaves dataLen
                            // unchanged, normally -1, so the frame is ignored.
                            case 0x2C:
                                if (inputBuffer.length > 5 && inputBuffer[5] == 0x37) {
                                    dataLen = 23;
                                } else if (inputBuffer.length > 5 && inputBuffer[5] == 0x39) {
                                    dataLen = 57;
                                }
                                break;
                            default:
                                dataLen = -1;
                                clkBufBle = 0;
                                break;
                        }
                        clkBufBle = 0;
                    }
                }
                if (dataLen > 0) {
                    for (byte b : inputBuffer) {
                        if (clkBufBle < Buflen) {
                            bufferBLE[clkBufBle++] = b;
                        }
                    }
                    if (clkBufBle >= dataLen) {
                        String strRec = new String(bufferBLE);
                        clkBufBle = 0;
                        dataLen = -1;

                        // The comma form of type 9 takes the same fare-acceptance path as type 9
                        // in the first format.
                        if (strRec.startsWith("TTHD,9")) {
                            onDataReceived(bufferBLE);
                            try {
                                dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox());

                                final UpdateFareEvent taxiFareObj = dataManager.getCacheDataModel().getTaxiFare();

                                String jsonResponse = "{maBanTin: TinhTienGG, heSoXung:KoDung, giaMoCua:" + taxiFareObj.giaMoCua + ", donGiaNoiDo:" + taxiFareObj.donGiaMoc2 + ", donGiaNgoaiDo:" + taxiFareObj.dongiaMoc3 + "}";
                                VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(jsonResponse, dataManager);
                                AppLogger.e("devupdatetaxifare", "update success response = " + jsonResponse);
                                Context context = MainApp.getInstance().getApplicationContext();
                                if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                                try {
                                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    final Ringtone r = RingtoneManager.getRingtone(context, notification);
                                    r.play();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                final Intent intent = new Intent(context, ChatHeadService.class);
                                intent.putExtra("ChatHeadService:type", 4);
                                intent.putExtra("ChatHeadService:content", context.getString(R.string.content_update_bluetooth_success, String.format(Locale.US, "%.1f", taxiFareObj.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.giaMoCua), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.donGiaMoc2), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc3), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc4)));
                                VindotcomUtils.startService(context, intent);
                                return;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // Types 2 and 5 skip the isSend gate and are always delivered, but
                            // unlike the first format they do not set isSend.
                            if (!strRec.startsWith("TTHD2") && !strRec.startsWith("TTHD5")) {
                                // The comma form of type 7 closes the link and shows the
                                // confirmation, returning before the gate.
                                if (strRec.startsWith("TTHD,7")) {
                                    stopNotifyUI();
                                    AppLogger.e("TTHD,7", strRec);
                                    Context context = MainApp.getInstance().getApplicationContext();
                                    final Intent intent = new Intent(context, ChatHeadService.class);
                                    intent.putExtra("ChatHeadService:type", 2);
                                    intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                                    VindotcomUtils.startService(context, intent);
                                    return;
                                }
                                if (!isSend)
                                    return;
                                isSend = false;
                                handler.removeCallbacks(sendRunnable);
                                handler.postDelayed(sendRunnable, 800);
                            }
                            onDataReceived(bufferBLE);
                            return;
                        }
                    }
                }

                break;

            case 8: // "TOT" frames
                // Third format: a three-byte prefix followed by a type byte that fixes the length.
                // Type E frames are only 5 bytes, so the byte after the type byte is their last.
                if (clkBufBle == 0 && inputBuffer.length >= 4) {
                    if ((inputBuffer[0] == 0x54) && (inputBuffer[1] == 0x4F) && (inputBuffer[2] == 0x54)) {
                        switch (inputBuffer[3]) {
                            case 0x45:
                                dataLen = 5;
                                break;
                            case 0x31:
                                dataLen = 20;
                                break;
                            case 0x32:
                            case 0x33:
                            case 0x34:
                            case 0x35:
                                dataLen = 26;
                                break;
                            case 0x37:
                                dataLen = 21;
                                break;
                            case 0x38:
                            case 0x39:
                                dataLen = 19;
                                break;
                            default:
                                dataLen = -1;
                                clkBufBle = 0;
                                break;
                        }
                        clkBufBle = 0;
                    }
                }
                if (dataLen > 0) {
                    for (byte b : inputBuffer) {
                        if (clkBufBle < Buflen) {
                            bufferBLE[clkBufBle++] = b;
                        }
                    }
                    if (clkBufBle >= dataLen) {
                        String strRec = new String(bufferBLE);
                        clkBufBle = 0;
                        dataLen = -1;
                        // Type 8 is not passed to onDataReceived; instead, 500 ms later, the
                        // command from BlackBoxHBXParsing is sent through sendData.
                        if (strRec.startsWith("TOT8")) {
                            handler.postDelayed(() -> {
                                sendData(BlackBoxHBXParsing.cmdDocGiaCuocDongHo());
                            }, 500);
                        } else if (strRec.startsWith("TOTE")) {

                            // Byte 4 is the single value byte of a type E frame. Only 0x31 raises
                            // the overlay message; any other value is dropped without effect.
                            if (bufferBLE[4] == 0x31) {
                                Context context = MainApp.getInstance().getApplicationContext();
                                final Intent intent = new Intent(context, ChatHeadService.class);
                                intent.putExtra("ChatHeadService:type", 4);
                                intent.putExtra("ChatHeadService:content", "Xe đang chạy không thể kết thúc chuyến!");
                                VindotcomUtils.startService(context, intent);
                            }

                        } else if (strRec.startsWith("TOT9")) {
                            // Two 4-byte fields at fixed offsets 10–13 and 14–17 of the 19-byte
                            // type 9 frame are converted by byteArrayToInt. Both are echoed in the
                            // reply, and heSoXung is appended to the message.
                            final int heSoXung = VindotcomUtils.byteArrayToInt(new byte[]{bufferBLE[14], bufferBLE[15], bufferBLE[16], bufferBLE[17]});
                            final int maBanTin = VindotcomUtils.byteArrayToInt(new byte[]{bufferBLE[10], bufferBLE[11], bufferBLE[12], bufferBLE[13]});
                            try {

                                Context context = MainApp.getInstance().getApplicationContext();
                                String jsonFareBox = dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();

                                boolean success = false;
                                final UpdateFareEvent taxiFareObj = dataManager.getCacheDataModel().getTaxiFare();

                                // Here the outcome depends on the pending box fare data. Only a
                                // non-empty cached string is applied, reported and signalled;
                                // otherwise nothing is sent and the overlay uses a different
                                // template.
                                if (!StringUtils.isEmpty(jsonFareBox)) {
                                    dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(jsonFareBox);
                                    success = true;
                                    String jsonResponse = "{maBanTin: " + maBanTin + ", heSoXung:" + heSoXung + ", giaMoCua:" + taxiFareObj.giaMoCua + ", donGiaNoiDo:" + taxiFareObj.donGiaMoc2 + ", donGiaNgoaiDo:" + taxiFareObj.dongiaMoc3 + "}";
                                    VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(jsonResponse, dataManager);
                                    try {
                                        AppLogger.e("devupdatetaxifare", "update success response = " + jsonResponse);
                                        if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                            v.vibrate(500);
                                        }
                                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                        final Ringtone r = RingtoneManager.getRingtone(context, notification);
                                        r.play();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                final Intent intent = new Intent(context, ChatHeadService.class);
                                intent.putExtra("ChatHeadService:type", 4);
                                // Both templates get the same ten arguments, and both messages end
                                // with the heSoXung line.
                                if (success) {
                                    intent.putExtra("ChatHeadService:content", context.getString(R.string.content_update_bluetooth_success_hbx, String.format(Locale.US, "%.1f", taxiFareObj.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.giaMoCua), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.donGiaMoc2), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc3), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc4), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc5))
                                            + "<br/>- Hệ số xung: " + heSoXung);
                                } else {
                                    intent.putExtra("ChatHeadService:content", context.getString(R.string.content_taxi_fare_box_hbx, String.format(Locale.US, "%.1f", taxiFareObj.soMetMoCua / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.giaMoCua), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc2 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.donGiaMoc2), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc3 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc3), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc4), String.format(Locale.US, "%.0f", taxiFareObj.nguongKmMoc4 / 1000.0), VindotcomUtils.getFormatCurrency(taxiFareObj.dongiaMoc5))
                                            + "<br/>- Hệ số xung: " + heSoXung);
                                }
                                VindotcomUtils.startService(context, intent);
                                return;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        } else {
                            // Same gate as the other formats: types 2 and 5 are delivered
                            // directly, type 7 closes the link, and every other type needs isSend.
                            if (!strRec.startsWith("TOT2") && !strRec.startsWith("TOT5")) {
                                if (strRec.startsWith("TOT7")) {
                                    stopNotifyUI();
                                    AppLogger.e("TOT7", strRec);
                                    Context context = MainApp.getInstance().getApplicationContext();
                                    final Intent intent = new Intent(context, ChatHeadService.class);
                                    intent.putExtra("ChatHeadService:type", 2);
                                    intent.putExtra("ChatHeadService:content", context.getString(R.string.update_ble_name_sucessfully));
                                    VindotcomUtils.startService(context, intent);
                                    return;
                                }
                                if (!isSend)
                                    return;
                                isSend = false;
                                handler.removeCallbacks(sendRunnable);
                                handler.postDelayed(sendRunnable, 800);
                            }
                            onDataReceived(bufferBLE);
                            return;
                        }

                    }
                }

                break;
            // Any other smartBoxId value drops every chunk without touching the reassembly state.
            default:
                break;
        }
    }
}
