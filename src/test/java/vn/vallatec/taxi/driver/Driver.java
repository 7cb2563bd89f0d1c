package vn.vallatec.taxi.driver;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import vn.vallatec.taxi.driver.host.Host;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity;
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

    /** Signs in from the phone-number screen (reached first), choosing the first company if asked, to HomeActivity. */
    public static HomeActivity signIn(Host host, String phone, String password) {
        RegisterUserActivity register = host.waitFor(RegisterUserActivity.class, WAIT);
        type(register, R.id.etPhoneNumber, phone);
        tap(register, R.id.btOk);
        host.runUntil(WAIT, () -> host.top() instanceof LoginUserActivity || host.top() instanceof CompanyListActivity);
        if (host.top() instanceof CompanyListActivity) {    // a phone with several companies: the first listed
            CompanyListActivity companies = (CompanyListActivity) host.top();
            RecyclerView list = companies.findViewById(R.id.rvCompany);
            host.runUntil(WAIT, () -> list.getChildCount() > 0);
            tapRow(host, list, 0);
            tap(companies, R.id.btOk);
        }
        LoginUserActivity login = host.waitFor(LoginUserActivity.class, WAIT);
        type(login, R.id.etLoginPassword, password);
        tap(login, R.id.btOk);
        return host.waitFor(HomeActivity.class, WAIT);
    }

    /** The activity's dialog with the tag, once it shows its view. */
    public static DialogFragment dialog(Host host, FragmentActivity activity, String tag) {
        assertTrue(tag, host.runUntil(WAIT, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A tap on the list's row, as a finger gives it (down and up), for lists that listen to touches. */
    public static void tapRow(Host host, RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.runUntil(Duration.ofSeconds(2), () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        host.run(Duration.ofMillis(200));
    }
}
