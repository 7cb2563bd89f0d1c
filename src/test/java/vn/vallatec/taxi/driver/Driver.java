package vn.vallatec.taxi.driver;

import android.app.Activity;
import android.widget.EditText;

import java.time.Duration;

import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

/** What a driver does on the screens: used by the start and the tests. */
public final class Driver {
    public static final Duration WAIT = Duration.ofSeconds(20);

    private Driver() {
    }

    /** Types into the EditText with the id and returns it. */
    public static EditText type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        field.setText(text);
        return field;
    }

    /** Taps the view with the id. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Signs in from the phone-number screen (reached first) to HomeActivity. */
    public static HomeActivity signIn(Host host, String phone, String password) {
        RegisterUserActivity register = host.waitFor(RegisterUserActivity.class, WAIT);
        type(register, R.id.etPhoneNumber, phone);
        tap(register, R.id.btOk);
        LoginUserActivity login = host.waitFor(LoginUserActivity.class, WAIT);
        type(login, R.id.etLoginPassword, password);
        tap(login, R.id.btOk);
        return host.waitFor(HomeActivity.class, WAIT);
    }
}
