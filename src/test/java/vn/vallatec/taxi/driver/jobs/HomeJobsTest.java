/*
 * Robolectric tests, run by HostRunner, that drive the driver app's Home screen against a local
 * BackendServer and check both what the screen shows and what the backend recorded. Each test gets
 * a fresh backend and Host, signs in through onlineHome, then clicks views, pushes events from the
 * backend side (requests, cancellations, queue removals, restart orders) and polls with
 * host.runUntil until a condition holds within a time bound. Dialogs are found by their visible
 * texts through ShadowDialog, so the helpers near the end are shared by most tests. The order of
 * steps matters: the driver must be connected and ready before requests are dispatched or buttons
 * such as stand queueing and pick-up are used.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.host.ShadowLocationServices;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;

/** Jobs of the Home screen. */
@RunWith(HostRunner.class)
public class HomeJobsTest {
    private static final String PHONE = "0901234567";
    /**
     * Uses the same bound as the Driver sign-in helpers, so every plain wait in these tests allows
     * the same time; only the heat map, QR code and connection waits set their own longer bounds.
     */
    private static final Duration WAIT = Driver.WAIT;
    private static final String READY_MESSAGE = "Bạn đang sẵn sàng, chờ khách đặt xe.";
    private static final String UNREADY_MESSAGE = "Bạn đang nghỉ, bật Sẵn sàng để nhận khách.";
    /**
     * Created anew for each test in setUp and stopped in tearDown, so data such as trips, queue
     * numbers and records never carries over between tests.
     */
    private BackendServer backend;
    private Host host;

    @Before
    public void setUp() throws Exception {
        // The server is started on two fixed ports before the Host exists, so the app already has
        // a backend to reach when it is launched.
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
    }

    @After
    public void tearDown() {
        // The host goes down first, while the backend it talks to is still running, and the
        // backend is stopped last.
        host.shutDown();
        backend.stop();
    }

    @Test
    public void goOnlineAndOffline() {
        HomeActivity home = onlineHome();
        assertTrue(backend.isReady(PHONE));
        // The placeholder text in the request list is the on-screen sign of the ready state; it
        // can lag behind the backend's view, so it is polled rather than read once.
        assertTrue(host.runUntil(WAIT, () -> requestList(home).contains(READY_MESSAGE)));
        SwitchCompat onOff = home.findViewById(R.id.swOnOff);
        assertTrue(onOff.isChecked());

        // A click toggles the switch; the backend state is polled first, and the list text after
        // it, because both are updated asynchronously.
        onOff.performClick();
        assertTrue(host.runUntil(WAIT, () -> !backend.isReady(PHONE)));
        assertTrue(host.runUntil(WAIT, () -> requestList(home).contains(UNREADY_MESSAGE)));
        assertFalse(onOff.isChecked());
        assertEquals("0", last(backend.records("driver-ready")).get("ready"));

        onOff.performClick();
        assertTrue(host.runUntil(WAIT, () -> backend.isReady(PHONE)));
        assertTrue(host.runUntil(WAIT, () -> requestList(home).contains(READY_MESSAGE)));
        assertEquals("1", last(backend.records("driver-ready")).get("ready"));
    }

    @Test
    public void incomingRequestAppearsInTheListAndLeavesWhenThePassengerCancels() {
        HomeActivity home = onlineHome();
        // The returned trip id is used later to match the app's driver:received report for this
        // exact request.
        int id = backend.dispatchRequest("Hồ Hoàn Kiếm, Hà Nội", 21.0288, 105.8525);
        RecyclerView list = home.findViewById(R.id.listMessage);
        // The accept button only exists once the request row is bound, so its presence is the
        // signal that the request has reached the list.
        assertTrue(host.runUntil(WAIT, () -> list.findViewById(R.id.btnAccept) != null));
        // 180 m from the driver at Host.LAT/LNG; paid in cash.
        assertEquals("180 m | Tiền mặt | Nhận khách", requestList(home));
        // Besides showing the request, the app must acknowledge it to the backend with a
        // driver:received record of type "request" for this id.
        assertTrue(host.runUntil(WAIT, () -> received(id, "request")));

        // The passenger cancels with an empty reason; the row must vanish and the ready
        // placeholder must return in its place.
        backend.cancelByPassenger(id, "");
        assertTrue(host.runUntil(WAIT, () -> list.findViewById(R.id.btnAccept) == null));
        assertTrue(host.runUntil(WAIT, () -> requestList(home).contains(READY_MESSAGE)));
    }

