/*
 * Robolectric end-to-end tests of the driver account: phone entry, choosing a company, password
 * login, a registration still in progress, a forgotten password, partner sign-up, document and
 * vehicle photo upload, registering a taxi code, starting the session on home, and three ways the
 * session ends. Each test gets a new BackendServer and Host in setUp, and both are stopped in
 * tearDown. Screens are driven through Driver and Host, and every asynchronous result is awaited
 * with host.waitFor or host.runUntil, bounded by Driver.WAIT. Tests then check both sides: the
 * app's CacheDataModel, read from the MainApp component, and the backend's own records. The
 * private helpers at the end walk from launch to the password screen, find the step a
 * NavHostFragment shows, type text, tap keypad digits, search view trees by text and act as the
 * device's photo gallery.
 */
package vn.vallatec.taxi.driver.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;
import vn.vallatec.taxi.driver.Driver;
import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.host.HostRunner;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.widget.ImageUploadView;

/** Jobs of the account and session (the first launch is LaunchTest). */
@RunWith(HostRunner.class)
public class AccountJobsTest {
    /**
     * Backend accounts as the tests use them: AN signs in with "123456" in Lotus Cab, CUONG is
     * listed under two companies, PENDING has a registration under way, and BINH signs in with
     * "654321" and registers a taxi code from home.
     */
    private static final String AN = "0901234567", BINH = "0907654321", CUONG = "0903456789", PENDING = "0911222333";

    /**
     * Robolectric's application, used to read string resources and cast to MainApp in cache().
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private Host host;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for every test, so tokens, passwords and registrations written by one
        // test never reach the next.
        backend = new BackendServer().start(8765, 8766);
        host = new Host();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the host and backend are always stopped
        // before the next setUp starts them again.
        host.shutDown();
        backend.stop();
    }

    // ---------------------------------------------------------------- phone, company, password

    @Test
    public void phoneEntryChecksTheNumberAndOpensThePasswordScreen() {
        // With no stored session the launch ends on the phone-entry screen.
        host.launch(InitActivity.class);
        RegisterUserActivity screen = host.waitFor(RegisterUserActivity.class, Driver.WAIT);
        TextView error = screen.findViewById(R.id.tvError);

        // An empty number fails the length check on the device, so tvError is set at once and is
        // read without waiting.
        Driver.tap(screen, R.id.btOk);
        assertEquals(app.getString(R.string.error_input_phone_length), error.getText().toString());

        // A well-formed but unknown number, with agreement unticked, hits the terms check; that
        // error comes as a toast, not in tvError.
        Driver.type(screen, R.id.etPhoneNumber, "0999888777");
        ((CheckBox) screen.findViewById(R.id.chkAgree)).setChecked(false);
        Driver.tap(screen, R.id.btOk);
        assertEquals(app.getString(R.string.error_input_agree), ShadowToast.getTextOfLatestToast());

        ((CheckBox) screen.findViewById(R.id.chkAgree)).setChecked(true);
        // With the box ticked the number goes to the backend, and its reply arrives later, so the
        // test polls tvError for the not-registered message.
        Driver.tap(screen, R.id.btOk);
        assertTrue(host.runUntil(Driver.WAIT, () -> error.getText().toString().contains("chưa được đăng ký")));

        // The login intent's phone equals AN without the spaces, so the app trims the input before
        // looking it up.
        Driver.type(screen, R.id.etPhoneNumber, " " + AN + " ");
        Driver.tap(screen, R.id.btOk);
        LoginUserActivity login = host.waitFor(LoginUserActivity.class, Driver.WAIT);
        assertNotNull(login);
        assertEquals(AN, login.getIntent().getStringExtra("phone"));
        // A successful lookup also stores the company name and the backend's API URL in the cache.
        assertEquals("Lotus Cab", cache().getCompanyName());
        assertEquals(backend.apiUrl(), cache().getUrlApi());
    }

    /** A phone registered with two companies: the driver picks one, then the password screen opens. */
    @Test
    public void choosingTheCompanyLeadsToThePasswordScreen() {
        host.launch(InitActivity.class);
        RegisterUserActivity register = host.waitFor(RegisterUserActivity.class, Driver.WAIT);
        // CUONG is in two companies, so a company list opens instead of the password screen; its
        // rows load asynchronously, hence the wait for two children.
        Driver.type(register, R.id.etPhoneNumber, CUONG);
        Driver.tap(register, R.id.btOk);
        CompanyListActivity companies = host.waitFor(CompanyListActivity.class, Driver.WAIT);
        RecyclerView list = companies.findViewById(R.id.rvCompany);
        assertTrue(host.runUntil(Driver.WAIT, () -> list.getChildCount() == 2));
        assertEquals("Lotus Cab", Host.texts(list.getChildAt(0)));
        assertEquals("Sen Taxi", Host.texts(list.getChildAt(1)));
        // OK with no row chosen only toasts and stays on the list.
        Driver.tap(companies, R.id.btOk);
        assertEquals(app.getString(R.string.please_choose_your_company), ShadowToast.getTextOfLatestToast());

        // Picking row 1 (Sen Taxi) writes the company to the cache straight away, before OK; OK
        // then opens login with the same phone, and the cache holds company id 5.
        Driver.tapRow(host, list, 1);
        assertEquals("Sen Taxi", cache().getCompanyName());
        Driver.tap(companies, R.id.btOk);
        LoginUserActivity login = host.waitFor(LoginUserActivity.class, Driver.WAIT);
        assertEquals(CUONG, login.getIntent().getStringExtra("phone"));
        assertEquals(5, cache().getCompanyId());
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        LoginUserActivity login = enterPhone(AN);
        TextView error = login.findViewById(R.id.tvError);

        // An empty password toasts error_input_empty without a request.
        Driver.tap(login, R.id.btOk);
        assertEquals(app.getString(R.string.error_input_empty), ShadowToast.getTextOfLatestToast());

        // "111111" is wrong for AN, and the backend's message is shown word for word in tvError.
        Driver.type(login, R.id.etLoginPassword, "111111");
        Driver.tap(login, R.id.btOk);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Mật khẩu không đúng.".equals(error.getText().toString())));

        // The right password opens home; the cached token must equal the one the backend recorded
        // for AN.
        Driver.type(login, R.id.etLoginPassword, "123456");
        Driver.tap(login, R.id.btOk);
        assertNotNull(host.waitFor(HomeActivity.class, Driver.WAIT));
        assertEquals(AN, cache().getDriverPhone());
        assertEquals("101", cache().getDriverId());
        assertEquals("LC001", cache().getTaxiCode());
        assertEquals(backend.driverState(AN).get("token"), cache().getAccessToken());
    }

