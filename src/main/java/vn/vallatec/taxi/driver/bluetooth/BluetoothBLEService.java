/*
 * Connects to a smart box over Bluetooth Low Energy, reassembles the notification packets it sends
 * into frames, and writes outgoing data in chunks sized to the link. A connection begins in
 * connect(), which opens a GATT client. onConnectionStateChange then starts service discovery, and
 * onServicesDiscovered picks a notify and a write characteristic and enables notifications, which
 * moves the shared state field to 3. Incoming packets go through readData. It first checks that
 * the box type matches the cached smartBoxId, then collects bytes in bufferBLE until the length
 * chosen by the frame header is reached, and hands the frame to the handler, the ChatHeadService
 * overlay or the fare-report utilities. Outgoing data goes from sendData through write, which
 * posts to the handler and splits the bytes into maxTransferBytes slices.
 */
package vn.vallatec.taxi.driver.bluetooth;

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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxHBXParsing;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * BLE variant of BluetoothService; API level 18 is where the BluetoothGatt classes used here
 * appeared.
 */
@TargetApi(18)
public class BluetoothBLEService extends BluetoothService {

    /**
     * GATT client from the last connect(); stop() disconnects, closes and nulls it, and write()
     * does nothing while it is null.
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Set in onServicesDiscovered; write() does nothing until it is non-null.
     */
    private BluetoothGattCharacteristic characteristicWrite;
    /**
     * Payload bytes per write; 20 is the default 23-byte ATT MTU minus the 3-byte ATT header, and
     * onMtuChanged replaces it.
     */
    private int maxTransferBytes = 20;
    /**
     * Fixed at construction by getDefaultTransport(); it is -1 when no LE transport constant could
     * be found.
     */
    private final int transport;
    /**
     * Set true as soon as onServicesDiscovered runs; the 10-second watchdog in
     * onConnectionStateChange reads it, and stop() clears it.
     */
    private boolean gattConnected = false;

