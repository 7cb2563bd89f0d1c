/*
 * Runs the driver app end to end under HostRunner against a local BackendServer, checking both its
 * screens and the trip state the backend keeps. Most tests go through acceptATrip (sign in, go
 * ready, get a dispatched request, accept it); some then use serveATrip to slide into serving, and
 * drive feeds simulated GPS fixes north of Host.LAT. Each test reads the backend through the
 * tripId that acceptATrip stores. driven and fixTime carry the car's position and fix clock from
 * one drive call to the next within a test; JUnit builds a fresh instance per test, so they start
 * at zero each time. setUp starts the backend before the host, and tearDown stops them in reverse
 * order.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.Normalizer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;

/** Jobs of the trip from its acceptance to the payment. */
@RunWith(HostRunner.class)
public class TripJobsTest {
    /**
     * The number signed in with, and also the key under which backend.isReady reports the driver
     * as ready.
     */
    private static final String PHONE = "0901234567";
    /**
     * 0.001 degrees of latitude is about 111 m (0.001 × 111,320), so the default pick-up point is
     * a short way north of the device's place, at the same longitude.
     */
    private static final double PICKUP_LAT = Host.LAT + 0.001, PICKUP_LNG = Host.LNG;
    private BackendServer backend;
    private Host host;
    /**
     * Degrees per 25 m step, about 0.0002246; 40 steps make 1 km and 80 make 2 km.
     */
    private static final double STEP = 25 / 111_320.0; // 25 m of latitude
    /**
     * Set by each acceptATrip from the backend's dispatch; every later backend lookup in a test
     * uses it.
     */
    private int tripId;
    /**
     * Fixes sent so far in this test; never reset inside a test, so a second drive call continues
     * north from where the first stopped, and the car sits at Host.LAT + driven × STEP.
     */
    private int driven;
    /**
     * Time stamp of the last simulated fix; zero means no fix has been sent yet.
     */
    private long fixTime;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
    }

    @After
    public void tearDown() {
        host.shutDown();
        backend.stop();
    }

    /**
     * The accepted trip shows the passenger; "invite passenger" sends where the car is (the Geocoder knows
     * nothing here, so the fallback lookup names it); sliding "passenger on board" starts serving (status 2).
     */
    @Test
    public void acceptedTripPicksUpThePassenger() {
        // tvAddress is filled after the activity opens, so the test polls for the address the
        // request was dispatched with.
        TaxiAcceptActivity accept = acceptATrip();
        assertTrue(host.runUntil(Driver.WAIT, () -> "Hồ Gươm, Hoàn Kiếm".equals(text(accept, R.id.tvAddress))));
        // s turns a whole Double into its integer text and a missing key into "", so the backend's
        // value compares with the label as shown.
        assertEquals(s(backend.tripState(tripId), "fullname"), text(accept, R.id.tvFullName));
        // The waving record's address differs from the dispatched one; it is the name of where the
        // car stands, found by the fallback lookup.
        accept.findViewById(R.id.tvInvitePassenger).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.records("driver:waving").stream()
                .anyMatch(r -> "Hồ Hoàn Kiếm, Hoàn Kiếm, Hà Nội".equals(((Map<?, ?>) r.get("data")).get("address")))));
        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false); // slid across

        // Sliding the switch to unchecked is what starts serving.
        assertNotNull(host.waitFor(TaxiServingActivity.class, Driver.WAIT));
        // Status 2 is the serving state the slide sets on the backend.
        assertEquals(2, ((Number) backend.tripState(tripId).get("status")).intValue());
        assertTrue(accept.isFinishing() || accept.isDestroyed());
    }

    /**
     * The unlock rule: with a pick-up radius, the driver far from the pick-up point can't confirm
     * the passenger; arriving there sends the passenger "arrived" once and unlocks the pick-up.
     */
    @Test
    public void pickUpIsUnlockedOnlyNearThePickupPoint() {
        // A 200 m pick-up radius is what turns the unlock rule on for this test.
        backend.companySetting("radius_allow_serving", 200);
        // 40 steps × 25 m puts the passenger 1000 m north, while the car stays at the device's
        // place.
        TaxiAcceptActivity accept = acceptATrip(Host.LAT + 40 * STEP); // 1 km north
        assertTrue(host.runUntil(Driver.WAIT, () -> accept.findViewById(R.id.tvChat).isShown()));

        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false);
        // Half a second lets the refusal dialog appear before it is looked up by its tag.
        host.run(Duration.ofMillis(500));
        DialogFragment notice = (DialogFragment) accept.getSupportFragmentManager().findFragmentByTag("NotifyDialog");
        assertTrue(Host.texts(notice.getDialog().getWindow().getDecorView()).contains("đến gần điểm đón"));
        // The refused slide leaves the trip at status 1, the accepted state.
        assertEquals(1, ((Number) backend.tripState(tripId).get("status")).intValue());
        notice.dismiss();

        // driven reaches 34, so the car is 34 × 25 = 850 m north, 150 m short of the 1000 m
        // pick-up point and inside the 200 m radius.
        drive(34); // 150 m from the pick-up point
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.chat(tripId).stream()
                .anyMatch(m -> "Tài xế đã tới. Khách hàng vui lòng ra xe".equals(nfc(m.get("message"))))));
        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false);
        assertNotNull(host.waitFor(TaxiServingActivity.class, Driver.WAIT));
        assertEquals(2, ((Number) backend.tripState(tripId).get("status")).intValue());
        // One chat message only: the "arrived" notice, sent once even though the car reported many
        // fixes inside the radius.
        assertEquals(1, backend.chat(tripId).size());
    }

    /** The driver cancels the accepted trip with a reason; the trip is cancelled and Home is back. */
    @Test
    public void driverCancelsTheAcceptedTripWithAReason() {
        TaxiAcceptActivity accept = acceptATrip();
        accept.findViewById(R.id.tvCancel).performClick();
        host.run(Duration.ofMillis(500));
        // Clicking Cancel opens the reasons dialog, taken here as the latest dialog shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // Confirming with no reason picked must be refused with a toast.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.run(Duration.ofMillis(200));
        assertEquals(accept.getString(R.string.error_reason_cancel_nocheck), ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = (RecyclerView) dialog.findViewById(R.id.rvCancelType);
        // The last row is the typed-in reason; picking it without text gives a different refusal.
        Driver.tapRow(host, reasons, reasons.getAdapter().getItemCount() - 1); // "other": typed in
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        host.run(Duration.ofMillis(200));
        assertEquals(accept.getString(R.string.error_reason_cancel_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) (View) dialog.findViewById(R.id.etOrther)).setText("Xe hỏng");
        // A non-empty typed reason lets the cancel go through.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertTrue(host.runUntil(Driver.WAIT, () -> accept.isDestroyed() && host.top() instanceof HomeActivity));
        Map<String, Object> trip = backend.tripState(tripId);
        // Status 4 is the cancelled state; cancel_by and reason record who cancelled and the typed
        // text.
        assertEquals(4, ((Number) trip.get("status")).intValue());
        assertEquals("driver", trip.get("cancel_by"));
        assertEquals("Xe hỏng", trip.get("reason"));
    }

    /** The passenger cancels; the cancel pop-up tells the driver, OK finishes the trip and returns Home. */
    @Test
    public void tripCancelledByThePassengerReturnsHome() {
        TaxiAcceptActivity accept = acceptATrip();
        // The backend pushes the passenger's cancel to the app, which shows the message in
        // CancelTripDialog.
        backend.cancelByPassenger(tripId, "Khách đổi ý");

        CancelTripDialog cancel = host.waitFor(CancelTripDialog.class, Driver.WAIT);
        assertNotNull(cancel);
        assertEquals("Khách đổi ý", text(cancel, R.id.txtMessageCancelFromServer));
        cancel.findViewById(R.id.ok_button).performClick();

        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() instanceof HomeActivity && accept.isDestroyed()));
        // The finish report reaches the backend after OK, so it is polled for separately.
        assertTrue(host.runUntil(Driver.WAIT, () -> !backend.records("driver:finish").isEmpty()));
        // messageid carries the trip id; s renders a whole Double without ".0" so it matches
        // String.valueOf(tripId).
        assertEquals(String.valueOf(tripId), s((Map<String, Object>) backend.records("driver:finish").get(0).get("data"), "messageid"));
    }

    /** After a restart in the middle of a trip, the app goes back to the trip's screen (serving). */
    @Test
    public void restartDuringTheTripResumesIt() {
        serveATrip();
        // Only the app is shut down; the backend keeps the trip in status 2.
        host.shutDown();

        // Relaunching from InitActivity must find the running trip and skip Home.
        host.launch(InitActivity.class);
        assertNotNull(host.waitFor(TaxiServingActivity.class, Driver.WAIT));
    }

    /** While serving with box 3, the meter is estimated from the GPS distance driven. */
    @Test
    public void servingMeterCountsTheDistanceDriven() {
        TaxiServingActivity serving = serveATrip();
        // The meter view appears only once the serving screen has set up box 3, so the test waits
        // for it.
        assertTrue(host.runUntil(Driver.WAIT, () -> serving.findViewById(R.id.tvMoneySmartBox) != null));
        long opening = amount(text(serving, R.id.tvMoneySmartBox));

        // 80 fixes × 25 m = 2 km north; the checks below ask for 1.5 km to leave slack for fixes
        // the meter skips.
        drive(80); // 2 km

        assertTrue(kilometres(text(serving, R.id.tvDistanceSmartBox)) >= 1.5);
        assertTrue(amount(text(serving, R.id.tvMoneySmartBox)) > opening);
        // The distance is also reported to the backend, in kilometres.
        assertTrue(((Number) backend.tripState(tripId).get("distance")).doubleValue() >= 1.5);
    }

    /** The full-screen meter shows the serving meter's money and distance and follows the drive. */
    @Test
    public void fullScreenMeterFollowsTheTrip() {
        TaxiServingActivity serving = serveATrip();
        // The first 40 fixes give about 1 km before the full-screen meter is opened.
        drive(40);
        serving.findViewById(R.id.rlSmartCar).performClick();
        MoneyDistanceDetailActivity meter = host.waitFor(MoneyDistanceDetailActivity.class, Driver.WAIT);
        assertNotNull(meter);
        assertEquals(text(serving, R.id.tvMoneySmartBox), text(meter, R.id.tvMoney));
        // Distances may be written in different units or precision on the two screens, so they are
        // compared in km within 50 m.
        assertEquals(kilometres(text(serving, R.id.tvDistanceSmartBox)), kilometres(text(meter, R.id.tvDistance)), 0.05);

        // driven goes from 40 to 80, so 2 km in all, and the meter must keep following while it is
        // on top.
        drive(40);
        assertTrue(kilometres(text(meter, R.id.tvDistance)) >= 1.5);
        assertEquals(text(serving, R.id.tvMoneySmartBox), text(meter, R.id.tvMoney));
        meter.findViewById(R.id.tvClose).performClick();
        assertNotNull(host.waitFor(TaxiServingActivity.class, Driver.WAIT));
    }

    /** The driver enters the destination: searched, picked, shown and sent to the backend. */
    @Test
    public void destinationEnteredWhileServing() {
        TaxiServingActivity serving = serveATrip();
        assertTrue(host.runUntil(Driver.WAIT, () -> serving.findViewById(R.id.btEndAddress) != null
                && serving.findViewById(R.id.btEndAddress).isShown()));
        serving.findViewById(R.id.btEndAddress).performClick();
        SearchAddressActivity search = host.waitFor(SearchAddressActivity.class, Driver.WAIT);
        assertNotNull(search);
        // The fallback place lookup answers this search with the airport row checked below.
        Driver.type(search, R.id.etSearch, "Nội Bài");
        RecyclerView places = search.findViewById(R.id.rvData);
        assertTrue(host.runUntil(Driver.WAIT, () -> places.getChildCount() > 0));
        Driver.tapRow(host, places, 0);

        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() == serving));
        // The destination reaches the backend asynchronously after the serving screen is back on
        // top.
        assertTrue(host.runUntil(Driver.WAIT, () -> "Sân bay Nội Bài, Sóc Sơn, Hà Nội".equals(backend.tripState(tripId).get("address_end"))));
        assertEquals(21.2187, ((Number) backend.tripState(tripId).get("lat_end")).doubleValue(), 1e-6);
        assertEquals("Sân bay Nội Bài, Sóc Sơn, Hà Nội", text(serving, R.id.tvAddress));
    }

    /** A passenger's message pops up over the app; Reply opens the chat, where the driver picks a template and answers. */
    @Test
    public void chatWithThePassenger() {
        // Overlay permission is granted so the chat pop-up can be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        TaxiAcceptActivity accept = acceptATrip();
        assertTrue(host.runUntil(Driver.WAIT, () -> accept.findViewById(R.id.tvChat).isShown()));

        backend.passengerChat(tripId, "Em đứng ở cổng chính");
        // popup() finds the pop-up among all windows by its reply button, so it is polled until
        // shown.
        assertTrue(host.runUntil(Driver.WAIT, () -> popup() != null));
        // The page text is passed as the failure message so a miss shows what the pop-up held.
        assertTrue(Host.texts(popup()), Host.texts(popup()).contains("Em đứng ở cổng chính"));
        // The pop-up also names the sender, taken from the trip's passenger.
        assertTrue(Host.texts(popup()), Host.texts(popup()).contains("Hoàng Thu Hà"));
        popup().findViewById(R.id.btReply).performClick();

        ChatActivity chat = host.waitFor(ChatActivity.class, Driver.WAIT);
        assertNotNull(chat);
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(chat.findViewById(R.id.rvChat)).contains("Em đứng ở cổng chính")));
        Driver.tap(chat, R.id.btSuggestMessage);
        RecyclerView templates = chat.findViewById(R.id.rvSuggestMessage);
        // The two built-in templates, written the way Host.texts joins row texts with " | ".
        String first = "Tôi đang đến, vui lòng đợi trong giây lát.", fixed = first + " | Tôi đã đến điểm đón.";
        assertTrue(host.runUntil(Driver.WAIT, () -> templates.getChildCount() > 0));
        // Row index 2 is the add row, whose counter shows two of three template slots used.
        assertEquals(fixed + " | + Thêm tin nhắn mẫu (2/3)", Host.texts(templates));
        // Tapping the add row's text opens the dialog for a new template.
        templates.getChildAt(2).findViewById(R.id.tvMessage).performClick();     // the driver adds a template
        View add = Driver.dialog(host, chat, "AddMessageTemplateFragment").getView();
        ((EditText) add.findViewById(R.id.etMessage)).setText("Tôi đang kẹt xe.");
        add.findViewById(R.id.btSave).performClick();
        // The new template is inserted before the add row, which now counts 3/3.
        assertTrue(host.runUntil(Driver.WAIT, () -> (fixed + " | Tôi đang kẹt xe. | + Thêm tin nhắn mẫu (3/3)").equals(Host.texts(templates))));
        // Index 2 now holds the driver's template, so its delete icon is tapped.
        templates.getChildAt(2).findViewById(R.id.ivDelete).performClick();       // and deletes it
        Driver.dialog(host, chat, "EditDeleteMessageTemplateFragment").getView().findViewById(R.id.btDelete).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> (fixed + " | + Thêm tin nhắn mẫu (2/3)").equals(Host.texts(templates))));
        // Tapping a template copies its text into the message field rather than sending it.
        templates.getChildAt(0).findViewById(R.id.tvMessage).performClick();
        assertEquals(first, text(chat, R.id.etChat));
        Driver.type(chat, R.id.etChat, "Anh tới ngay");
        chat.findViewById(R.id.btSend).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.chat(tripId).stream()
                .anyMatch(m -> "Anh tới ngay".equals(m.get("message")) && ((Number) m.get("user_type")).intValue() == 2)));
        assertTrue(host.runUntil(Driver.WAIT, () -> Host.texts(chat.findViewById(R.id.rvChat)).contains("Anh tới ngay")));
        assertTrue(chat.findViewById(R.id.btSendImage).isShown());      // the field is empty again: a picture can be sent
    }

    /** "Payment" locks the estimated fare on the backend and opens the invoice. */
    @Test
    public void paymentLocksTheFareAndOpensTheInvoice() {
        TaxiServingActivity serving = serveATrip();
        // The fare is read after driving 2 km so it is above the opening amount.
        drive(80);
        long fare = amount(text(serving, R.id.tvMoneySmartBox));

        serving.findViewById(R.id.btPayment).performClick();

        assertNotNull(host.waitFor(InvoiceActivity.class, Driver.WAIT));
        Map<String, Object> trip = backend.tripState(tripId);
        // The fare shown on the meter is the one the backend records when payment is pressed.
        assertEquals(fare, ((Number) trip.get("money_trip")).longValue());
        assertEquals(kilometres(text(serving, R.id.tvDistanceSmartBox)), ((Number) trip.get("distance")).doubleValue(), 0.05);
        // The last fix is 80 steps north, so the end latitude is Host.LAT + 80 × STEP.
        assertEquals(Host.LAT + driven * STEP, ((Number) trip.get("lat_end")).doubleValue(), 1e-6);
    }

    // ------------------------------------------------------------------ helpers

    /** acceptATrip, then the driver slides "passenger on board": TaxiServingActivity opens. */
    private TaxiServingActivity serveATrip() {
        TaxiAcceptActivity accept = acceptATrip();
        ((CompoundButton) accept.findViewById(R.id.btn_accept)).setChecked(false);
        TaxiServingActivity serving = host.waitFor(TaxiServingActivity.class, Driver.WAIT);
        assertNotNull(serving);
        return serving;
    }

    /** The car drives on north from the device's place, 25 m every 3 s (30 km/h). */
    private void drive(int fixes) {
        // driven is raised before each fix, so the first fix is one step north, not at the start
        // point.
        for (int i = 0; i < fixes; i++) {
            driven++;
            // 25 m in 3 s is about 8.33 m/s, which is 30 km/h.
            gps(Host.LAT + driven * STEP, Host.LNG, 25 / 3f);
            // Only 500 ms of app time passes per fix while fix times advance 3 s, so a 2 km drive
            // runs in 40 s of app time.
            host.run(Duration.ofMillis(500));
        }
    }

    /**
     * The device's GPS reports a fix with its speed, 3 s after the last one (a car driving at that
     * speed), while the test lets the app run for less.
     */
        private void gps(double lat, double lng, float speed) {
        // The first fix takes the wall clock; each later one is exactly 3000 ms after the one
        // before.
        fixTime = fixTime == 0 ? System.currentTimeMillis() : fixTime + 3000;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A 5 m accuracy keeps the fix precise enough for the app to count.
        fix.setAccuracy(5);
        fix.setSpeed(speed);
        fix.setTime(fixTime);
        // The elapsed time comes from the test's SystemClock, so fixes look fresh to the app.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands the fix to the app's registered location listeners.
        shadowOf(manager).simulateLocation(fix);
    }

    /** Signs in, goes ready, gets a passenger's request and accepts it: TaxiAcceptActivity opens. */
    private TaxiAcceptActivity acceptATrip() {
        return acceptATrip(PICKUP_LAT);
    }

    /** The same, the passenger waiting at the latitude, north of the device's place. */
    private TaxiAcceptActivity acceptATrip(double pickupLat) {
        // Each trip starts from a fresh launch of the app's first screen.
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        // Sign-in leaves the driver ready; the backend only dispatches to ready drivers.
        assertTrue("ready", host.runUntil(Driver.WAIT, () -> backend.isReady(PHONE)));
        // The car reports a standing fix at the device's place before the request, so distances to
        // the pick-up point are known.
        gps(Host.LAT, Host.LNG, 0);
        tripId = backend.dispatchRequest("Hồ Gươm, Hoàn Kiếm", pickupLat, PICKUP_LNG);
        RecyclerView list = home.findViewById(R.id.listMessage);
        // The request row is bound asynchronously, so the test polls for a visible accept button.
        assertTrue("request shown", host.runUntil(Driver.WAIT, () -> shown(list, R.id.btnAccept) != null));
        shown(list, R.id.btnAccept).performClick();
        // 300 ms lets the confirmation dialog appear before it is taken as the latest dialog.
        host.run(Duration.ofMillis(300));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btAcceptRequest).performClick();
        TaxiAcceptActivity accept = host.waitFor(TaxiAcceptActivity.class, Driver.WAIT);
        assertNotNull(accept);
        return accept;
    }

    /**
     * Returns the first visible view with the id among the list's attached rows, or null when no
     * row has one on screen.
     */
    private static View shown(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /** The chat pop-up drawn over the other apps, or null. */
    private static View popup() {
        // Overlay views are added straight to the window manager, so they are found through its
        // shadow's view list.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v.findViewById(R.id.btReply) != null) return v;
        }
        return null;
    }

    /** The text in composed form (the app writes some Vietnamese with combining marks). */
    private static String nfc(Object text) {
        // Turns base letters followed by combining marks into single precomposed characters, so
        // strings typed either way compare equal.
        return Normalizer.normalize(String.valueOf(text), Normalizer.Form.NFC);
    }

    /** "12,500 đ" -> 12500. */
    private static long amount(String money) {
        // Drops every non-digit, so "12,500 đ" becomes "12500"; a string with no digit throws
        // NumberFormatException.
        return Long.parseLong(money.replaceAll("[^0-9]", ""));
    }

    /** "1.8 km", "850 m", "1.849km" -> km. */
    private static double kilometres(String distance) {
        // Spaces are removed first so "1.8 km" and "1.849km" parse the same way.
        String d = distance.replace(" ", "");
        // "km" is tested before "m" because "km" ends with "m"; "850 m" gives 850 / 1000 = 0.85.
        return d.endsWith("km") ? Double.parseDouble(d.replace("km", "")) : Double.parseDouble(d.replace("m", "")) / 1000;
    }

    /**
     * Returns null when the view is not in the activity, so pollers can wait for it to appear.
     */
    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String s(Map<String, Object> map, String key) {
        Object v = map.get(key);
        // Whole Double values print without ".0", e.g. 12.0 gives "12", so they match integer
        // text.
        if (v instanceof Double && (Double) v == Math.floor((Double) v)) return String.valueOf(((Double) v).longValue());
        // A missing or null value gives "" instead of "null".
        return v == null ? "" : String.valueOf(v);
    }
}