    @Test
    public void pendingRegistrationLoginOpensTheRegistrationProgress() {
        // The phone-entry step flags PENDING's login with is_register, and after the password
        // SignUpActivity opens in edit mode at the invite-code step.
        LoginUserActivity login = enterPhone(PENDING);
        assertTrue(login.getIntent().getBooleanExtra("is_register", false));
        Driver.type(login, R.id.etLoginPassword, "123456");
        Driver.tap(login, R.id.btOk);

        SignUpActivity signUp = host.waitFor(SignUpActivity.class, Driver.WAIT);
        assertTrue(signUp.isEditRegister());
        SignUpInvitedCodeFragment step = waitForStep(signUp, SignUpInvitedCodeFragment.class);
        assertTrue(Host.texts(step.requireView()).contains(PENDING));
        assertEquals("Tiến độ đăng ký", ((TextView) signUp.findViewById(R.id.apptitle)).getText().toString());
    }

    // ---------------------------------------------------------------- forgotten password

    @Test
    public void forgottenPasswordIsReplacedAfterTheSmsCode() {
        LoginUserActivity login = enterPhone(AN);
        Driver.tap(login, R.id.tvForgotPass);
        ForgotPassActivity forgot = host.waitFor(ForgotPassActivity.class, Driver.WAIT);
        // Opening the OTP step makes the backend send a code, which the test waits to see
        // recorded.
        ForgotCheckOTPFragment otpStep = waitForStep(forgot, ForgotCheckOTPFragment.class);
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.lastOtp(AN) != null));

        // A code sure to differ from the real one: if the backend sent "0000" the test keys
        // "1111", otherwise "0000".
        String wrong = backend.lastOtp(AN).equals("0000") ? "1111" : "0000";
        keyIn(otpStep.requireView().findViewById(R.id.keyboard), wrong);
        // The wrong-code message comes in a dialog, which is dismissed before keying again.
        assertTrue(host.runUntil(Driver.WAIT, () -> dialogText().contains("Mã OTP không đúng")));
        ShadowDialog.getLatestDialog().dismiss();
        keyIn(otpStep.requireView().findViewById(R.id.keyboard), "C" + backend.lastOtp(AN));

        ForgotNewPasswordFragment passStep = waitForStep(forgot, ForgotNewPasswordFragment.class);
        View form = passStep.requireView();
        TextView error = form.findViewById(R.id.tvError);
        // The new-password form checks locally: three characters give the too-short error, and
        // mismatched entries give pass_not_match, both read without waiting.
        type(form, R.id.etPassword, "abc");
        type(form, R.id.etRePassword, "abc");
        form.findViewById(R.id.btRegister).performClick();
        assertEquals(app.getString(R.string.error_password_less_then_six), error.getText().toString());
        type(form, R.id.etPassword, "654321");
        type(form, R.id.etRePassword, "654322");
        form.findViewById(R.id.btRegister).performClick();
        assertEquals(app.getString(R.string.pass_not_match), error.getText().toString());
        type(form, R.id.etRePassword, "654321");
        // Matching passwords are sent; the activity finishes with the success toast.
        form.findViewById(R.id.btRegister).performClick();

        assertTrue(host.runUntil(Driver.WAIT, forgot::isFinishing));
        assertEquals(app.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        // The backend keeps md5.encodeMd5 of the plain password, so the expected value is hashed
        // the same way.
        assertEquals(md5.encodeMd5("654321"), backend.driverState(AN).get("password"));
    }

    // ---------------------------------------------------------------- partner sign-up and documents

    @Test
    public void newPartnerSignsUpWithPhoneOtpAndPassword() {
        String phone = "0933444555";
        // Sign-up is opened directly rather than from the launch; FLAG_ACTIVITY_NEW_TASK is
        // required because startActivity is called on the application, not an activity.
        app.startActivity(SignUpActivity.newIntent(app, null, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        SignUpActivity signUp = host.waitFor(SignUpActivity.class, Driver.WAIT);
        SignUpPhoneFragment phoneStep = waitForStep(signUp, SignUpPhoneFragment.class);
        View form = phoneStep.requireView();
        Spinner provinces = form.findViewById(R.id.spProvince);
        // Provinces load from the backend; entry 0 is the one the final summary shows as "Hà Nội".
        assertTrue(host.runUntil(Driver.WAIT, () -> provinces.getCount() == 2));
        provinces.setSelection(0);

        type(form, R.id.etPhoneNumber, AN);
        ((CheckBox) form.findViewById(R.id.cbAgree)).setChecked(true);
        form.findViewById(R.id.btRegister).performClick();
        TextView error = form.findViewById(R.id.tvError);
        // The wait's result is not asserted; if nothing arrives in time, the assertEquals below
        // fails with the text actually shown.
        host.runUntil(Driver.WAIT, () -> error.getText().length() > 0);
        assertEquals("Số điện thoại đã được đăng ký.", error.getText().toString());

        // A new phone with invite code LX9999 is refused as invalid, and LX0101 is then accepted
        // and leads to the OTP step.
        type(form, R.id.etPhoneNumber, phone);
        type(form, R.id.etInviteCode, "LX9999");
        form.findViewById(R.id.btRegister).performClick();
        assertTrue(host.runUntil(Driver.WAIT, () -> "Mã giới thiệu không hợp lệ.".equals(error.getText().toString())));

        type(form, R.id.etInviteCode, "LX0101");
        form.findViewById(R.id.btRegister).performClick();
        SignUpCheckOTPFragment otpStep = waitForStep(signUp, SignUpCheckOTPFragment.class);
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.lastOtp(phone) != null));
        // The OTP is read from the backend's record of what it sent, as the driver would read the
        // SMS.
        keyIn(otpStep.requireView().findViewById(R.id.keyboard), backend.lastOtp(phone));

        SignUpPasswordFragment passStep = waitForStep(signUp, SignUpPasswordFragment.class);
        type(passStep.requireView(), R.id.etPassword, "112233");
        type(passStep.requireView(), R.id.etRePassword, "112233");
        passStep.requireView().findViewById(R.id.btRegister).performClick();

        // The invite-code step summarises phone, province and code, and the backend's registration
        // holds the hashed password and the invitation code.
        SignUpInvitedCodeFragment codeStep = waitForStep(signUp, SignUpInvitedCodeFragment.class);
        String shown = Host.texts(codeStep.requireView());
        assertTrue(shown, shown.contains(phone) && shown.contains("Hà Nội") && shown.contains("LX0101"));
        Map<String, Object> registration = backend.registration(phone);
        assertEquals(md5.encodeMd5("112233"), registration.get("password"));
        assertEquals("LX0101", registration.get("invitation_code"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void registrationDocumentsAndVehiclePhotosAreUploaded() throws Exception {
        LoginUserActivity login = enterPhone(PENDING);
        Driver.type(login, R.id.etLoginPassword, "123456");
        Driver.tap(login, R.id.btOk);
        SignUpActivity signUp = host.waitFor(SignUpActivity.class, Driver.WAIT);
        // The pending registration opens at the invite-code step; its Next leads to the legal
        // papers.
        waitForStep(signUp, SignUpInvitedCodeFragment.class).requireView().findViewById(R.id.btNext).performClick();

        SignUpLegalPaperFragment papers = waitForStep(signUp, SignUpLegalPaperFragment.class);
        // All eight paper slots get a photo before Next; each pick is a full gallery-and-crop
        // round trip.
        int[] paperSlots = {R.id.iuCId1, R.id.iuCId2, R.id.iuDL1, R.id.iuDL2, R.id.iuCV1, R.id.iuCV2, R.id.iuBH1, R.id.iuBH2};
        for (int slot : paperSlots) pickPhoto(papers.requireView().findViewById(slot));
        papers.requireView().findViewById(R.id.btNext).performClick();

        SignUpVehicleInfoFragment vehicle = waitForStep(signUp, SignUpVehicleInfoFragment.class);
        // Next with no vehicle photos toasts the incomplete message and stays on the step.
        vehicle.requireView().findViewById(R.id.btNext).performClick();
        assertEquals("Vui lòng hoàn tất các thông tin đăng ký!", ShadowToast.getTextOfLatestToast());
        int[] vehicleSlots = {R.id.iuCId1, R.id.iuCId2, R.id.iuCId3, R.id.iuCId4, R.id.iuFurniture1, R.id.iuFurniture2};
        for (int slot : vehicleSlots) pickPhoto(vehicle.requireView().findViewById(slot));
        vehicle.requireView().findViewById(R.id.btNext).performClick();

        assertEquals("Cập nhật thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(host.runUntil(Driver.WAIT, signUp::isFinishing));
        Map<String, Object> registration = backend.registration(PENDING);
        // Four fields sampled across the fourteen uploads must hold URLs under the backend's
        // uploads path.
        for (String image : new String[]{"front_img_id_card", "back_img_insurance", "front_img_exterior", "img2_interior"}) {
            assertTrue(image, String.valueOf(registration.get(image)).startsWith(backend.apiUrl() + "uploads/"));
        }
    }

    // ---------------------------------------------------------------- taxi code, home session, logout

    @Test
    public void driverWithoutTaxiCodeRegistersOneFromHome() {
        host.launch(InitActivity.class);
        // BINH's home shows btnService once loaded, and it opens the taxi-code registration.
        HomeActivity home = Driver.signIn(host, BINH, "654321");
        View service = home.findViewById(R.id.btnService);
        assertTrue(host.runUntil(Driver.WAIT, () -> service.getVisibility() == View.VISIBLE));
        service.performClick();

        RegisterTaxiCodeActivity register = host.waitFor(RegisterTaxiCodeActivity.class, Driver.WAIT);
        // An empty code toasts; LC001, which is AN's taxi code in the password login test, is
        // refused as used by another driver.
        Driver.tap(register, R.id.btnAssign);
        assertEquals(app.getString(R.string.error_input_taxicode_empty), ShadowToast.getTextOfLatestToast());
        Driver.type(register, R.id.atTaxiCode, "LC001");
        Driver.tap(register, R.id.btnAssign);
        TextView error = register.findViewById(R.id.tvError);
        assertTrue(host.runUntil(Driver.WAIT, () -> "Mã xe đang được lái xe khác sử dụng.".equals(error.getText().toString())));

        Driver.type(register, R.id.atTaxiCode, "LC002");
        Driver.tap(register, R.id.btnAssign);
        // Success opens a new HomeActivity, so the wait also requires the top activity to differ
        // from the old home.
        assertTrue(host.runUntil(Driver.WAIT, () -> host.top() instanceof HomeActivity && host.top() != home));
        assertEquals("LC002", backend.driverState(BINH).get("taxi_code"));
        assertEquals("LC002", cache().getTaxiCode());
    }

    @Test
    public void homeBootstrapsTheSessionAndGoesReady() {
        host.launch(InitActivity.class);
        assertNotNull(Driver.signIn(host, AN, "123456"));
        // After sign-in the backend marks AN ready, the location service runs, and the cache holds
        // the box id, serial, modules and fare.
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.isReady(AN)));
        assertNotNull(host.service(LocationService.class));
        CacheDataModel cache = cache();
        assertEquals(3, cache.getSmartBoxId());
        assertEquals("30A-123.45", cache.getTaxiSerial());
        assertTrue(cache.getModuleList().contains("10"));
        assertNotNull(cache.getTaxiFare());
    }

    @Test
    public void logoutFromTheMenuEndsTheSessionOnBothSides() {
        host.launch(InitActivity.class);
        HomeActivity home = Driver.signIn(host, AN, "123456");
        RecyclerView menu = home.findViewById(R.id.left_drawer);
        // Menu items load asynchronously; scrolling to the last one makes the logout row a
        // laid-out child, since viewWithText only walks attached views.
        assertTrue(host.runUntil(Driver.WAIT, () -> menu.getAdapter().getItemCount() > 0));
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        assertTrue(Host.texts(menu), host.runUntil(Driver.WAIT, () -> viewWithText(menu, "Đăng xuất") != null));
        // The matched TextView may have no click listener itself, so the click goes to the nearest
        // ancestor row that has one.
        clickableParent(viewWithText(menu, "Đăng xuất"), menu).performClick();
        // The wait's result is not asserted; the cast below fails if the latest dialog is not a
        // MaterialDialog.
        host.runUntil(Driver.WAIT, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertNotNull(host.waitFor(RegisterUserActivity.class, Driver.WAIT));
        // Logout clears the session on both sides; disconnect and service stop happen later, so
        // both are polled.
        assertFalse(backend.driverState(AN).containsKey("token"));
        assertEquals("", cache().getDriverPhone());
        assertTrue(host.runUntil(Driver.WAIT, () -> !backend.isConnected(AN)));
        assertTrue(host.runUntil(Driver.WAIT, () -> host.service(LocationService.class) == null));
    }

    @Test
    public void operatorForcedLogoutOverTheSocketEndsTheSession() throws Exception {
        host.launch(InitActivity.class);
        Driver.signIn(host, AN, "123456");
        // The socket must be up before the backend can push the forced logout.
        assertTrue(host.runUntil(Driver.WAIT, () -> backend.isConnected(AN)));
        host.run(java.time.Duration.ofSeconds(3));
        assertTrue(backend.forceLogout(AN));

        assertNotNull(host.waitFor(RegisterUserActivity.class, Driver.WAIT));
        assertEquals("", cache().getDriverPhone());
        assertEquals(app.getString(R.string.force_logout_taxicode), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionAnsweredWith401SendsTheDriverToSignIn() {
        host.launch(InitActivity.class);
        Driver.signIn(host, AN, "123456");
        // Shutting the host down keeps the cached session; the backend then expires it, so the
        // relaunch is rejected and the app clears the phone and returns to phone entry.
        host.shutDown();
        backend.expireSession(AN);

        host.launch(InitActivity.class);
        assertNotNull(host.waitFor(RegisterUserActivity.class, Driver.WAIT));
        assertEquals("", cache().getDriverPhone());
        String expired = "Bạn đã hết phiên đăng nhập. Vui lòng đăng nhập lại.";
        // The expired message is polled because it can come after the phone-entry screen shows.
        assertTrue(host.runUntil(Driver.WAIT, () -> expired.equals(ShadowToast.getTextOfLatestToast())));
    }

    // ---------------------------------------------------------------- what the driver and the device do

    private CacheDataModel cache() {
        // The app's cache through its component; getCacheDateModel is the accessor's name as it
        // stands.
        return ((MainApp) app).getComponent().getCacheDateModel();
    }

    /** From the launch to the password screen of the phone. */
    private LoginUserActivity enterPhone(String phone) {
        // Launch, phone entry and OK; returns whatever waitFor gives for the password screen.
        host.launch(InitActivity.class);
        RegisterUserActivity register = host.waitFor(RegisterUserActivity.class, Driver.WAIT);
        Driver.type(register, R.id.etPhoneNumber, phone);
        Driver.tap(register, R.id.btOk);
        return host.waitFor(LoginUserActivity.class, Driver.WAIT);
    }

    /** The step shown by the activity's NavHostFragment, once it is resumed. */
    private <T extends Fragment> T waitForStep(FragmentActivity activity, Class<T> step) {
        // Polls until the NavHost's primary fragment is an instance of step and resumed; the
        // result is ignored, and the assert after it checks only the type, with a named failure
        // message.
        host.runUntil(Driver.WAIT, () -> step.isInstance(currentStep(activity)) && currentStep(activity).isResumed());
        assertTrue("step " + step.getSimpleName() + " not shown", step.isInstance(currentStep(activity)));
        return step.cast(currentStep(activity));
    }

    private static Fragment currentStep(FragmentActivity activity) {
        // The NavHostFragment sits at R.id.navDrawerActivity, and its child manager's primary
        // navigation fragment is the destination shown; null if the activity has no such fragment.
        Fragment navHost = activity.getSupportFragmentManager().findFragmentById(R.id.navDrawerActivity);
        return navHost == null ? null : navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Sets the text directly on a view inside a fragment's form, unlike Driver.type, which looks
     * the id up in an activity.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /** Taps the digits on the app's number keypad. */
    private static void keyIn(View keyboard, String digits) {
        // Each character finds the first keypad view whose whole text equals it; "C1234" taps C,
        // 1, 2, 3 and 4 in order, and a character with no key throws NullPointerException.
        for (char digit : digits.toCharArray()) viewWithText(keyboard, String.valueOf(digit)).performClick();
    }

    private static String dialogText() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Empty when no dialog exists or the latest one is hidden, so a contains() poll waits
        // until the dialog shows.
        return dialog == null || !dialog.isShowing() ? "" : Host.texts(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, in child order, matching the whole text exactly; the first match wins.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View clickableParent(View view, View root) {
        while (view != root && !view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }


    /**
     * Taps an image slot and, as the device's gallery, picks a photo for the crop screen that the
     * app opens (the host hands the crop screen's result back to the app).
     */
    private void pickPhoto(View slot) throws Exception {
        // Counting toasts first lets the final assert prove that no toast, such as an error,
        // appeared during the pick.
        int toasts = ShadowToast.shownToastCount();
        slot.performClick();
        CropImageActivity crop = host.waitFor(CropImageActivity.class, Driver.WAIT);
        assertNotNull(crop);
        // The crop screen asks for a gallery pick for result; the test answers it with RESULT_OK
        // and a fresh PNG, as the gallery would.
        ShadowActivity.IntentForResult gallery = shadowOf(crop).getNextStartedActivityForResult();
        shadowOf(crop).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        ImageUploadView view = (ImageUploadView) slot;
        // The slot counts as done once it holds an uploaded image URL and no dialog is showing.
        assertTrue("slot shows no image", host.runUntil(Driver.WAIT, () -> view.getUrlImage() != null && !view.getUrlImage().isEmpty()
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing())));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private Uri photo() throws Exception {
        // nanoTime gives every photo its own file, so the fourteen picks of one test never
        // overwrite each other.
        File file = new File(app.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        BufferedImage image = new BufferedImage(1600, 1000, BufferedImage.TYPE_INT_RGB);
        // A TYPE_INT_RGB image starts all black; every eighth column of the 1600 by 1000 image is
        // painted in one colour.
        for (int x = 0; x < 1600; x += 8) for (int y = 0; y < 1000; y++) image.setRGB(x, y, 0x3366CC);
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }
}