    @Test
    public void acceptARequestFromHome() {
        HomeActivity home = onlineHome();
        int id = backend.dispatchRequest("Hồ Hoàn Kiếm, Hà Nội", 21.0288, 105.8525);
        Dialog confirm = confirmDialogOf(home);
        // The confirm dialog's texts must include the address passed to dispatchRequest, which
        // shows the dialog belongs to this request.
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("Hồ Hoàn Kiếm, Hà Nội"));

        confirm.findViewById(R.id.btAcceptRequest).performClick();
        // Accepting opens TaxiAcceptActivity; waitFor yields null if it never appears, which the
        // assertNotNull catches.
        assertNotNull(host.waitFor(TaxiAcceptActivity.class, WAIT));
        Map<String, Object> trip = backend.tripState(id);
        // The backend trip must now hold status 1 and driver id 101, the values the test expects
        // after an accepted request.
        assertEquals(1, ((Number) trip.get("status")).intValue());
        assertEquals(101, ((Number) trip.get("driver_id")).intValue());
    }

    @Test
    public void declineARequestFromHome() {
        HomeActivity home = onlineHome();
        int id = backend.dispatchRequest("Hồ Hoàn Kiếm, Hà Nội", 21.0288, 105.8525);
        confirmDialogOf(home).findViewById(R.id.btCancelRequest).performClick();
        // A trip that nobody has declined yet may have no declined_by field, so getOrDefault with
        // an empty list keeps the check false instead of failing on a missing value.
        assertTrue(host.runUntil(WAIT, () -> !((List<?>) backend.tripState(id).getOrDefault("declined_by", List.of())).isEmpty()));
        assertTrue(host.runUntil(WAIT, () -> requestList(home).contains(READY_MESSAGE)));
        // Declining leaves the trip at status 0, the same status it has while still offered, and
        // the Home list goes back to the ready message.
        assertEquals(0, ((Number) backend.tripState(id).get("status")).intValue());
    }

    /** The home map follows the driver, its + and - buttons zoom it a level, and it builds the heat map. */
    @Test
    public void homeMapFollowsTheDriverAndBuildsTheHeatMap() {
        HomeActivity home = onlineHome();
        host.moveTo(21.0300, 105.8500);
        // The latitude is compared exactly because the simulated position is expected to reach
        // currentLocation unchanged.
        assertTrue(host.runUntil(WAIT, () -> home.currentLocation != null && home.currentLocation.getLatitude() == 21.0300));
        // googleMap is not public, so it is read by reflection to see the camera position.
        GoogleMap map = ReflectionHelpers.getField(home, "googleMap");
        float zoom = map.getCameraPosition().zoom;
        ViewGroup zoomButtons = home.findViewById(R.id.llZoomControl);
        zoomButtons.getChildAt(0).performClick();
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0);
        zoomButtons.getChildAt(1).performClick();
        assertEquals(zoom, map.getCameraPosition().zoom, 0);
        // Home asks for the heat map 10 s after its active check, only over a socket that is up by then, and once in
        // 10 minutes. On a busy machine the socket can come up later, so the check is made again now that it is up.
        ReflectionHelpers.setField(home.homePresenter, "heatmapTime", 0L);
        home.homePresenter.checkActive();
        // The longer bound covers the 10-second delay before the heat map request, plus its reply,
        // on a slow machine.
        assertTrue(host.runUntil(Duration.ofSeconds(120), () -> home.heatmapProvider != null));
    }

    @Test
    public void ratingPanelAndLevelStatistics() {
        HomeActivity home = onlineHome();
        View panel = home.findViewById(R.id.flRatingDashboard);
        // The level text appears only once the rating data is loaded, so the panel is read after
        // that.
        assertTrue(host.runUntil(WAIT, () -> panel.findViewById(R.id.tvLevel) != null));
        String texts = Host.texts(panel);
        // Only the start and end of the joined texts are fixed; the part between them is not
        // checked, and the full text is the failure message.
        assertTrue(texts, texts.startsWith("Đối tác Bạc | Xem thêm | ") && texts.endsWith(" | Điểm tích lũy | 0.0% | Tỷ lệ tự hủy | 4.8 | Đánh giá"));

        panel.findViewById(R.id.tvMoreRating).performClick();
        DashboardStatsActivity dashboard = host.waitFor(DashboardStatsActivity.class, WAIT);
        RecyclerView rows = dashboard.findViewById(R.id.rvHistory);
        // The row's next arrow is present only after the history rows are bound.
        assertTrue(host.runUntil(WAIT, () -> rows.findViewById(R.id.ivNext) != null));
        assertTrue(Host.texts(rows).contains("Nguyễn Văn An | Gia nhập từ 01/01/2023 | Đối tác Bạc"));
        assertTrue(Host.texts(rows).contains("Mục tiêu lên hạng - Vàng"));

        rows.findViewById(R.id.ivNext).performClick();
        StatsDetailActivity detail = host.waitFor(StatsDetailActivity.class, WAIT);
        TabLayout tabs = detail.findViewById(R.id.tlData);
        WebView content = detail.findViewById(R.id.wvContent);
        // The detail page content arrives through loadDataWithBaseURL, so the test waits for that
        // call before reading the tabs.
        assertTrue(host.runUntil(WAIT, () -> shadowOf(content).getLastLoadDataWithBaseURL() != null));
        assertEquals("Đồng | Bạc | Vàng", Host.texts(tabs));
        // The second tab, position 1, is selected, which matches the level the rating panel
        // showed.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("Hoàn thành 150 chuyến/tháng, đánh giá từ 4.5", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void queueAtATaxiStandSeeTheQueuedDriversAndLeave() {
        HomeActivity home = onlineHome();
        Button order = joinNearestStand(home);
        assertEquals("Hủy xếp tài", order.getText().toString());
        assertEquals("1 | Điểm xếp tài Nhà hát Lớn", Host.texts(home.findViewById(R.id.rlOrderLocation)));
        assertEquals(1, backend.queueNumber(PHONE));

        // The operator list icon opens a dialog with the driver's name and taxi code; its OK
        // button closes it.
        home.findViewById(R.id.ivListOperator).performClick();
        waitForDialog("Tên: Nguyễn Văn An | Số tài: LC001").findViewById(R.id.btOk).performClick();

        // Tapping the button again asks for confirmation; the positive action leaves the queue, so
        // the label goes back and the backend queue number drops to 0.
        order.performClick();
        ((MaterialDialog) waitForDialog("Bạn có muốn hủy xếp tài?")).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(host.runUntil(WAIT, () -> order.getText().toString().equals("Xếp tài")));
        assertEquals(0, backend.queueNumber(PHONE));
    }

    @Test
    public void operatorTakesTheDriverOutOfTheStandQueue() {
        HomeActivity home = onlineHome();
        Button order = joinNearestStand(home);
        // The removal comes from the backend side with an empty reason, and the app must tell the
        // driver with a dialog.
        backend.removeFromQueue(PHONE, "");
        waitForDialog("Lượt xếp tài của bạn đã bị hủy.");
        // This is read without waiting, because by the time the dialog is shown the button label
        // has already been reset.
        assertEquals("Xếp tài", order.getText().toString());
    }

    @Test
    public void guestPickUpStartsATripFromTheStreet() {
        HomeActivity home = onlineHome();
        // Street pick-up needs a known position, so the test waits for LocationService to have one
        // before tapping.
        assertTrue(host.runUntil(WAIT, () -> LocationService.getLastLocation() != null));
        home.findViewById(R.id.btnPickUp).performClick();
        ((MaterialDialog) waitForDialog("Xác nhận đón khách vãng lai?")).getActionButton(DialogAction.POSITIVE).performClick();

        assertNotNull(host.waitFor(TaxiServingActivity.class, WAIT));
        // The new trip id is not returned to the test, so it is taken from the driver's
        // current_trip in the backend state.
        Map<String, Object> trip = backend.tripState(((Number) backend.driverState(PHONE).get("current_trip")).intValue());
        // Status 2 and request_from_app 4 are the values the test expects for a trip started from
        // the street.
        assertEquals(2, ((Number) trip.get("status")).intValue());
        assertEquals(4, ((Number) trip.get("request_from_app")).intValue());
        // The pick-up address is the geocoder's answer for the driver's position.
        assertEquals("Hồ Hoàn Kiếm, Hoàn Kiếm, Hà Nội", trip.get("address"));
        // The trip's latitude must be the host's starting latitude to within 1e-6.
        assertEquals(Host.LAT, ((Number) trip.get("lat")).doubleValue(), 1e-6);
    }

    @Test
    public void deviceAndConnectionStatusCheck() {
        HomeActivity home = onlineHome();
        // The status screen is opened only after the backend holds a position for the driver.
        assertTrue(host.runUntil(WAIT, () -> backend.driverState(PHONE).get("lat") != null));
        shadowOf(home).clickMenuItem(R.id.action_check_network);
        CheckStatusDriverActivity status = host.waitFor(CheckStatusDriverActivity.class, WAIT);
        TextView address = status.findViewById(R.id.tvCurrentLocation);
        // The address is filled in later by the geocoder, so it is polled while the other fields
        // are read directly.
        assertTrue(host.runUntil(WAIT, () -> address.getText().toString().equals("Hồ Hoàn Kiếm, Hoàn Kiếm, Hà Nội")));
        assertEquals("Bình thường", text(status, R.id.tvStatus));
        assertEquals("Bình thường", text(status, R.id.tvGPSStatus));
        assertEquals("Đang kết nối", text(status, R.id.tvServerConnectionStatus));
        assertEquals("LC001", text(status, R.id.tvTaxiCode));
        assertEquals("30A-123.45", text(status, R.id.tvDriverNumber));
    }

    @Test
    public void resetTransactionClearsAStuckTrip() {
        HomeActivity home = onlineHome();
        int id = backend.dispatchRequest("Hồ Hoàn Kiếm, Hà Nội", 21.0288, 105.8525);
        // The trip is accepted first, so there is an open transaction to reset.
        confirmDialogOf(home).findViewById(R.id.btAcceptRequest).performClick();
        TaxiAcceptActivity accept = host.waitFor(TaxiAcceptActivity.class, WAIT);
        assertNotNull(accept);

        shadowOf(accept).clickMenuItem(R.id.action_resetTransaction);
        ((MaterialDialog) waitForDialog(accept.getString(R.string.confirm_reset_transaction))).getActionButton(DialogAction.POSITIVE).performClick();
        // After the reset the app goes back to Home; the backend marks the trip status 4 with
        // cancel_by "reset" and clears current_trip.
        assertNotNull(host.waitFor(HomeActivity.class, WAIT));
        assertTrue(host.runUntil(WAIT, () -> ((Number) backend.tripState(id).get("status")).intValue() == 4));
        assertEquals("reset", backend.tripState(id).get("cancel_by"));
        assertFalse(backend.driverState(PHONE).containsKey("current_trip"));
        // The last driver:reset record must name this trip id as its messageid, whether stored as
        // a number or not, since it is read through Number.
        assertEquals(id, ((Number) ((Map<?, ?>) last(backend.records("driver:reset")).get("data")).get("messageid")).intValue());
    }

    @Test
    public void restartAppFromTheDrawer() {
        HomeActivity home = onlineHome();
        tapDrawerItem(home, "Khởi động lại");
        // A restart must put a new HomeActivity on top; the check on identity rules out the old
        // instance still being there.
        assertTrue(host.runUntil(WAIT, () -> host.top() instanceof HomeActivity && host.top() != home));
        assertTrue(home.isFinishing() || home.isDestroyed());
    }

    @Test
    public void restartAppOnTheOperatorsOrder() {
        HomeActivity home = onlineHome();
        // The restart order comes from the backend, not from a tap in the app.
        backend.restartApp(PHONE);
        // The app schedules its own launch and kills its process; the host has no process to
        // kill and start again, so the test ends at the scheduled launch.
        assertTrue(host.runUntil(WAIT, () -> ShadowProcess.wasKilled(Process.myPid())));
        // The launch intent for the package must resolve to InitActivity, the activity the app
        // schedules to start again.
        Intent launch = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
        assertEquals(InitActivity.class.getName(), launch.getComponent().getClassName());
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a non-null result
        // proves the app registered its launch.
        assertNotNull(PendingIntent.getActivity(home, 0, launch, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
    }

    @Test
    public void showTheDriversQrCode() throws Exception {
        HomeActivity home = onlineHome();
        // The menu icon is waited for until it both exists and is shown before it is clicked.
        assertTrue(host.runUntil(WAIT, () -> home.findViewById(R.id.ivQRCodeMenu) != null && home.findViewById(R.id.ivQRCodeMenu).isShown()));
        home.findViewById(R.id.ivQRCodeMenu).performClick();
        // The QR code is drawn on a worker thread.
        ImageView qr = waitForDialog("Khách hàng quét mã QR để thanh toán").findViewById(R.id.ivContent);
        // The bound is 90 seconds because drawing the code on a worker thread can be slow on a
        // busy machine.
        assertTrue(host.runUntil(Duration.ofSeconds(90), () -> qr.getDrawable() != null));
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The pixels are copied row after row with a stride equal to the width, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns the pixels into black and white, and QRCodeReader.decode throws if
        // it finds no code, which is why the method declares Exception.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The backend's QR for the driver: its code and phone.
        assertEquals("LOTUSPAY|DRIVER|LX0101|0901234567", text);
    }

    @Test
    public void fakeGpsForcesTheDriverNotReady() {
        // The company checks its drivers for fake GPS (tester level 2).
        backend.companySetting("tester", 2);
        HomeActivity home = onlineHome();
        // A location marked with setMock(true) carries a current time and elapsed realtime, so it
        // reads as a fresh fix.
        Location mock = new Location(LocationManager.GPS_PROVIDER);
        mock.setLatitude(21.0400);
        mock.setLongitude(105.8400);
        mock.setAccuracy(5);
        mock.setTime(System.currentTimeMillis());
        mock.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        mock.setMock(true);
        // Pushing the fix through the shadow LocationManager delivers it to the app's location
        // listeners.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(mock);

        // The warning dialog, the backend turning the driver not ready, and the switch turning off
        // are all expected after one mock fix.
        MaterialDialog dialog = (MaterialDialog) waitForDialog(home.getString(R.string.dont_fake_gps));
        assertTrue(host.runUntil(WAIT, () -> !backend.isReady(PHONE)));
        assertTrue(host.runUntil(WAIT, () -> !((SwitchCompat) home.findViewById(R.id.swOnOff)).isChecked()));
        // The warning cannot be dismissed without its button, so the driver cannot simply close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button's effect is checked through the host's log, which must mention the
        // developer settings action.
        assertTrue(host.runUntil(WAIT, () -> host.log().stream().anyMatch(line -> line.contains(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS))));
    }

    @Test
    public void radioPlaysTheNewsAndPausesForARequest() {
        // The device plays the backend's news stream (one minute long).
        String stream = backend.apiUrl() + "media/news.wav";
        // ShadowMediaPlayer needs media info for a data source before it can play it; here the
        // source lasts 60000 ms with a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60_000, 100));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from now on is collected, so the test can watch the first one,
        // the radio's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        HomeActivity home = onlineHome();
        View bar = home.findViewById(R.id.flRadio);
        // The radio bar is read only once its media root exists and is shown.
        assertTrue(host.runUntil(WAIT, () -> bar.findViewById(R.id.rlMediaRoot) != null && bar.findViewById(R.id.rlMediaRoot).isShown()));
        assertEquals("Bản tin giao thông", Host.texts(bar));

        bar.findViewById(R.id.ivPlayPause).performClick();
        assertTrue(host.runUntil(WAIT, () -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED));
        assertEquals(DataSource.toDataSource(stream), shadowOf(players.get(0)).getDataSource());

        // An incoming request pauses the radio.
        backend.dispatchRequest("Hồ Hoàn Kiếm, Hà Nội", 21.0288, 105.8525);
        // A new request alone, with no tap, must move that player to PAUSED.
        assertTrue(host.runUntil(WAIT, () -> shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.PAUSED));
    }

    @Test
    public void forcedUpdatePromptOpensTheStore() {
        // The company's current version is newer than the installed one (versionCode 2170).
        backend.companySetting("version_code", 2171);
        // The update check happens during sign-in, so the returned Home is not needed here.
        onlineHome();
        MaterialDialog update = (MaterialDialog) waitForDialog("Đã có phiên bản mới. Vui lòng cập nhật.");
        // The update prompt cannot be cancelled, so the driver has to go to the store.
        assertFalse(shadowOf(update).isCancelable());
        update.getActionButton(DialogAction.POSITIVE).performClick();
        // The store link is checked through the host's log.
        assertTrue(host.runUntil(WAIT, () -> host.log().stream().anyMatch(line -> line.contains("market://details?id=ml.online.driver"))));
    }

    @Test
    public void whatsNewWalkthroughIsShownOnce() {
        // The feature code equals the installed versionCode 2170, which makes Home show the
        // walkthrough.
        backend.companySetting("new_feature_code", 2170);
        HomeActivity home = onlineHome();
        // The walkthrough is a fragment shown by tag, so the test polls the fragment manager until
        // it is added.
        assertTrue(host.runUntil(WAIT, () -> home.getSupportFragmentManager().findFragmentByTag("WalkThroughDialog") != null));
        DialogFragment walkThrough = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("WalkThroughDialog");
        WebView page = walkThrough.getDialog().findViewById(R.id.ivRotation);
        assertEquals(backend.apiUrl() + "pages/whatsnew", shadowOf(page).getLastLoadedUrl());
        View close = walkThrough.getDialog().findViewById(R.id.btClose);
        // The web engine finishes the page.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The close button only becomes visible once the page has finished loading.
        assertTrue(host.runUntil(WAIT, () -> close.getVisibility() == View.VISIBLE));
        close.performClick();
        assertTrue(host.runUntil(WAIT, () -> home.getSupportFragmentManager().findFragmentByTag("WalkThroughDialog") == null));
        // Closing stores 2170 as the cached new-feature code, the value the test checks as the
        // record that the walkthrough was seen.
        assertEquals(2170, home.homePresenter.getDataManager().getPreferStore().getCacheNewFeature());
    }

    /** The company's form 33 opens after sign-in; the back key leaves it open, the page's end link closes it. */
    @Test
    public void form33OpensAfterSignInAndClosesFromItsPage() {
        HomeActivity home = onlineHome();
        // The form is a fragment shown by tag after sign-in, found the same way as the
        // walkthrough.
        assertTrue(host.runUntil(WAIT, () -> home.getSupportFragmentManager().findFragmentByTag("BieuMau33Dialog") != null));
        DialogFragment form = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BieuMau33Dialog");
        WebView page = form.getDialog().findViewById(R.id.wvContent);
        assertEquals(backend.apiUrl() + "pages/report33", shadowOf(page).getLastLoadedUrl());

        // A full back press is both the down and up events, and host.run gives the app 200 ms to
        // react before the dialog is checked.
        form.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        host.run(Duration.ofMillis(200));
        assertTrue(form.getDialog().isShowing());

        // An ordinary backend page is not intercepted, so the WebView loads it itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, backend.apiUrl() + "pages/help"));
        // The page's end link uses its own scheme; intercepting it returns true and closes the
        // form, which the fragment lookup confirms.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tot://mlc/report33"));
        assertTrue(host.runUntil(WAIT, () -> home.getSupportFragmentManager().findFragmentByTag("BieuMau33Dialog") == null));
    }

    /** The envelope opens the inbox; opening an unread message marks it read on both sides and shows its page. */
    @Test
    public void inboxListsTheMessagesAndOpensOne() {
        HomeActivity home = onlineHome();
        // The backend starts with two unread messages, and the cached count must reach 2 before
        // the inbox is opened.
        assertTrue(host.runUntil(WAIT, () -> home.homePresenter.getCacheDataModel().getUnreadInboxNum() == 2));
        shadowOf(home).clickMenuItem(R.id.action_message);
        InboxActivity inbox = host.waitFor(InboxActivity.class, WAIT);
        RecyclerView list = inbox.findViewById(R.id.rvInbox);
        assertTrue(host.runUntil(WAIT, () -> list.getAdapter().getItemCount() == 2));

        // Row 1 is the second row, which here is the message with id "2".
        Driver.tapRow(host, list, 1);
        InboxDetailActivity detail = host.waitFor(InboxDetailActivity.class, WAIT);
        assertNotNull(detail);
        assertEquals("2", detail.getIntent().getStringExtra("inbox_id"));
        // Opening an unread message lowers the cached count by one, from 2 to 1.
        assertEquals(1, home.homePresenter.getCacheDataModel().getUnreadInboxNum());
        WebView page = Host.find(detail.findViewById(R.id.clRoot), WebView.class);
        assertTrue(host.runUntil(WAIT, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>Giá mở cửa điều chỉnh thành 12.000đ.</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        // The backend's inbox_read list must hold only that message, printed as "[2]".
        assertEquals("[2]", String.valueOf(backend.driverState(PHONE).get("inbox_read")));
    }

    /** Signs in and waits until the backend sees the driver connected and ready (auto-ready). */
    private HomeActivity onlineHome() {
        // Sign-in starts from InitActivity, as a real launch would.
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        // The first connection gets its own 30-second bound, and readiness is then awaited with
        // the usual bound, because the app turns ready by itself.
        assertTrue(host.runUntil(Duration.ofSeconds(30), () -> backend.isConnected(PHONE)));
        assertTrue(host.runUntil(WAIT, () -> backend.isReady(PHONE)));
        return home;
    }

    /** Taps "Xếp tài", keeps the nearest stand preselected in the list of stands and confirms. */
    private Button joinNearestStand(HomeActivity home) {
        Button order = home.findViewById(R.id.btnOrderRequest);
        // Stand queueing needs a known position, so the test waits for one before tapping.
        assertTrue(host.runUntil(WAIT, () -> LocationService.getLastLocation() != null));
        order.performClick();
        MaterialDialog stands = (MaterialDialog) waitForDialog("Chọn điểm xếp tài");
        // The stands must be listed in this order; the first one is preselected, so the positive
        // button joins it.
        assertEquals(List.of("Điểm xếp tài Nhà hát Lớn", "Điểm xếp tài Ga Hà Nội", "Điểm xếp tài Hồ Tây"), stands.getItems());
        stands.getActionButton(DialogAction.POSITIVE).performClick();
        // The backend queue and the button label are checked together, so neither side can pass
        // before the other.
        assertTrue(host.runUntil(WAIT, () -> backend.queueNumber(PHONE) == 1 && order.getText().toString().equals("Hủy xếp tài")));
        return order;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the drawer and taps its item with the title. */
    private void tapDrawerItem(HomeActivity home, String title) {
        shadowOf(home).clickMenuItem(android.R.id.home);
        RecyclerView drawer = home.findViewById(R.id.left_drawer);
        // A RecyclerView only binds the rows it shows, so each adapter position is scrolled to and
        // the visible children are searched again.
        for (int position = 0; position < drawer.getAdapter().getItemCount(); position++) {
            drawer.scrollToPosition(position);
            // The short run lets the scroll lay out and bind the new rows before they are
            // searched.
            host.run(Duration.ofMillis(100));
            for (int i = 0; i < drawer.getChildCount(); i++) {
                View item = drawer.getChildAt(i);
                if (title.equals(((TextView) item.findViewById(R.id.text_left)).getText().toString())) {
                    item.performClick();
                    return;
                }
            }
        }
        // No row in the whole list had the title, so the test fails with the title in the message.
        throw new AssertionError("no drawer item " + title);
    }

    /** Waits for a showing dialog whose texts contain the text (the latest such) and returns it. */
    private Dialog waitForDialog(String text) {
        // A one-element array lets the lambda hand back the dialog that made the check pass, since
        // a lambda can only capture effectively final locals.
        Dialog[] found = new Dialog[1];
        assertTrue("no dialog " + text, host.runUntil(WAIT, () -> (found[0] = showingDialog(text)) != null));
        return found[0];
    }

    private static Dialog showingDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is searched from its end, so when older dialogs with the same text are still
        // showing, the most recent one is returned.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // Dialogs that were shown and then dismissed stay in the list, so isShowing is checked
            // before the texts.
            if (dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    /** The texts of the request list on Home (requests or the placeholder message). */
    private static String requestList(HomeActivity home) {
        // Host.texts joins the texts of the view with " | ", which is why exact row texts like the
        // one in the request test can be compared.
        return Host.texts(home.findViewById(R.id.listMessage));
    }

    /** Waits for the request row, taps its accept button and returns the confirm dialog. */
    private Dialog confirmDialogOf(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.listMessage);
        // The tap waits for the first accept button in the list, so it is meant for tests with one
        // request.
        assertTrue(host.runUntil(WAIT, () -> list.findViewById(R.id.btnAccept) != null));
        list.findViewById(R.id.btnAccept).performClick();
        return waitForDialog("Xác nhận đón khách");
    }

    /** Whether the app reported the request with driver:received of the type. */
    private boolean received(int id, String type) {
        for (Map<String, Object> r : backend.records("driver:received")) {
            Map<?, ?> data = (Map<?, ?>) r.get("data");
            // Both ids are compared as text, so a messageid stored as the number 7 or the string
            // "7" matches id 7.
            if (String.valueOf(id).equals(String.valueOf(data.get("messageid"))) && type.equals(data.get("type"))) return true;
        }
        return false;
    }

    private static Map<String, Object> last(List<Map<String, Object>> records) {
        // An empty list fails as an assertion instead of an index error; for three records, the
        // one at index 2 is returned.
        assertFalse(records.isEmpty());
        return records.get(records.size() - 1);
    }
}
