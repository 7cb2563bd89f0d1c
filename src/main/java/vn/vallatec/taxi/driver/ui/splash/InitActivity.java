/*
 * Splash screen that gates entry to the app. It stores the device's Android ID, checks Google Play
 * services, the required permissions, the network and GPS, and after a short delay routes to the
 * home screen or to registration. onCreate does the one-time setup and the Play services check.
 * onResume and the permission result both call checkResume, which schedules routing only when
 * every check passes. The delayed routing uses one Handler and Runnable, so only one run is
 * pending at a time; it is cancelled on pause and scheduled again on resume. When a check fails, a
 * dialog finishes the activity, recreates it or opens settings.
 */
package vn.vallatec.taxi.driver.ui.splash;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class InitActivity extends BaseActivity {
    @Inject
    public DataManager dataManager;
    /**
     * The main-looper handler and the runnable below hold the pending CheckExistUser call so that
     * onPause and Init can cancel it.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Stays false if the provider query throws, and that case is treated as GPS off.
     */
    private boolean mgps_enabled = false;
    /**
     * Incremented by checkResume each time it finds permissions missing; once it reaches 3,
     * onRequestPermissionsResult stops asking again.
     */
    public int permissionRequestCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.init_activity);
        getActivityComponent().inject(this);
        handler = new Handler(Looper.getMainLooper());
        runnable = this::CheckExistUser;
        // The Android ID is cached before any check, so it is stored even if the activity finishes
        // below.
        @SuppressLint("HardwareIds") String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        dataManager.getCacheDataModel().setAppId(android_id);
        findViewById(R.id.rlRoot).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // A failed check sets the flag, and the flag also makes checkResume skip routing while the
        // dialog or toast is showing.
        isUpdateGooglePlayService = !checkPlayServices();
        if (isUpdateGooglePlayService) return;
        // If this activity is not the root of its task, this copy closes so the splash flow does
        // not run on top of an existing task.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        permissionRequestCount = 0;
        // The counter reset and the clearing of the smart box cache happen only on a launch that
        // passed both checks above.
        dataManager.getCacheDataModel().clearCacheSmartBox();
    }

    /**
     * Set only in onCreate, so recreate() is the path that checks Play services again.
     */
    private boolean isUpdateGooglePlayService;
    public void showErrorDialog() {
        new MaterialDialog.Builder(InitActivity.this)
                .content(R.string.update_google_play_service)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // Tries the Play Store app first and falls back to the web listing when no
                    // activity can handle the market link; in both cases this screen then
                    // finishes.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")));
                    }
                    finish();
                })
                .onNegative((dialog, which) -> finish()).show();
    }
    private boolean checkPlayServices() {
        GoogleApiAvailability gAvailability = GoogleApiAvailability.getInstance();
        int result = gAvailability.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            // A resolvable error gets the update dialog; any other error shows a toast and ends
            // the activity. Both paths return false.
            if (gAvailability.isUserResolvableError(result)) showErrorDialog();
            else {
                Toast.makeText(this, "This device is not supported.",
                        Toast.LENGTH_SHORT).show();
                finish();
            }
            return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> missingPermissions = getMissingPermissions();
        if (missingPermissions != null && missingPermissions.size() > 0) {
            // Re-requests only while checkResume has counted fewer than three misses. For example,
            // at a count of 3 the result goes to the default handler and nothing more is
            // requested.
            if (permissionRequestCount < 3) {
                try {
                    Toast.makeText(this, R.string.error_request_all_permissions, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestAllPermissions();
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            // When everything is granted, the checks run again now instead of waiting for the next
            // resume.
            checkResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkResume();
    }

    @Override
    public void onPause() {
        // The pending routing run is posted again by checkResume when the screen resumes.
        handler.removeCallbacks(this.runnable);
        super.onPause();
    }

    private void checkResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        List<String> missingPermissions = getMissingPermissions();
        if (missingPermissions != null && missingPermissions.size() > 0) {
            // Missing permissions stop the checks here, and each miss adds to the limit used in
            // onRequestPermissionsResult.
            permissionRequestCount++;
            return;
        }
        if (isUpdateGooglePlayService) return;
        if (VindotcomUtils.isConnected(this)) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            try {
                mgps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // GPS off shows the settings dialog, and only GPS on schedules routing, so the two
            // branches never both run.
            if (!mgps_enabled) {
                showGPSDisabledAlertToUser();
            }
            if (mgps_enabled) {
                Init();
            }
        } else {
            // Offline: "try again" recreates the activity, which runs onCreate and its Play
            // services check again.
            showTryConnectToUser();
        }
    }

    private void showTryConnectToUser() {
        new MaterialDialog.Builder(this)
                .content(R.string.network_info)
                .positiveText(R.string.try_again)
                .cancelable(false)
                .backgroundColorRes(R.color.white)
                .onPositive((dialog, which) -> recreate())
                .show();
    }

    private void showGPSDisabledAlertToUser() {
        new MaterialDialog.Builder(this)
                .content(R.string.gps_info)
                .positiveText(R.string.gps_on)
                .negativeText(R.string.exit)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    // Opens the location settings and finishes this screen instead of waiting for
                    // the user to come back.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    finish();
                })
                .onNegative((dialog, which) -> finish())
                .show();
    }

    /**
     * Removing before posting keeps a single pending run even when checkResume runs twice, for
     * example from a permission result and then from onResume; routing fires 1.5 s after the last
     * call.
     */
    private void Init() {
        handler.removeCallbacks(this.runnable);
        handler.postDelayed(this.runnable, 1500L);
    }

    /**
     * The flags keep the splash out of history and ask for the task to be cleared and reset when
     * it is launched.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
    private void CheckExistUser() {
        Intent intent;
        // Home requires a non-empty driver phone, a company id above 0 and a non-empty API URL.
        // For example, a stored phone with company id 0 goes to registration.
        if (!StringUtils.isEmpty(dataManager.getCacheDataModel().getDriverPhone()) && dataManager.getCacheDataModel().getCompanyId() > 0 && !StringUtils.isEmpty(dataManager.getCacheDataModel().getUrlApi())) {
            intent = new Intent(InitActivity.this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting home in a new, cleared task makes it the root, so back does not return to
            // older screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("UserInfoActivity:checkReady", true);
        } else {
            intent = RegisterUserActivity.newIntent(this);
        }
        startActivity(intent);
        // Finishing here keeps the splash from showing again when the user presses back.
        finish();
    }
}