    /**
     * GATT callbacks passed to connectGatt; the stack calls them, and several of them only
     * delegate to super.
     */
    private final BluetoothGattCallback btleGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            // Notification payloads longer than 30 bytes are dropped here and never reach
            // readData.
            if (value.length <= 30) {
                readData(value);
            }
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            final byte[] value = characteristic.getValue();
            // Read results have no length limit, unlike notifications; failed reads are only
            // printed.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                readData(value);
            } else {
                System.err.println("onCharacteristicRead error " + status);
            }
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // Failed writes are only printed (status 11 is not printed) and nothing here retries
            // the chunk.
            if (status != BluetoothGatt.GATT_SUCCESS && status != 11) {
                System.err.println("onCharacteristicWrite error " + status);
            }
        }

        @RequiresPermission(android.Manifest.permission.BLUETOOTH)
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Any non-success status counts as a drop, even if newState says connected; the GATT
            // object is closed before the loss is reported.
            if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                // A drop while idle or connecting is reported as a failed connection, and a drop
                // after state 3 as a lost connection; any other value is also reported as failed.
                int currentState = state;
                // 0: none, 2: connecting, 3: connected
                if (currentState == 0 || currentState == 2) {
                    connectionFailed();
                } else if (currentState == 3) {
                    connectionLost();
                } else {
                    connectionFailed();
                }
                // Back to idle after reporting, so a later connect() passes its state == 0 check.
                state = 0;
            } else {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Discovery result arrives in onServicesDiscovered; state stays at 2 until
                    // notifications are enabled there.
                    gatt.discoverServices();
                    // Watchdog: if onServicesDiscovered has not run within 10000 ms of the link
                    // coming up, gattConnected is still false and the attempt is reported as
                    // failed.
                    handler.postDelayed(() -> {
                        if (!gattConnected) {
                            connectionFailed();
                        }
                    }, 10000);
                } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                    // Mirrors the stack's connecting state into the shared state field.
                    state = 2;
                } else {
                    // Any other newState (such as disconnecting) tears the link down through
                    // stop() and returns before the device-name message and the smartBoxId
                    // refresh.
                    stop();
                    return;
                }

                // On connecting and connected transitions the UI gets a device-name message with
                // an empty name, followed by a state-change notification.
                Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
                Bundle bundle = new Bundle();
                bundle.putString("device_name", "");
                msg.setData(bundle);
                handler.sendMessage(msg);
                notifyStateChanged();
            }
            // Re-reads the configured box type from the cache on each callback that does not
            // return early, so readData compares incoming prefixes against the current setting.
            smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
        }

        @Override
        public void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Payload size is the new MTU minus the 3-byte ATT header, e.g. an MTU of 185
                // gives 182-byte chunks; a failed MTU change keeps the old value.
                maxTransferBytes = mtu - 3;
            }
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @RequiresPermission(android.Manifest.permission.BLUETOOTH)
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            super.onServicesDiscovered(gatt, status);

            // Set before the status check, so the watchdog stays quiet even when discovery failed;
            // that failure path disconnects at the end instead.
            gattConnected = true;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    BluetoothGattCharacteristic characteristicNotify = null;
                    BluetoothGattCharacteristic characteristicWrite = null;
                    // Within one service, the last matching characteristic wins, and one
                    // characteristic can fill both roles. The both-found test runs only at the top
                    // of each service, so scanning stops before the next service once both are
                    // set.
                    for (BluetoothGattService service : gatt.getServices()) {

                        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                        if (characteristicNotify != null && characteristicWrite != null) {
                            break;
                        }
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            if (isCharacteristicNotifiable(characteristic)) {
                                characteristicNotify = characteristic;
                            }

                            if (isCharacteristicWriteable(characteristic)) {
                                characteristicWrite = characteristic;
                            }
                        }
                    }
                    // Published to the field read by write(); it is null if no writable
                    // characteristic was found.
                    BluetoothBLEService.this.characteristicWrite = characteristicWrite;
                    // If no notifiable characteristic was found, this or the next dereference
                    // throws; the catch prints the exception and control falls through to
                    // disconnect.
                    gatt.setCharacteristicNotification(characteristicNotify, true);
                    // 0x2902 is the standard Client Characteristic Configuration descriptor.
                    // setCharacteristicNotification only enables local delivery, and writing
                    // ENABLE_NOTIFICATION_VALUE to this descriptor asks the peripheral to send
                    // notifications.
                    BluetoothGattDescriptor descriptor = characteristicNotify.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

                    if (descriptor == null) {
                        // Fallback to the first descriptor; if the characteristic has none, get(0)
                        // throws and the catch below handles it.
                        descriptor = characteristicNotify.getDescriptors().get(0);
                    }

                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // writeDescriptor only reports whether the write was started;
                    // onDescriptorWrite does nothing beyond super, so the link is treated as ready
                    // as soon as the write is queued.
                    boolean writed = bluetoothGatt.writeDescriptor(descriptor);
                    if (writed) {
                        // State 3 is what write() requires before it sends anything, so outgoing
                        // data is accepted from this point.
                        state = 3;

                        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
                        Bundle bundle = new Bundle();
                        bundle.putString("device_name", "");
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        notifyStateChanged();
                        return;
                    } else {
                        // Reports failure and returns to idle, then falls through to the
                        // disconnect below.
                        connectionFailed();
                        state = 0;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Reached on a non-success discovery status, on a descriptor write that did not start,
            // or on any exception above; the resulting disconnect comes back through
            // onConnectionStateChange.
            gatt.disconnect();
        }
    };

    /**
     * Next write position in bufferBLE, which is also the number of bytes collected for the
     * current frame.
     */
    private int clkBufBle = 0;
    /**
     * Cap on clkBufBle; it matches the 255-byte buffer, so appends beyond it are discarded.
     */
    private int Buflen = 255;
    /**
     * Frame assembly buffer; it is not cleared between frames, so old bytes past the current frame
     * length stay in it.
     */
    private byte[] bufferBLE = new byte[255];
    /**
     * Expected frame length chosen from the header byte; -1 means no frame is open. The starting
     * value of 255 means that, before any header is recognised, packets are collected until the
     * buffer is full.
     */
    private int dataLen = 255;
    /**
     * Debounce flag for connect(); a 5-second timer or stop() clears it.
     */
    private boolean isStartConnect = false;
    private final Context mContext = MainApp.getInstance().getBaseContext();
    /**
     * Configured box type; readData uses it both to check the connected box and to pick which
     * framing rules apply.
     */
    private int smartBoxId;

    /**
     * Transport value for connectGatt. API 23+ uses the public constant, API 21–22 read the hidden
     * field by reflection, and anything else (or a reflection failure) returns -1.
     */
    private int getDefaultTransport() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            return BluetoothDevice.TRANSPORT_LE;
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            try {
                Field transport = BluetoothDevice.class.getDeclaredField("TRANSPORT_LE");
                return transport.getInt(null);
            } catch (Exception e) {
                AppLogger.d("BluetoothService", "Error on get BluetoothDevice.TRANSPORT_LE with reflection.", e);
            }
        }

        return -1;
    }

    /**
     * True when the NOTIFY property bit is set.
     */
    private boolean isCharacteristicNotifiable(BluetoothGattCharacteristic c) {
        return (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    private static boolean isCharacteristicReadable(BluetoothGattCharacteristic c) {
        return (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
    }

    /**
     * True when either WRITE or WRITE_NO_RESPONSE is set.
     */
    private static boolean isCharacteristicWriteable(BluetoothGattCharacteristic c) {
        return (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE)) != 0;
    }

    /**
     * Reads the configured box type from the cache once here, and onConnectionStateChange
     * refreshes it later.
     */
    public BluetoothBLEService(Handler handler, DataManager dataManager) {
        super(handler, dataManager);
        smartBoxId = dataManager.getCacheDataModel().getSmartBoxId();
        transport = getDefaultTransport();
    }

    /**
     * Handles one received packet in two stages: box-type identification while not yet confirmed,
     * then per-type frame assembly and dispatch. Both stages run for every packet, even one that
     * triggered the mismatch warning.
     */
    private void readData(final byte[] buff) {
        // Identification runs until a packet confirms the type or the error count reaches 6. For
        // example, with smartBoxId 7, a packet starting with SB gives type 7 and sets success,
        // while one starting with TOT gives 8 and adds one error.
        if (!isProcessSuccess() && getCountErrorProcess() < 6) {
            int smartBoxViewType = -1;
            // Packets under 4 bytes are skipped for identification, as are packets whose prefix
            // matches none of the three, which leave the type at -1 and add no error.
            if (buff.length >= 4) {
                String checkSmartBoxId = new String(buff);

                if (checkSmartBoxId.startsWith("SB")) {
                    smartBoxViewType = 7;
                } else if (checkSmartBoxId.startsWith("TOT")) {
                    smartBoxViewType = 8;
                } else if (checkSmartBoxId.startsWith("TTHD")) {
                    smartBoxViewType = 1;
                }

                if (smartBoxViewType == smartBoxId) {
                    setProcessSuccess(true);
                } else if (smartBoxViewType > 0) {
                    incrementErrorProcess();
                }
            }

            // Only true right after the sixth mismatch, because entry above requires a count below
            // 6 and the count only grows when the detected type is positive.
            if (getCountErrorProcess() > 5) {
                setProcessSuccess(false);
                Context context = MainApp.getInstance().getApplicationContext();
                Intent intent = new Intent(context, ChatHeadService.class);
                intent.putExtra("ChatHeadService:type", 4);
                // A null name selects the generic text; otherwise the text embeds the names of
                // both the configured type and the detected type.
                String nameBox = VindotcomUtils.getSmartBoxName(smartBoxViewType);
                String mSmartBoxConfigOnApp;
                if (nameBox == null) {
                    mSmartBoxConfigOnApp = "Thi\u1ebft b\u1ecb b\u1ea1n \u0111ang k\u1ebft n\u1ed1i kh\u00f4ng ph\u1ea3i l\u00e0 smartbox ho\u1eb7c \u0111\u00e3 b\u1ecb l\u1ed7i, vui l\u00f2ng li\u00ean h\u1ec7 t\u1ed5ng \u0111\u00e0i h\u1ed7 tr\u1ee3 \u0111\u1ec3 \u0111\u01b0\u1ee3c h\u01b0\u1edbng d\u1eabn x\u1eed l\u00fd!";
                } else {
                    mSmartBoxConfigOnApp = "Xe \u0111ang c\u1ea5u h\u00ecnh " + VindotcomUtils.getSmartBoxName(smartBoxId) + " nh\u01b0ng b\u1ea1n \u0111ang k\u1ebft n\u1ed1i v\u1edbi " + VindotcomUtils.getSmartBoxName(smartBoxViewType);
                }
                // The same text is logged through EventBus as box_error and shown in the overlay
                // before stopNotifyUI drops the connection.
                EventBus.getDefault().post(new SentLogEvent("box_error", mSmartBoxConfigOnApp));
                intent.putExtra("ChatHeadService:content", mSmartBoxConfigOnApp);
                VindotcomUtils.startService(context, intent);
                stopNotifyUI();
            }
        }
        // 7: HBX box, 1: TTHD box, 8: TOT box
        switch (smartBoxId) {
            case 7:
                // A frame starts only when nothing is pending (clkBufBle == 0) and the packet
                // begins with this box's header bytes; the byte after the header sets the frame
                // length, e.g. 50 to 53 give 30 bytes. Unknown selectors set -1, so the packet is
                // dropped below.
                if (clkBufBle == 0 && buff.length >= 3 && buff[0] == 83 && buff[1] == 66) {
                    switch (buff[2]) {
                        case 55:
                            dataLen = 19;
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            dataLen = 30;
                            break;
                        case 49:
                        case 57:
                            dataLen = 20;
                            break;
                        default:
                            dataLen = -1;
                            clkBufBle = 0;
                    }
                    // The write index restarts at 0 whenever a header is recognised, so the header
                    // packet is stored from the start of the buffer.
                    clkBufBle = 0;
                }

                // With no open frame, packets that are not headers are ignored, such as a
                // continuation whose header was lost.
                if (dataLen <= 0) {
                    break;
                }

                // Bytes beyond the 255 cap are silently discarded.
                for (byte b : buff) {
                    if (clkBufBle < Buflen) {
                        bufferBLE[clkBufBle++] = b;
                    }
                }

                // Waits for more packets. For example, with a 30-byte frame, a first 20-byte
                // packet leaves clkBufBle at 20, and a following 10-byte packet brings it to 30,
                // so the frame is handled.
                if (clkBufBle < dataLen) {
                    break;
                }
                // The string covers the whole 255-byte buffer with the default charset, including
                // stale bytes past the frame; only its prefix is tested below.
                String string = new String(bufferBLE);
                // Closing the frame means the next packet must be a header again.
                clkBufBle = 0;
                dataLen = -1;
                // SB9 frames are forwarded and then handled as confirmation of a fare upload: the
                // pending to-box data becomes the on-app data, a summary is reported, and the
                // driver is alerted.
                if (string.startsWith("SB9")) {
                    // arg1 carries bufferBLE.length (always 255), not the frame length, and obj is
                    // a copy of the buffer, so later packets do not change what the receiver reads.
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                    Context context;
                    Intent intent;
                    String contentNew;
                    UpdateFareEvent updateFareEvent;
                    try {
                        // The pending to-box data is copied without an emptiness check here, while
                        // the TTHD and TOT branches check for empty data first.
                        dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox());
                        updateFareEvent = dataManager.getCacheDataModel().getTaxiFare();
                        // The report's first two fields are fixed literals in this branch, while
                        // the TTHD and TOT branches fill them from frame bytes; the remaining
                        // values come from the cached fare.
                        String response = "{maBanTin: TinhTienGG, heSoXung:KoDung, giaMoCua:" + updateFareEvent.giaMoCua
                                + ", donGiaNoiDo:" + updateFareEvent.donGiaMoc2
                                + ", donGiaNgoaiDo:" + updateFareEvent.dongiaMoc3 + "}";
                        VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, dataManager);
                        AppLogger.e("devupdatetaxifare", "update success response = " + response);
                        context = MainApp.getInstance().getApplicationContext();
                        // Vibration (500 ms) depends on the user setting. The ringtone has its own
                        // try, so a failure there still lets the overlay be shown.
                        if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(500);
                        }
                        try {
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(context, notification);
                            r.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent = new Intent(context, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 4);
                        // Numbers are scaled by 1000 before formatting, e.g. soMetMoCua 800 gives
                        // "0.8" with %.1f, and nguongKmMoc2 30000 gives "30" with %.0f; the
                        // template fills them by position.
                        contentNew = context
                                .getString(R.string.content_update_bluetooth_success
                                        , String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4)
                                );
                        intent.putExtra("ChatHeadService:content", contentNew);
                        VindotcomUtils.startService(context, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (string.startsWith("SB2") || string.startsWith("SB5")) {
                    // Marks that the next frame matching no prefix should also be forwarded once.
                    isSend = true;
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                } else if (string.startsWith("SB7")) {
                    // stopNotifyUI posts its failure toast and drops the connection before the
                    // type-2 overlay shows the update_ble_name_sucessfully text.
                    stopNotifyUI();
                    AppLogger.e("SB7", string);
                    Context context = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(context, ChatHeadService.class);
                    intent.putExtra("ChatHeadService:type", 2);
                    String mSmartBoxConfigOnApp = context.getString(R.string.update_ble_name_sucessfully);
                    intent.putExtra("ChatHeadService:content", mSmartBoxConfigOnApp);
                    VindotcomUtils.startService(context, intent);
                } else if (isSend) {
                    isSend = false;
                    handler.removeCallbacks(resetSendRunnable);
                    handler.postDelayed(resetSendRunnable, 800);
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                }
                break;
            case 1:
                // TTHD frames need at least 5 bytes and select the length with the fifth byte.
                // Selector 44 looks at the sixth byte instead (55 gives 23, 57 gives 57), and any
                // other sixth byte leaves dataLen as it was.
                if (clkBufBle == 0 && buff.length >= 5 && buff[0] == 84 && buff[1] == 84 && buff[2] == 72 && buff[3] == 68) {
                    switch (buff[4]) {
                        case 49:
                            dataLen = 52;
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            dataLen = 41;
                            break;
                        case 44:
                            if (buff.length > 5 && buff[5] == 55) {
                                dataLen = 23;
                            } else if (buff.length > 5 && buff[5] == 57) {
                                dataLen = 57;
                            }
                            break;
                        case 55:
                            dataLen = 23;
                            break;
                        case 57:
                            dataLen = 57;
                            break;
                        default:
                            dataLen = -1;
                            clkBufBle = 0;
                    }
                    // As in the HBX branch, the header packet is stored from position 0.
                    clkBufBle = 0;
                }

                if (dataLen <= 0) {
                    break;
                }

                for (byte b : buff) {
                    if (clkBufBle < Buflen) {
                        bufferBLE[clkBufBle++] = b;
                    }
                }

                if (clkBufBle < dataLen) {
                    break;
                }
                // Same whole-buffer string as the HBX branch; only prefixes are compared.
                String string1 = new String(bufferBLE);
                clkBufBle = 0;
                dataLen = -1;
                // TTHD,9 frames are forwarded, then bytes 13–16 and 17–18 are turned into numbers
                // by the utility helpers for the report and the overlay; an exception anywhere in
                // this path is only printed.
                if (string1.startsWith("TTHD,9")) {
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                    try {
                        String accessCode = String.valueOf(VindotcomUtils.byteArrayToInt(new byte[]{bufferBLE[13], bufferBLE[14], bufferBLE[15], bufferBLE[16]}));
                        String adjustmentValue = String.valueOf(VindotcomUtils.byte2ArrayToInt(new byte[]{bufferBLE[17], bufferBLE[18]}));
                        Context context = MainApp.getInstance().getApplicationContext();
                        boolean isUpdateTaxiFareSuccess = false;
                        String dataFormulaTaxiFare = dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();
                        UpdateFareEvent updateFareEvent = dataManager.getCacheDataModel().getTaxiFare();
                        // Only non-empty pending data is committed and reported, which sets the
                        // success flag; otherwise the overlay is still shown using the non-success
                        // template.
                        if (!StringUtils.isEmpty(dataFormulaTaxiFare)) {
                            dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataFormulaTaxiFare);
                            String response = "{maBanTin: " + accessCode + ", heSoXung:" + adjustmentValue + ", giaMoCua:" + updateFareEvent.giaMoCua
                                    + ", donGiaNoiDo:" + updateFareEvent.donGiaMoc2
                                    + ", donGiaNgoaiDo:" + updateFareEvent.dongiaMoc3 + "}";
                            VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, dataManager);
                            isUpdateTaxiFareSuccess = true;
                            try {
                                AppLogger.e("devupdatetaxifare", "update success response = " + response);
                                if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Intent intent = new Intent(context, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 4);
                        String priceInfoTaxi;
                        // get data vùng
                        if (dataManager.getCacheDataModel().getProvinceId() == 3) {
                            priceInfoTaxi = context.getString(R.string.content_update_bluetooth_success,
                                    String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4)
                            );
                        } else {
                            if (isUpdateTaxiFareSuccess) {
                                priceInfoTaxi = context.getString(R.string.content_update_bluetooth_success_hbx
                                        , String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
                            } else {
                                priceInfoTaxi = context.getString(R.string.content_taxi_fare_box_hbx
                                        , String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4)
                                        , String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0)
                                        , VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
                            }
                        }
                        // The adjustment value is appended after an HTML line break, so the
                        // overlay content is HTML-like text.
                        intent.putExtra("ChatHeadService:content", priceInfoTaxi + "<br/>- H\u1ec7 s\u1ed1 xung: " + adjustmentValue);
                        VindotcomUtils.startService(context, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (string1.startsWith("TTHD2") || string1.startsWith("TTHD5")) {
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                } else if (string1.startsWith("TTHD,7")) {
                    stopNotifyUI();
                    AppLogger.e("TTHD,7", string1);
                    Context context = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(context, ChatHeadService.class);
                    intent.putExtra("ChatHeadService:type", 2);
                    String mSmartBoxConfigOnApp = context.getString(R.string.update_ble_name_sucessfully);
                    intent.putExtra("ChatHeadService:content", mSmartBoxConfigOnApp);
                    VindotcomUtils.startService(context, intent);
                } else if (isSend) {
                    isSend = false;
                    handler.removeCallbacks(resetSendRunnable);
                    handler.postDelayed(resetSendRunnable, 800);
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                }
                break;
            case 8:
                // TOT frames need 4 bytes and select the length with the fourth byte; 69 selects a
                // 5-byte frame and 49 a 20-byte one.
                if (clkBufBle == 0 && buff.length >= 4 && buff[0] == 84 && buff[1] == 79 && buff[2] == 84) {
                    switch (buff[3]) {
                        case 55:
                            dataLen = 21;
                            break;
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                            dataLen = 26;
                            break;
                        case 56:
                        case 57:
                            dataLen = 19;
                            break;
                        case 69:
                            dataLen = 5;
                            break;
                        case 49:
                            dataLen = 20;
                            break;
                        default:
                            dataLen = -1;
                            clkBufBle = 0;
                    }
                    // As in the other branches, the header packet is stored from position 0.
                    clkBufBle = 0;
                }

                if (dataLen <= 0) {
                    break;
                }

                for (byte b : buff) {
                    if (clkBufBle < Buflen) {
                        bufferBLE[clkBufBle++] = b;
                    }
                }

                if (clkBufBle < dataLen) {
                    break;
                }

                String bdString = new String(bufferBLE);
                clkBufBle = 0;
                dataLen = -1;
                // 500 ms later it sends the cmdDocGiaCuocDongHo command. That goes through
                // write(), so it is dropped if the link has left state 3 by then.
                if (bdString.startsWith("TOT8")) {
                    handler.postDelayed(() -> {
                        sendData(BlackBoxHBXParsing.cmdDocGiaCuocDongHo());
                    }, 500);
                } else if (bdString.startsWith("TOTE")) {
                    // Only a fifth byte of 49 shows the fixed overlay message; other values do
                    // nothing.
                    if (bufferBLE[4] == 49) {
                        Context context = MainApp.getInstance().getApplicationContext();
                        Intent intent = new Intent(context, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 4);
                        String mSmartBoxConfigOnApp = "Xe \u0111ang ch\u1ea1y kh\u00f4ng th\u1ec3 k\u1ebft th\u00fac chuy\u1ebfn!";
                        intent.putExtra("ChatHeadService:content", mSmartBoxConfigOnApp);
                        VindotcomUtils.startService(context, intent);
                    }
                } else if (bdString.startsWith("TOT9")) {
                    // Bytes 14–17 and 10–13 become the two report fields, in the reverse order of
                    // how they sit in the frame; the fixed 255-byte buffer keeps these indexes in
                    // range.
                    int heSoXung = VindotcomUtils.byteArrayToInt(new byte[]{bufferBLE[14], bufferBLE[15], bufferBLE[16], bufferBLE[17]});
                    int maBanTin = VindotcomUtils.byteArrayToInt(new byte[]{bufferBLE[10], bufferBLE[11], bufferBLE[12], bufferBLE[13]});
                    try {
                        Context context = MainApp.getInstance().getApplicationContext();
                        boolean isUpdateTaxiFareSuccess = false;
                        String dataFormulaTaxiFare = dataManager.getCacheDataModel().getDataUpdateTaxiFareToBox();
                        UpdateFareEvent updateFareEvent = dataManager.getCacheDataModel().getTaxiFare();
                        // Same rule as TTHD,9: only non-empty pending data is committed and
                        // reported.
                        if (!StringUtils.isEmpty(dataFormulaTaxiFare)) {
                            dataManager.getCacheDataModel().setDataFormulaTaxiFareOnApp(dataFormulaTaxiFare);
                            String response = "{maBanTin: " + maBanTin + ", heSoXung:" + heSoXung + ", giaMoCua:" + updateFareEvent.giaMoCua
                                    + ", donGiaNoiDo:" + updateFareEvent.donGiaMoc2
                                    + ", donGiaNgoaiDo:" + updateFareEvent.dongiaMoc3 + "}";
                            VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(response, dataManager);
                            try {
                                AppLogger.e("devupdatetaxifare", "update success response = " + response);
                                if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                                    Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isUpdateTaxiFareSuccess = true;
                        }
                        Intent intent = new Intent(context, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 4);
                        String priceInfoTaxi;
                        // The template is chosen by whether the report was sent.
                        if (isUpdateTaxiFareSuccess) {
                            priceInfoTaxi = context.getString(R.string.content_update_bluetooth_success_hbx,
                                    String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
                        } else {
                            priceInfoTaxi = context.getString(R.string.content_taxi_fare_box_hbx,
                                    String.format(Locale.US, "%.1f", updateFareEvent.soMetMoCua / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.giaMoCua),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc2 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.donGiaMoc2),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc3 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc3),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc4),
                                    String.format(Locale.US, "%.0f", updateFareEvent.nguongKmMoc4 / 1000.0),
                                    VindotcomUtils.getFormatCurrency(updateFareEvent.dongiaMoc5));
                        }
                        // The overlay text ends with an HTML line break followed by the value from
                        // bytes 14–17.
                        intent.putExtra("ChatHeadService:content", priceInfoTaxi + "<br/>- H\u1ec7 s\u1ed1 xung: " + heSoXung);
                        VindotcomUtils.startService(context, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bdString.startsWith("TOT2") || bdString.startsWith("TOT5")) {
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                } else if (bdString.startsWith("TOT7")) {
                    stopNotifyUI();
                    AppLogger.e("TOT7", bdString);
                    Context context = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(context, ChatHeadService.class);
                    intent.putExtra("ChatHeadService:type", 2);
                    String mSmartBoxConfigOnApp = context.getString(R.string.update_ble_name_sucessfully);
                    intent.putExtra("ChatHeadService:content", mSmartBoxConfigOnApp);
                    VindotcomUtils.startService(context, intent);
                } else if (isSend) {
                    isSend = false;
                    handler.removeCallbacks(resetSendRunnable);
                    handler.postDelayed(resetSendRunnable, 800);
                    handler.obtainMessage(MESSAGE_READ, bufferBLE.length, -1, Arrays.copyOf(bufferBLE, bufferBLE.length)).sendToTarget();
                }
                break;
        }
    }

    /**
     * Posts without delay to the handler's thread.
     */
    private void runOnMainThread(Runnable runnable) {
        runOnMainThread(runnable, 0);
    }

    /**
     * A positive delay uses postDelayed; zero or negative posts immediately. Both run on whichever
     * thread owns the handler.
     */
    private void runOnMainThread(Runnable runnable, long delayMillis) {
        if (delayMillis > 0) {
            handler.postDelayed(runnable, delayMillis);
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Writes one chunk. The result of writeCharacteristic is not checked, and the code does not
     * wait for onCharacteristicWrite; the fixed 50 ms pause spaces the chunks out instead,
     * blocking the handler thread, e.g. about 150 ms for three chunks.
     */
    private void writeCharacteristic(byte[] data) {
        AppLogger.d("writeCharacteristic", " Len: " + data.length + "   Send: " + new String(data));
        characteristicWrite.setValue(data);
        bluetoothGatt.writeCharacteristic(characteristicWrite);
        SystemClock.sleep(50);
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH)
    @Override
    public synchronized void connect(BluetoothDevice device, boolean isAutoReconnect) {
        // With no adapter, or with Bluetooth off, the call returns without changing state or
        // sending any message.
        if (bluetoothAdapter == null) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            return;
        }

        autoReconnect = isAutoReconnect;
        if (isAutoReconnect) {
            // drop the current connection first
            stop();
        }
        // only allow a new connection attempt 5s later
        if (isStartConnect) {
            return;
        }
        // Set before the state check, so even a call that does nothing further blocks new attempts
        // for 5 seconds; the timer or stop() clears it.
        isStartConnect = true;
        handler.postDelayed(() -> {
            isStartConnect = false;
        }, 5000);
        // connect to the smartbox
        if (state == 0) {
            AppLogger.d("BluetoothService", "connect to: " + device);
            // The auto-reconnect flag stored above is cleared once an attempt actually starts.
            autoReconnect = false;
            bluetoothName = device.getName();
            // Moves to connecting before connectGatt, so early callbacks and the drop handling see
            // state 2.
            state = 2;
            // autoConnect is false, a direct connection attempt. API 23+ passes the LE transport
            // to the public overload, and API 21–22 call the same four-argument method through
            // reflection, whose failure is swallowed.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bluetoothGatt = device.connectGatt(mContext, false, btleGattCallback, transport);
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    Method m = device.getClass().getDeclaredMethod("connectGatt", Context.class, boolean.class,
                            BluetoothGattCallback.class, int.class);
                    m.setAccessible(true);
                    bluetoothGatt = (BluetoothGatt) m.invoke(device, mContext, false, btleGattCallback, transport);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }

            // Fallback to the overload without a transport, used below API 21 and when the
            // reflective call left the field null.
            if (bluetoothGatt == null) {
                bluetoothGatt = device.connectGatt(mContext, false, btleGattCallback);
            }

            // Send the name of the connected device back to the UI Activity
            Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
            // Unlike the callbacks, this message carries the real device name.
            Bundle bundle = new Bundle();
            bundle.putString("device_name", device.getName());
            msg.setData(bundle);
            handler.sendMessage(msg);
            notifyStateChanged();
            // Resets identification so readData checks the box type again on the new link.
            setProcessSuccess(false);
        }
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void sendData(String data) {
        // The charset-name overload of getBytes declares a checked exception; any failure is
        // printed and nothing is sent.
        try {
            write(data.getBytes("UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendData(byte[] data) {
        write(data);
    }

    /**
     * Resets every connection flag, then disconnects and closes the GATT object. It posts no UI
     * message; stopNotifyUI does that before calling it.
     */
    @Override
    public void stop() {
        setProcessSuccess(false);

        state = 0;
        gattConnected = false;
        isStartConnect = false;
        // Clears inherited identity fields along with checkSumDistance.
        macAddress = null;
        bluetoothName = null;
        checkSumDistance = false;
        // The field is nulled even if disconnect or close throws, because the exception is caught
        // after the assignment point is reached only on success; write() and connect() both depend
        // on the null check.
        try {
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
            }
            bluetoothGatt = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopNotifyUI() {
        // Send a failure message back to the Activity
        Message msg = handler.obtainMessage(MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString("toast", "Unable to connect device");
        msg.setData(bundle);
        handler.sendMessage(msg);
        state = 0;
        notifyStateChanged();
        stop();
    }

    @Override
    public void write(final byte[] out) {
        // The checks run on the handler thread when the task executes, so data written before
        // state 3, or after a disconnect, is dropped rather than queued.
        runOnMainThread(() -> {
            if (bluetoothGatt == null) {
                return;
            }
            if (characteristicWrite == null) {
                return;
            }
            if (state != 3) {
                return;
            }

            // Splits into maxTransferBytes slices. For example, 45 bytes with 20-byte chunks gives
            // 45/20+1 = 3 chunks: 0–20, 20–40 and 40–45. For 40 bytes the third start equals the
            // length, so the loop breaks after two.
            if (out.length > maxTransferBytes) {
                int chunks = out.length / maxTransferBytes + 1;
                for (int i = 0; i < chunks; i++) {
                    int _start = i * maxTransferBytes;
                    int _end = _start + maxTransferBytes;
                    if (_start < out.length) {
                        if (_end > out.length) {
                            _end = out.length;
                        }
                        byte[] slice = Arrays.copyOfRange(out, _start, _end);
                        writeCharacteristic(slice);
                    } else {
                        break;
                    }
                }
            } else {
                writeCharacteristic(out);
            }
            // The handler gets the whole original array once, after all chunks are written;
            // nothing is posted when a guard returned early.
            handler.obtainMessage(MESSAGE_WRITE, -1, -1, out).sendToTarget();
        });
    }

}
