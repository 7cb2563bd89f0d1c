package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vnpay.memberapp.TransactionService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.schedulers.Schedulers;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.TransVNPayService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.Constants;

/** Sections C (the taximeter box over Bluetooth) and H (background services) of the jobs. */
@RunWith(HostRunner.class)
public class BoxAndServiceJobsTest {
    private static final String PHONE = "0901234567";
    private static final String BOX_NAME = "30A12345", BOX_MAC = "00:15:83:30:12:34";
    private BackendServer backend;
    private Host host;
    private BluetoothDevice box;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
        // The driver let the app draw over other apps (its chat heads).
        ShadowSettings.setCanDrawOverlays(true);
        // Each test starts the app's process anew, so its Bluetooth holder (a static) starts empty.
        Field holder = BluetoothServiceFactory.class.getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, null);
    }

    @After
    public void tearDown() throws IOException {
        host.shutDown();
        backend.stop();
        // The box goes silent: a reader still waiting for a frame ends.
        if (box != null) shadowOf(socket()).getInputStreamFeeder().close();
    }

    /** The driver picks the paired box in the device list; the box connects and its name reaches the backend. */
    @Test
    public void pickingThePairedBoxConnectsIt() {
        backend.fitSmartBox(PHONE, 1, true, false);
        pairBox();
        HomeActivity home = signInWithTheBox();

        connectFromTheList(home);

        assertTrue(BluetoothServiceFactory.getInstance().isConnected());
        assertEquals(home.getString(R.string.the_bluetooth_device_is_connected_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(BOX_MAC, backend.driverState(PHONE).get("bth_mac"));
    }

    /** A box that is not paired shows in the device list once discovery finds it, and the scanning title goes when discovery ends. */
    @Test
    public void deviceListListsABoxFoundByDiscovery() {
        backend.fitSmartBox(PHONE, 1, true, false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice found = adapter.getRemoteDevice(BOX_MAC);
        shadowOf(found).setName(BOX_NAME);
        HomeActivity home = signInWithTheBox();

        shadowOf(home).clickMenuItem(R.id.action_bluetooth);
        DeviceListActivity list = host.waitFor(DeviceListActivity.class, Driver.WAIT);
        RecyclerView rows = list.findViewById(R.id.rvDevicesBluetooth);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Scanning for devices...".contentEquals(list.getTitle())));
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(rows).contains(BOX_NAME)));
        list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertTrue(host.runUntil(Driver.WAIT, () -> list.getString(R.string.app_name).contentEquals(list.getTitle())));
    }

    /**
     * The alternative (v2) device list lists a box found by the BLE scan and one found by discovery; picking the
     * first returns its address marked BLE.
     */
    @Test
    public void secondDeviceListReturnsABoxFoundByTheScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // A BLE box nearby advertises its serial service (16-bit UUID FFE0) and its name.
        BluetoothDevice bleBox = adapter.getRemoteDevice(BOX_MAC);
        shadowOf(bleBox).setName(BOX_NAME);
        byte[] name = ascii(BOX_NAME);
        byte[] advert = new byte[4 + 2 + name.length];
        advert[0] = 3; advert[1] = 0x03; advert[2] = (byte) 0xE0; advert[3] = (byte) 0xFF;
        advert[4] = (byte) (name.length + 1); advert[5] = 0x09;
        System.arraycopy(name, 0, advert, 6, name.length);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(bleBox, ScanRecord.parseFromBytes(advert), -50, SystemClock.elapsedRealtimeNanos()));
        signIn();

        host.launch(vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity.class);
        vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity list =
                host.waitFor(vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity.class, Driver.WAIT);
        RecyclerView rows = list.findViewById(R.id.rvDevicesBluetooth);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(rows).contains("BLE Supported")));
        BluetoothDevice classic = adapter.getRemoteDevice("00:15:83:30:56:78");
        shadowOf(classic).setName("30A56789");
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
        list.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(rows).contains("30A56789")));
        assertEquals(list.getString(R.string.app_name), list.getTitle().toString());

        Driver.tapRow(host, rows, 3);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(BOX_MAC + ",1", shadowOf(list).getResultIntent().getStringExtra(Constants.EXTRA_DEVICE_ADDRESS));
        assertEquals(BOX_NAME, shadowOf(list).getResultIntent().getStringExtra(Constants.EXTRA_DEVICE_NAME));
    }

    /**
     * With the box connected the driver renames it to the licence plate: a too short plate is refused; a valid one
     * goes to the box and to the backend, and the box's confirmation is shown.
     */
    @Test
    public void renamingTheBoxSendsThePlateToTheBoxAndTheBackend() {
        backend.fitSmartBox(PHONE, 1, true, true);
        pairBox();
        HomeActivity home = signInWithTheBox();
        connectFromTheList(home);
        assertTrue(home.menuItemEditBluetooth.isVisible());

        renameTo(home, "30A12");
        assertEquals("Biển số xe ít nhất 7 kí tự", ShadowToast.getTextOfLatestToast());
        renameTo(home, "30A67890");
        assertTrue(host.runUntil(Driver.WAIT, () -> written().contains("TTHD,7,30A67890   ")));
        assertTrue(host.runUntil(Driver.WAIT, () -> "30A67890".equals(backend.driverState(PHONE).get("bth_name"))));

        boxSends(ascii("TTHD,7,OK"), idleFrame(Calendar.getInstance()));
        assertTrue(host.runUntil(Driver.WAIT, () -> overlay().contains(home.getString(R.string.update_ble_name_sucessfully))));
        assertTrue(host.runUntil(Driver.WAIT, () -> !BluetoothServiceFactory.getInstance().isConnected()));
    }

    /**
     * The operator changes the fare (socket updateFare): the app acknowledges it, sends the new fare table to the
     * box, and reports the box's confirmation (successFare status 3); a shift closing is acknowledged too.
     */
    @Test
    public void newFareIsSentToTheBoxAndConfirmed() {
        backend.fitSmartBox(PHONE, 1, true, false);
        pairBox();
        HomeActivity home = signInWithTheBox();
        connectFromTheList(home);

        assertTrue(backend.updateFare(PHONE, 3));
        assertTrue(host.runUntil(Driver.WAIT, () -> written().contains("TTHD,8,")));
        byte[] table = written().substring(written().indexOf("TTHD,8,")).getBytes(StandardCharsets.ISO_8859_1);
        assertEquals(57, table.length);
        assertEquals(3, ((table[17] & 0xFF) << 8) | (table[18] & 0xFF)); // pulse coefficient
        assertEquals(120, ((table[19] & 0xFF) << 8) | (table[20] & 0xFF)); // opening price, hundreds of dong
        assertEquals("1", data(backend.records("successFare").get(0)).get("status"));

        table[5] = '9'; // the box reads its new fare back
        boxSends(table, idleFrame(Calendar.getInstance()));
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.records("successFare").size() == 2));
        assertEquals("3", data(backend.records("successFare").get(1)).get("status"));
        assertTrue(host.runUntil(Driver.WAIT, () -> overlay().contains("Cập nhật giá cước thành công")));
        // The box's clock is right (its frame after the read-back), so the app leaves it alone.
        assertFalse(written().contains("TTHD,3,"));

        assertTrue(backend.closeShift(PHONE, BOX_NAME));
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.records("chotCa").size() == 2));
        assertEquals(1, ((Number) data(backend.records("chotCa").get(0)).get("status")).intValue()); // received
        assertEquals(2, ((Number) data(backend.records("chotCa").get(1)).get("status")).intValue()); // done: no trip to close on the box
    }

    /**
     * During a trip the known box reconnects by itself; its first frame carries a wrong clock, so the app sets the
     * box's time; the box is still for hire, so the app starts the trip on it; the running trip's frames show on the
     * serving screen.
     */
    @Test
    public void boxFramesDuringATripStartTheMeterAndShowIt() {
        backend.fitSmartBox(PHONE, 1, true, false);
        backend.registerBox(PHONE, BOX_NAME, BOX_MAC);
        backend.tripUnderWay(PHONE, "Hồ Gươm, Hoàn Kiếm", Host.LAT, Host.LNG);
        pairBox();
        signIn();
        TaxiServingActivity serving = host.waitFor(TaxiServingActivity.class, Driver.WAIT);
        assertNotNull(serving);
        assertTrue("reconnected", host.runUntil(Driver.WAIT, () -> BluetoothServiceFactory.getInstance().isConnected()));

        Calendar wrongClock = Calendar.getInstance();
        wrongClock.add(Calendar.HOUR_OF_DAY, -1);
        assertTrue(boxSendsEverySecondUntil(idleFrame(wrongClock), () -> written().contains("TTHD,1#")));
        assertTrue(written().contains("TTHD,3,"));

        assertTrue(boxSendsEverySecondUntil(tripFrame(Calendar.getInstance(), 2500),
                () -> "36,000 đ".equals(text(serving, R.id.tvMoneySmartBox))));
        assertEquals("2.5 km", text(serving, R.id.tvDistanceSmartBox));
    }

    /**
     * The location service runs in the foreground with the socket up; GPS fixes reach the backend; a report the
     * backend could not take is kept in the local backup and uploaded through driver/location/backup after the next
     * acknowledged one.
     */
    @Test
    public void locationsReachTheBackendAndRefusedOnesAreUploadedLater() {
        signIn();
        LocationService service = host.service(LocationService.class);
        assertNotNull(service);
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        backend.refuseLocations(PHONE, true);
        drive(Host.LAT + 0.002);
        assertTrue(host.runUntil(Driver.WAIT, () -> backupRows() >= 1));
        backend.refuseLocations(PHONE, false);
        drive(Host.LAT + 0.004);

        assertTrue(host.runUntil(Driver.WAIT, () -> backend.records("location-backup").size() == 1));
        assertTrue(String.valueOf(backend.records("location-backup").get(0).get("data")).contains("21.0305"));
        assertEquals(Host.LAT + 0.004, (Double) backend.driverState(PHONE).get("lat"), 1e-6);
        assertTrue(host.runUntil(Driver.WAIT, () -> backupRows() == 0));
    }

    /** Swiped away while ready, the app has its alarm broadcast start the location service again. */
    @Test
    public void locationServiceStartsAgainAfterTheAppIsSwipedAway() {
        signIn();
        ShadowAlarmManager.setAutoSchedule(true); // the device's alarms go off at their time
        host.service(LocationService.class).onTaskRemoved(null);
        host.shutDown();
        assertTrue(host.runUntil(Driver.WAIT, () -> host.service(LocationService.class) != null));
    }

    /** A new request shows the app bubble (type 1) and an operator message shows over it until closed (type 2). */
    @Test
    public void chatHeadShowsTheBubbleAndOperatorMessages() {
        HomeActivity home = signIn();
        backend.dispatchRequest("Hồ Gươm, Hoàn Kiếm", Host.LAT, Host.LNG);
        assertTrue(host.runUntil(Driver.WAIT, () -> host.service(ChatHeadService.class) != null && overlayViews().size() == 1));

        backend.operatorMessage(PHONE, "Đường Tràng Tiền đang tắc, vui lòng đi đường khác.");
        assertTrue(host.runUntil(Driver.WAIT, () -> overlay().contains("Đường Tràng Tiền đang tắc")));
        assertTrue(overlay().contains(home.getString(R.string.notification_title)));

        View close = null;
        for (View v : overlayViews()) if (v.findViewById(R.id.btClose) != null) close = v.findViewById(R.id.btClose);
        close.performClick();
        assertEquals(1, overlayViews().size());
        assertFalse(overlay().contains("Đường Tràng Tiền"));
    }

    /** The VNPay app reports a card transaction to the bound service; the result is kept in the slot of the payment under way. */
    @Test
    public void vnpayTransactionResultIsStoredForThePaymentUnderWay() throws Exception {
        signIn();
        PreferStore prefs = ((MainApp) RuntimeEnvironment.getApplication()).getComponent().dataManager().getPreferStore();
        IBinder[] bound = new IBinder[1];
        RuntimeEnvironment.getApplication().bindService(new Intent(RuntimeEnvironment.getApplication(), TransVNPayService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        bound[0] = service;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        assertTrue(host.runUntil(Driver.WAIT, () -> bound[0] != null));
        TransactionService vnpay = (TransactionService) bound[0].queryLocalInterface("com.vnpay.memberapp.TransactionService");

        prefs.setTrackingStartSmartPOS("501,3"); // a smart-POS card payment of trip 501 is under way
        vnpay.onTransactionResult("LOTUS", 1, "{\"responseCode\":\"00\",\"amount\":68000}");
        assertEquals("{\"responseCode\":\"00\",\"amount\":68000}", prefs.getEndPaymentSmartPos());

        prefs.setTrackingStartSmartPOS("502,13"); // an MCC card payment
        vnpay.onTransactionResult("LOTUS", 1, "{\"responseCode\":\"00\",\"amount\":90000}");
        assertEquals("{\"responseCode\":\"00\",\"amount\":90000}", prefs.getEndPaymentSmartPosMCC());
        assertEquals("{\"responseCode\":\"00\",\"amount\":68000}", prefs.getEndPaymentSmartPos());
    }

    // ------------------------------------------------------------------ helpers

    private HomeActivity signIn() {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        assertTrue("online", host.runUntil(Driver.WAIT, () -> backend.isReady(PHONE)));
        return home;
    }

    /** Signed in with the box as the taxi's clock: the Bluetooth button shows in the action bar. */
    private HomeActivity signInWithTheBox() {
        HomeActivity home = signIn();
        assertTrue(host.runUntil(Driver.WAIT, () -> home.menuItemBluetooth != null && home.menuItemBluetooth.isVisible()));
        return home;
    }

    /** The phone's Bluetooth is on and the taximeter box (a classic SPP device) is paired with it. */
    private void pairBox() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        box = adapter.getRemoteDevice(BOX_MAC);
        shadowOf(box).setName(BOX_NAME);
        shadowOf(box).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(adapter).setBondedDevices(Set.of(box));
    }

    /** Bluetooth in the action bar, the box's row in the list: the app connects to the box. */
    private void connectFromTheList(HomeActivity home) {
        shadowOf(home).clickMenuItem(R.id.action_bluetooth);
        DeviceListActivity list = host.waitFor(DeviceListActivity.class, Driver.WAIT);
        assertNotNull(list);
        RecyclerView rows = list.findViewById(R.id.rvDevicesBluetooth);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(rows).contains(BOX_NAME)));
        Driver.tapRow(host, rows, 1);
        assertTrue("connected", host.runUntil(Driver.WAIT, () -> BOX_NAME.equals(backend.driverState(PHONE).get("bth_name"))));
    }

    /** Rename in the action bar's menu, the plate typed into the dialog, OK. */
    private void renameTo(HomeActivity home, String plate) {
        shadowOf(home).clickMenuItem(R.id.actionEditBluetoothName);
        host.run(Duration.ofMillis(300));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView()).setText(plate);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.run(Duration.ofMillis(300));
    }

    /** The phone moves north to the latitude: four GPS fixes, which the service averages into one report. */
    private void drive(double lat) {
        for (int i = 0; i < 4; i++) {
            host.moveTo(lat, Host.LNG);
            host.run(Duration.ofMillis(100));
        }
    }

    /** Rows of the local backup of unsent locations. */
    private int backupRows() {
        return ((MainApp) RuntimeEnvironment.getApplication()).getComponent().dataManager().getDBStore().getAll()
                .subscribeOn(Schedulers.io()).blockingFirst().size();
    }

    /** The views the app shows over other apps. */
    private static List<View> overlayViews() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> overlays = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) overlays.add(v);
        }
        return overlays;
    }

    private static String overlay() {
        StringBuilder out = new StringBuilder();
        for (View v : overlayViews()) out.append(Host.texts(v)).append(" | ");
        return out.toString();
    }

    /** The box sends the frames, one after the other. */
    private void boxSends(byte[]... frames) {
        try {
            for (byte[] frame : frames) shadowOf(socket()).getInputStreamFeeder().write(frame);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The box sends the frame once a second (of the phone's clock) until the condition holds. */
    private boolean boxSendsEverySecondUntil(byte[] frame, BooleanSupplier condition) {
        long[] next = {0};
        return host.runUntil(Driver.WAIT, () -> {
            if (SystemClock.uptimeMillis() >= next[0]) {
                boxSends(frame);
                next[0] = SystemClock.uptimeMillis() + 1000;
            }
            return condition.getAsBoolean();
        });
    }

    /** A SmartTaxiMet frame while the taxi is for hire (state '1'): the box's clock and its shift totals. */
    private static byte[] idleFrame(Calendar clock) {
        return frame('1', clock, 0);
    }

    /** A SmartTaxiMet frame of a running trip (state '3'): the box's clock and the distance with the passenger. */
    private static byte[] tripFrame(Calendar clock, int metres) {
        return frame('3', clock, metres);
    }

    private static byte[] frame(char state, Calendar clock, int metres) {
        byte[] f = new byte[state == '1' ? 53 : 41];
        System.arraycopy(ascii("TTHD"), 0, f, 0, 4);
        f[4] = (byte) state;
        f[5] = (byte) (clock.get(Calendar.YEAR) % 100);
        f[6] = (byte) (clock.get(Calendar.MONTH) + 1);
        f[7] = (byte) clock.get(Calendar.DAY_OF_MONTH);
        f[8] = (byte) clock.get(Calendar.HOUR_OF_DAY);
        f[9] = (byte) clock.get(Calendar.MINUTE);
        f[10] = (byte) clock.get(Calendar.SECOND);
        if (state != '1') {
            for (int i = 0; i < 4; i++) f[26 + i] = (byte) (metres >> (24 - 8 * i));
        }
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i];
        f[f.length - 1] = (byte) sum;
        return f;
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> record) {
        return (Map<String, Object>) record.get("data");
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }


    /** The box's end of the RFCOMM link the app opened. */
    private BluetoothSocket socket() {
        try {
            return box.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Everything the app wrote to the box so far, as text. */
    private String written() {
        try {
            InputStream sink = shadowOf(socket()).getOutputStreamSink();
            while (sink.available() > 0) written.write(sink.read());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(written.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
