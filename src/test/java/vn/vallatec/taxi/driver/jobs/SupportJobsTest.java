/*
 * Robolectric end-to-end tests that drive the taxi driver app against a local backend through the
 * profile, push notifications, language choice, settings, about and terms pages, support reports,
 * search, map reports, nearby stands, MCC and training. Each test gets a fresh backend and host in
 * setUp, usually launches the init screen and signs in as the seed driver, then taps views and
 * polls with host.runUntil until the screen or the server state matches. Assertions read both
 * sides: the views, dialogs, toasts and notifications, and what the backend recorded for the
 * driver. The private helpers at the end find rows, dialogs, web pages and notifications by their
 * text, and stand in for a finger, the camera and FCM.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.PrivacyActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.utils.SettingsActivity;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService;

/** Jobs of the profile, notifications, language, settings, support pages and tools. */
@RunWith(HostRunner.class)
public class SupportJobsTest {
    /**
     * Phone of the seed driver; used both to sign in and as the key for backend.driverState
     * lookups.
     */
    private static final String PHONE = "0901234567";

    /**
     * Robolectric's application, used for string resources, the notification manager and the
     * shadow that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server per test, so records() and driverState() only hold what the current test
     * caused.
     */
    private BackendServer backend;
    private Host host;

    @Before
    public void setUp() throws Exception {
        backend = new BackendServer().start(8765, 8766);
        // A new host per test; tearDown shuts it down before the backend stops.
        host = new Host();
    }

    @After
    public void tearDown() {
        host.shutDown();
        backend.stop();
        // The app's process ends with the test, and with it the settings it keeps in memory.
        SettingsPreferUtils.getInstance().resetConfigSettings();
    }

    // ---------------------------------------------------------------- profile

    /** The profile shows the driver's data and the driver changes the password. */
    @Test
    public void profileShowsTheDriverAndChangesThePassword() {
        // open signs in and taps the drawer entry, so the profile loads the driver's data from the
        // backend.
        ProfileActivity profile = open("Thông tin cá nhân", ProfileActivity.class);
        // The name arrives from the server after the screen opens, so the test polls rather than
        // reading it at once.
        assertTrue(host.runUntil(Driver.WAIT, () -> text(profile, R.id.fullname_tv).equals("Nguyễn Văn An")));
        assertEquals("LX0101", text(profile, R.id.etDriverCode));

        // The old password is the one the seed driver signs in with; new and confirm entries
        // match.
        changePassword(profile, "123456", "654321", "654321");

        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("Đổi mật khẩu thành công.") != null));
        // The stored value on the server differs from the seed value that the refusal test expects
        // to stay unchanged.
        assertEquals("c3a5d5e3db1f84500ea96e43e1d80fe1", backend.driverState(PHONE).get("password"));
    }

    /** The profile's rules: the entries are checked in order, and the server refuses a wrong old password. */
    @Test
    public void passwordChangeIsRefusedForWrongEntries() {
        ProfileActivity profile = open("Thông tin cá nhân", ProfileActivity.class);
        assertTrue(host.runUntil(Driver.WAIT, () -> !text(profile, R.id.fullname_tv).isEmpty()));

        // Each call leaves the previous entries in place and retypes all three, so only one rule
        // is broken at a time.
        changePassword(profile, "", "654321", "654321");
        closeDialog(app.getString(R.string.wrong_password_old));
        changePassword(profile, "123456", "", "");
        closeDialog(app.getString(R.string.new_password_null));
        // Six characters ending in a space are refused as too short, so the space does not count
        // towards the length.
        changePassword(profile, "123456", "65432 ", "65432 ");
        closeDialog(app.getString(R.string.error_password_less_then_six));
        changePassword(profile, "123456", "654321", "654320");
        closeDialog(app.getString(R.string.wrong_confirm_password));
        // This entry passes every local check and is only refused by the server, whose message
        // comes back as a dialog.
        changePassword(profile, "111111", "654321", "654321");
        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("Mật khẩu cũ không đúng.") != null));

        // Still the seed value: none of the five attempts changed the password on the server.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", backend.driverState(PHONE).get("password"));
    }

    // ---------------------------------------------------------------- push notifications

    /** A new FCM token reaches the server; a notice, then an inbox message: each tap opens its own target. */
    @Test
    public void pushTokenIsSentAndAnInboxPushOpensTheMessage() throws Exception {
        host.launch(InitActivity.class);
        // Signing in first ties the later token upload to the seed driver whose state the next
        // assertion reads.
        assertNotNull(Driver.signIn(host, PHONE, "123456"));
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        // The token upload runs asynchronously, so the following line polls the server until it
        // holds the new token.
        fcm.onNewToken("fcm-token-2");
        assertTrue(host.runUntil(Driver.WAIT, () -> "fcm-token-2".equals(backend.driverState(PHONE).get("fcm_token"))));

        // A message with no top-level title, body or type: everything the notification shows comes
        // from the data JSON.
        fcm.onMessageReceived(fcmMessage(null, null, null, "{\"title\":\"Thông báo\",\"body\":\"Bảo trì hệ thống lúc 23h\",\"type\":\"1\"}"));
        host.run(java.time.Duration.ofSeconds(1));
        // Top-level title, body and type 2, with the data JSON carrying only the inbox id the tap
        // should open.
        fcm.onMessageReceived(fcmMessage("Tin nhắn mới", "Điều chỉnh giá cước từ 01/06", "2", "{\"inbox_id\":\"2\"}"));
        Notification notification = notification("Tin nhắn mới");
        assertEquals("Điều chỉnh giá cước từ 01/06", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the notification's pending intent plays the tap; it must open the inbox detail
        // screen.
        notification.contentIntent.send();
        InboxDetailActivity detail = host.waitFor(InboxDetailActivity.class, Driver.WAIT);
        assertNotNull(detail);
        // The detail page is loaded from the server for the inbox id carried in the push, then
        // shown in a web view.
        assertTrue(host.runUntil(Driver.WAIT, () -> webText(detail).contains("Giá mở cửa điều chỉnh thành 12.000đ.")));
        // The notice keeps its own tap: a one-shot intent shared with the message would be cancelled by now.
        notification("Thông báo").contentIntent.send();
    }

    /** The notification rules: what a message carries in its data JSON, the silent type 9, chat without a trip. */
    @Test
    public void pushMessagesAreReadAsTheServerSendsThem() {
        // No sign-in here: the service handles messages on its own.
        MyFirebaseMessagingService fcm = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        fcm.onMessageReceived(fcmMessage(null, null, null, "{\"title\":\"Thông báo\",\"body\":\"Bảo trì hệ thống lúc 23h\",\"type\":\"1\"}"));
        Notification notification = notification("Thông báo");
        assertEquals("Bảo trì hệ thống lúc 23h", notification.extras.getString(Notification.EXTRA_TEXT));

        // Counted after the first notice so the two later messages are checked against it.
        int shown = notifications().size();
        fcm.onMessageReceived(fcmMessage("Cảnh báo", "Xe chạy quá tốc độ", "9", null));
        fcm.onMessageReceived(fcmMessage("Khách", "Tôi đang đứng ở cổng", "6", null));
        // Neither type 9 nor a chat message of type 6 without a trip posts a notification, so the
        // count is unchanged.
        assertEquals(shown, notifications().size());
    }

    // ---------------------------------------------------------------- language

    /** Choosing English restarts the app in English, which keeps the choice and sends language=en. */
    @Test
    public void choosingEnglishRestartsTheAppInEnglish() {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        // Waits until the app has told the server its starting language before switching.
        assertTrue(host.runUntil(Driver.WAIT, () -> "vi".equals(backend.driverState(PHONE).get("language"))));
        tapMenu(home, "Ngôn ngữ");
        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("English") != null));
        // The language list reacts to touches, so tapRow sends down and up events instead of a
        // click.
        tapRow(dialog("English").findViewById(R.id.rc_languages), "English");

        // A HomeActivity instance other than the old one shows that the app restarted rather than
        // just redrawing.
        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() instanceof HomeActivity && host.top() != home));
        assertTrue(host.runUntil(Driver.WAIT, () -> "en".equals(backend.driverState(PHONE).get("language"))));
        HomeActivity restarted = (HomeActivity) host.top();
        // The service button's English text shows the restarted screen uses English resources.
        assertTrue(host.runUntil(Driver.WAIT, () -> "NOT READY".equals(text(restarted, R.id.btnService))));
        // The drawer entry now carries its English title.
        tapMenu(restarted, "Language");
        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("English") != null));
        View english = find((RecyclerView) dialog("English").findViewById(R.id.rc_languages), "English");
        // The check mark on the English row shows the choice was kept across the restart.
        assertEquals(View.VISIBLE, english.findViewById(R.id.iv_check).getVisibility());
    }

    // ---------------------------------------------------------------- settings

    /** From the profile the driver turns vibration off and picks the sound of new requests. */
    @Test
    public void settingsTurnVibrationOffAndChooseTheRequestSound() {
        // Gives every data source a 2000 ms duration and no preparation delay, so sound previews
        // started by the picker can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ProfileActivity profile = open("Thông tin cá nhân", ProfileActivity.class);
        // The settings entry is an options menu item, clicked through the activity's shadow.
        shadowOf(profile).clickMenuItem(R.id.menu_settings);
        SettingsActivity settings = host.waitFor(SettingsActivity.class, Driver.WAIT);
        assertNotNull(settings);
        // The settings screen's first fragment is the preference fragment; its list view holds the
        // preference rows.
        RecyclerView list = ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0)).getListView();
        assertTrue(host.runUntil(Driver.WAIT, () -> find(list, "Rung") != null));
        // Vibration starts on; tearDown resets the settings kept in memory so earlier tests cannot
        // change this.
        assertTrue(SettingsPreferUtils.getInstance().getOnOffVibrator());

        // One click toggles the preference and writes it through at once, so the next line needs
        // no polling.
        find(list, "Rung").performClick();
        assertFalse(SettingsPreferUtils.getInstance().getOnOffVibrator());

        find(list, "Âm báo cuốc khách mới").performClick();
        // The sound dialog is recognised by one of its option names.
        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("Baroque") != null));
        MaterialDialog sounds = (MaterialDialog) dialog("Baroque");
        // The wanted option may lie below the dialog's visible rows, so the list is scrolled to it
        // before clicking.
        scrollTo(sounds.getRecyclerView(), "Báo động").performClick();
        sounds.getActionButton(DialogAction.POSITIVE).performClick();
        // The choice is stored as an android.resource URI built from the package name and the raw
        // resource id.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.alarm),
                SettingsPreferUtils.getInstance().getURISoundRequest());
        // Gives the preference row time to redraw its summary with the chosen sound's name.
        host.run(java.time.Duration.ofMillis(200));
        assertTrue(Host.texts(list).contains("Báo động"));
    }

    // ---------------------------------------------------------------- about, terms

    /** The about page shows the installed version and the company's page with its hotline. */
    @Test
    public void aboutShowsTheCompanyPageWithItsHotline() {
        AboutActivity about = open("Giới thiệu", AboutActivity.class);
        // The version line is built from the installed app's version name.
        assertEquals("Phiên bản 2.1.7", text(about, R.id.tv_version));
        // The hotline comes from the company page the server returns, shown in a web view.
        assertTrue(host.runUntil(Driver.WAIT, () -> webText(about).contains("Tổng đài: 0900000000")));
    }

    /** The terms link of the phone screen opens the terms of use. */
    @Test
    public void termsOfUseOpenFromThePhoneScreen() {
        host.launch(InitActivity.class);
        // Without a signed-in session the init screen leads to the phone entry screen.
        RegisterUserActivity register = host.waitFor(RegisterUserActivity.class, Driver.WAIT);
        Driver.type(register, R.id.etPhoneNumber, PHONE);
        Driver.tap(register, R.id.btOk);
        LoginUserActivity login = host.waitFor(LoginUserActivity.class, Driver.WAIT);
        // Going to the login screen and back means the terms link is used on a phone screen the
        // driver has returned to.
        login.onBackPressed();
        register = host.waitFor(RegisterUserActivity.class, Driver.WAIT);

        // The agreement text holds a clickable span; the test calls the first span's onClick, as a
        // tap on the link would.
        TextView agree = register.findViewById(R.id.chkAgree);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        PrivacyActivity privacy = host.waitFor(PrivacyActivity.class, Driver.WAIT);
        assertNotNull(privacy);
        // The terms page is fetched from the server and loaded into the privacy screen's web view.
        assertTrue(host.runUntil(Driver.WAIT, () -> webText(privacy).contains("Đối tác lái xe tuân thủ quy định")));
    }

    // ---------------------------------------------------------------- support and report

    /** A help page of the support menu, then a problem report with two photos taken for it. */
    @Test
    public void supportMenuShowsHelpAndSendsAProblemReportWithAPhoto() throws IOException {
        SupportActivity support = open("Hỗ trợ", SupportActivity.class);
        RecyclerView rows = support.findViewById(R.id.rvAbout);
        // Support rows come from the server, so the test waits for the help row before tapping.
        assertTrue(host.runUntil(Driver.WAIT, () -> find(rows, "Hướng dẫn thanh toán") != null));
        tapRow(rows, "Hướng dẫn thanh toán");
        SupportDetailActivity help = host.waitFor(SupportDetailActivity.class, Driver.WAIT);
        assertNotNull(help);
        assertTrue(host.runUntil(Driver.WAIT, () -> webText(help).contains("Chọn phương thức và xác nhận với khách.")));
        help.onBackPressed();
        // Back returns to the same support screen, so rows still refers to its list.
        assertNotNull(host.waitFor(SupportActivity.class, Driver.WAIT));

        // The report entry is a row of the same list, tapped after returning from the help page.
        tapRow(rows, "PHẢN HỒI LỖI");
        ReportActivity report = host.waitFor(ReportActivity.class, Driver.WAIT);
        assertNotNull(report);
        RecyclerView images = report.findViewById(R.id.rvImages);
        // Waits for the first image row, the tile that adds a photo; the later asserts check the
        // count.
        host.runUntil(Driver.WAIT, () -> images.getChildCount() > 0);
        // The first row stays the add tile: each photo taken adds a row, so two photos give three
        // rows.
        images.getChildAt(0).findViewById(R.id.ivContent).performClick();
        takePhotoForTheChooser(report);
        assertTrue(host.runUntil(Driver.WAIT, () -> images.getChildCount() == 2));
        images.getChildAt(0).findViewById(R.id.ivContent).performClick();
        takePhotoForTheChooser(report);
        assertTrue(host.runUntil(Driver.WAIT, () -> images.getChildCount() == 3));

        Driver.type(report, R.id.etTitle, "Không in được hóa đơn");
        Driver.type(report, R.id.etNotes, "Máy in báo lỗi khi in hóa đơn cuối ca.");
        // The title has at least 4 characters and the details at least 6, so the local rules let
        // the report through.
        Driver.tap(report, R.id.btSubmit);

        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("Gửi yêu cầu hỗ trợ thành công.") != null));
        List<Map<String, Object>> sent = backend.records("report");
        assertEquals(1, sent.size());
        assertEquals("Không in được hóa đơn", sent.get(0).get("title"));
        // Two photos sent for three rows, because the add tile is not a photo.
        List<?> photos = (List<?>) sent.get(0).get("image[]");
        assertEquals(2, photos.size());
        // The server answers with the stored upload path, which the record keeps for each photo.
        assertTrue(String.valueOf(photos.get(1)).contains("/uploads/report"));
        // Device details are sent with every report as a text that contains the SDK version.
        assertTrue(String.valueOf(sent.get(0).get("os_info")).contains("sdk_version"));
    }

    /** The report's rules: a report needs a photo, a title of 4 characters and details of 6. */
    @Test
    public void problemReportNeedsAPhotoATitleAndDetails() throws IOException {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        // Opens the report screen by its own intent rather than through the support menu.
        home.startActivity(ReportActivity.newIntent(home));
        ReportActivity report = host.waitFor(ReportActivity.class, Driver.WAIT);

        Driver.type(report, R.id.etTitle, "Máy in hỏng");
        Driver.type(report, R.id.etNotes, "Không in được hóa đơn");
        Driver.tap(report, R.id.btSubmit);
        // Title and details are valid here, so the missing photo is the only rule broken; it is
        // checked before the texts.
        closeDialog("Vui lòng thêm ảnh mô tả.");

        RecyclerView images = report.findViewById(R.id.rvImages);
        host.runUntil(Driver.WAIT, () -> images.getChildCount() > 0);
        images.getChildAt(0).findViewById(R.id.ivContent).performClick();
        takePhotoForTheChooser(report);
        assertTrue(host.runUntil(Driver.WAIT, () -> images.getChildCount() == 2));

        // Three characters is one short of the 4 the title needs.
        Driver.type(report, R.id.etTitle, "Máy");
        Driver.tap(report, R.id.btSubmit);
        closeDialog("Vui lòng thêm tiêu đề.");
        // Six characters passes the title rule, while the 4-character details fall short of 6.
        Driver.type(report, R.id.etTitle, "Máy in");
        Driver.type(report, R.id.etNotes, "Hỏng");
        Driver.tap(report, R.id.btSubmit);
        closeDialog("Vui lòng thêm chi tiết nội dung.");
        // None of the refused attempts reached the server.
        assertTrue(backend.records("report").isEmpty());
    }

    // ---------------------------------------------------------------- search

    /** Typing a place finds it; tapping it shows its note. */
    @Test
    public void searchFindsAPlaceAndShowsItsNote() {
        SearchDataActivity search = open("Tra cứu", SearchDataActivity.class);
        // A query without diacritics finds the accented place name.
        Driver.type(search, R.id.etSearchPlace, "bach mai");
        RecyclerView results = search.findViewById(R.id.rvSearch);
        assertTrue(host.runUntil(Driver.WAIT, () -> find(results, "Bệnh viện Bạch Mai") != null));
        // The query matches exactly one place.
        assertEquals(1, results.getChildCount());

        tapRow(results, "Bệnh viện Bạch Mai");
        assertTrue(host.runUntil(Driver.WAIT, () -> webText(search).contains("Cổng cấp cứu ở phố Phương Mai.")));
        // Tapping a result hides the result list and shows the place's note in the web view.
        assertEquals(View.GONE, results.getVisibility());
    }

    // ---------------------------------------------------------------- AliMaps

    /** The driver names the place where the car is, with a phone (DTT point), and sends it. */
    @Test
    public void aliMapReportSendsThePlaceWithAPhone() {
        AliMapsActivity map = open("Bản đồ", AliMapsActivity.class);
        // Puts the simulated car at the test coordinates; the map screen looks up the address for
        // them.
        host.moveTo(21.0289, 105.8524);
        assertTrue(host.runUntil(Driver.WAIT, () -> text(map, R.id.etAddressGG).contains("Hồ Hoàn Kiếm")));

        Driver.type(map, R.id.etAcronymAddress, "HHK");
        Driver.type(map, R.id.etPhone, "0987000111");
        // The save button has no id the test uses, so save finds it by its label.
        save(map);

        assertTrue(host.runUntil(Driver.WAIT, () -> "Cập nhật thành công".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> sent = backend.records("alimap").get(0);
        assertEquals("HHK", sent.get("acronym_address"));
        // DTT mode is on when the screen opens, so the report carries dtt as "1" with the phone
        // list.
        assertEquals("1", sent.get("dtt"));
        assertEquals("0987000111", sent.get("phone_list"));
        // Coordinates arrive as strings; the latitude is compared within 1e-6 of where the car was
        // put.
        assertEquals(21.0289, Double.parseDouble((String) sent.get("lat")), 1e-6);
        // A successful save clears the acronym field for the next place.
        assertEquals("", text(map, R.id.etAcronymAddress));
    }

    /** The place's rules: an acronym is needed, and a phone only in DTT mode. */
    @Test
    public void aliMapReportNeedsAnAcronymAndInDttModeAPhone() {
        AliMapsActivity map = open("Bản đồ", AliMapsActivity.class);
        host.moveTo(21.0289, 105.8524);
        assertTrue(host.runUntil(Driver.WAIT, () -> !text(map, R.id.etAddressGG).isEmpty()));

        // With an empty acronym the save is refused with a toast before any other check.
        save(map);
        assertEquals("Vui lòng nhập địa chỉ viết tắt.", ShadowToast.getTextOfLatestToast());
        Driver.type(map, R.id.etAcronymAddress, "HHK");
        // With an acronym set and DTT mode still on, the missing phone is refused next.
        save(map);
        assertEquals("Vui lòng nhập số điện thoại.", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.records("alimap").isEmpty());

        // This tap turns DTT mode off, so the same save without a phone is now accepted.
        Driver.tap(map, R.id.btAliMap);
        save(map);
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.records("alimap").size() == 1));
        // Out of DTT mode the report sends dtt as an empty string.
        assertEquals("", backend.records("alimap").get(0).get("dtt"));
    }

    // ---------------------------------------------------------------- operators around

    /** The stands within 5 km of the car are listed; far from them, even 15 km finds none. */
    @Test
    public void operatorsAroundListsTheStandsNearby() {
        // The drawer title of this screen comes from a string resource rather than a literal.
        OperatorsAroundActivity operators = open(app.getString(R.string.place_list_title), OperatorsAroundActivity.class);
        RecyclerView rows = operators.findViewById(R.id.rvData);
        assertTrue(host.runUntil(Driver.WAIT, () -> find(rows, "Điểm xếp tài Nhà hát Lớn") != null));
        // Three stands lie within the default 5 km of the car's starting place.
        assertEquals(3, rows.getAdapter().getItemCount());

        // Moves the car far from the seed stands before the radius is widened.
        host.moveTo(20.8449, 106.6881);
        Driver.tap(operators, R.id.ivFilter);
        assertTrue(host.runUntil(Driver.WAIT, () -> dialog("15 km") != null));
        // Choosing 15 km in the filter dialog reloads the list for that radius.
        find(((MaterialDialog) dialog("15 km")).getRecyclerView(), "15 km").performClick();
        // The empty message names the chosen radius.
        assertTrue(host.runUntil(Driver.WAIT, () -> text(operators, R.id.tvNoData).equals("Không có điểm xếp tài nào quanh bán kính 15km!")));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- MCC, training

    /**
     * Without the card company's member app the MCC screen says that it is not installed.
     * The seed company has no MCC module (8), so the screen opens by the app's own intent.
     */
    @Test
    public void mccManagerTellsThatTheMemberAppIsMissing() {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        // The seed company has no MCC module, so the screen is opened by its own intent rather
        // than the drawer.
        home.startActivity(MCCManagerActivity.newIntent(home));
        MCCManagerActivity mcc = host.waitFor(MCCManagerActivity.class, Driver.WAIT);
        assertNotNull(mcc);
        // From here on, starting an activity that no installed app resolves throws, as on a
        // device, so the missing member app is noticed; set after the MCC screen opened so that
        // opening is not affected.
        shadowOf(app).checkActivities(true);

        Driver.tap(mcc, R.id.tvBalance);

        // The screen answers the missing member app with a toast instead of failing.
        assertEquals(app.getString(R.string.message_not_install_mcc_member_app), ShadowToast.getTextOfLatestToast());
    }

    /** Training opens the driver's course page in a browser tab. */
    @Test
    public void trainingOpensTheDriversCoursePage() {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        tapMenu(home, "Đào tạo");

        // The shadow records the intent the training entry started instead of launching a browser.
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The course address carries the driver code shown on the profile.
        assertEquals("https://training.example/allcourses-LX0101-ml", tab.getDataString());
        // The custom tabs session extra shows the page opens in a browser tab rather than a plain
        // view intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs in and taps the drawer entry with the title; returns the screen it opens. */
    private <T extends Activity> T open(String menuTitle, Class<T> screen) {
        // Every call launches the app and signs in again, so each test starts from the home
        // screen.
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, PHONE, "123456");
        assertNotNull(home);
        tapMenu(home, menuTitle);
        // Waits for the wanted screen type; assertNotNull fails the test if it never shows.
        T opened = host.waitFor(screen, Driver.WAIT);
        assertNotNull(opened);
        return opened;
    }

    private void tapMenu(HomeActivity home, String title) {
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        // Drawer rows are filled in after the home screen opens, so the test waits for the first
        // one.
        assertTrue(host.runUntil(Driver.WAIT, () -> menu.getChildCount() > 0));
        scrollTo(menu, title).performClick();
    }

    /** Scrolls the list down, as the driver does, until the row with the text shows; returns it. */
    private static View scrollTo(RecyclerView list, String text) {
        // find sees only the rows laid out now, so rows further down need scrolling first.
        View row = find(list, text);
        // Scrolls half a list height per step, e.g. 500 px for a 1000 px list, and stops at the
        // end of the list.
        while (row == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            row = find(list, text);
        }
        // The missing text is the failure message, so a failed lookup names the row it wanted.
        assertNotNull(text, row);
        return row;
    }

    private static void changePassword(ProfileActivity profile, String old, String password, String confirm) {
        Driver.type(profile, R.id.old_password, old);
        Driver.type(profile, R.id.new_password, password);
        Driver.type(profile, R.id.confirm_password, confirm);
        // All three fields are typed before the single update tap, so the screen checks them
        // together.
        Driver.tap(profile, R.id.update_password);
    }

    private static void save(AliMapsActivity map) {
        ViewGroup root = map.findViewById(android.R.id.content);
        // Searches the whole content tree for a Button whose text equals the save label exactly.
        find(root, map.getString(R.string.la_save), Button.class).performClick();
    }

    /** The camera answers the image chooser the report screen opened: it saves a photo where asked. */
    private void takePhotoForTheChooser(Activity activity) throws IOException {
        // The report screen's chooser is the last activity it started for a result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The first initial intent in the chooser is the camera intent, which names where the
        // photo must go.
        Intent camera = (Intent) request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366AA);
        // Writes a 640 x 480 solid-colour JPEG at quality 90 to the file path of the camera's
        // output URI.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns RESULT_OK with no data, so the screen reads the photo from the file it named
        // itself.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /** A message as FCM hands it to the service: the data keys the server sent (null ones left out). */
    private static RemoteMessage fcmMessage(String title, String body, String type, String data) {
        Bundle extras = new Bundle();
        extras.putString("from", "1234567890");
        // The uptime makes the message id differ between messages sent in one test.
        extras.putString("google.message_id", "0:" + SystemClock.uptimeMillis());
        extras.putLong("google.sent_time", System.currentTimeMillis());
        // Each key is added only when given, so a message can carry its fields only in the data
        // JSON.
        if (title != null) extras.putString("title", title);
        if (body != null) extras.putString("body", body);
        if (type != null) extras.putString("type", type);
        if (data != null) extras.putString("data", data);
        return new RemoteMessage(extras);
    }

    private List<Notification> notifications() {
        // Every notification posted so far, read from the notification manager's shadow.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notification shown with the title. */
    private Notification notification(String title) {
        for (Notification n : notifications()) {
            // Matches on the notification's title extra; the first match is returned.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        // A missing notification fails the test with the title it looked for.
        throw new AssertionError("no notification titled " + title);
    }

    /** Taps a list row as a finger does (down and up), for lists that listen to touches. */
    private static void tapRow(RecyclerView list, String text) {
        // Only rows laid out now can be tapped; the assert names the text when none matches.
        View row = find(list, text);
        assertNotNull(text, row);
        // The row's centre, in the list's own coordinates, as the row's left and top are relative
        // to the list.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the list sees a tap, not a
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The child of a list whose texts contain the text. */
    private static View find(ViewGroup list, String text) {
        // Checks only the direct children, so each match is a whole row; null when no row shows
        // the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (Host.texts(child).contains(text)) return child;
        }
        return null;
    }

    /** The first view of the class in the tree showing exactly the text. */
    private static <T extends TextView> T find(View view, String text, Class<T> type) {
        // Exact match of the whole text, unlike the row finder, which only needs the text to be
        // contained.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) return type.cast(view);
        if (view instanceof ViewGroup) {
            // Depth-first: the first match in child order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the id does not belong to a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The HTML last loaded into the screen's web view, or "". */
    private static String webText(Activity activity) {
        WebView web = webView(activity.getWindow().getDecorView());
        // Returns "" until a page is loaded, so polling callers can call contains without a null
        // check.
        if (web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null) return "";
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static WebView webView(View view) {
        // Depth-first search of the window's view tree; the first web view found is used.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog showing now whose texts contain the text, or null. */
    private static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs once shown stay in the shadow's list after dismissal, so only those still
            // showing are matched.
            if (dialog.isShowing() && Host.texts(dialog.getWindow().getDecorView()).contains(text)) return dialog;
        }
        return null;
    }

    /** A dialog with the text shows; the driver closes it. */
    private void closeDialog(String text) {
        // The text is the failure message if the dialog never shows.
        assertTrue(text, host.runUntil(Driver.WAIT, () -> dialog(text) != null));
        // Dismissing it keeps it from being found as a shown dialog by later checks.
        dialog(text).dismiss();
    }
}
