package vn.vallatec.taxi.driver.ui.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.mrengineer13.snackbar.SnackBar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.di.component.ActivityComponent;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Base of the app's screens: the activity's Dagger component, the company colours on the action
 * bar, the loading spinner, message dialogs, the network-error bar and the runtime permissions the
 * app needs to work.
 */
public abstract class BaseActivity extends BaseLocalizationActivity {
    private static final int REQUEST_CODE_ALL_PERMISSIONS = 1000;

    @Inject
    public CacheDataModel cacheDataModel;

    public ProgressDialog progressDialog;

    private ActivityComponent mActivityComponent;
    private SnackBar mSnackBarNetwork;

    public ActivityComponent getActivityComponent() {
        if (mActivityComponent == null) {
            mActivityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(MainApp.getInstance().getComponent())
                    .build();
        }
        return mActivityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever the app needs and is not granted yet is asked for as a screen opens; the splash
        // screen asks again while it is refused.
        requestAllPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApp.getInstance().setCurrentActivity(this);
        if (cacheDataModel != null) {
            BackgroundManager.initColorActionBar(this, cacheDataModel.getColorPrimary(), cacheDataModel.getColorPrimaryDark());
        }
    }

    @Override
    protected void onPause() {
        if (MainApp.getInstance().getCurrentActivity() == this) {
            MainApp.getInstance().setCurrentActivity(null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hook for dialogs attaching to this activity.
     */
    public void onFragmentAttached() {
    }

    /**
     * Status bar in the app colour; called before setContentView.
     */
    public void initWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
    }

    /**
     * Title in the action bar, with the up arrow that closes the screen.
     */
    public void setTitleHeader(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Writes the app version into the screen's tv_version view, when it has one.
     */
    public void setVersionText() {
        TextView tvVersion = findViewById(R.id.tv_version);
        if (tvVersion == null) {
            return;
        }
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText(getString(R.string.version, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the screen show over the lock screen and turn the display on, for incoming trips.
     */
    public void showOverLockScreen() {
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ---------------- progress and messages ----------------

    /**
     * One spinner at a time: a call while it is showing does nothing.
     */
    public void showProgressDialog() {
        try {
            if (!isFinishing() && (progressDialog == null || !progressDialog.isShowing())) {
                progressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialogMessage(String message) {
        showDialogMessage(message, null);
    }

    /**
     * Message with one close button; closeListener runs after the dialog is closed.
     */
    public void showDialogMessage(String message, View.OnClickListener closeListener) {
        if (isFinishing()) {
            return;
        }
        NotifyDialog.newInstance(message, getString(R.string.notification))
                .showDialogFragment(getSupportFragmentManager(), "NotifyDialog", closeListener);
    }

    /**
     * Message with a retry button and a close button. Neither can be skipped: the dialog is not
     * cancelable.
     */
    public void showDialogMessageRetry(String message, View.OnClickListener retryListener, View.OnClickListener closeListener) {
        if (isFinishing()) {
            return;
        }
        try {
            new ConfirmDialog.Builder()
                    .setTitle(getString(R.string.notification))
                    .setMessage(message)
                    .setPositive(getString(R.string.try_again))
                    .setNegative(getString(R.string.close))
                    .setCancelable(false)
                    .setListenerPositive((type, data) -> {
                        if (retryListener != null) {
                            retryListener.onClick(null);
                        }
                    })
                    .setListenerNegative((type, data) -> {
                        if (closeListener != null) {
                            closeListener.onClick(null);
                        }
                    })
                    .show(getSupportFragmentManager(), "ConfirmDialogRetry");
        } catch (IllegalStateException e) {
            // state already saved: the screen is going away, nothing to ask
            e.printStackTrace();
        }
    }

    /**
     * Bar at the bottom of the screen until the connection is back (hideSnackBar).
     */
    public void showSnackBarNetworkError() {
        if (isFinishing() || (mSnackBarNetwork != null && mSnackBarNetwork.isShowing())) {
            return;
        }
        mSnackBarNetwork = new SnackBar.Builder(this)
                .withMessage(getString(R.string.network_info))
                .withBackgroundColorId(R.color.black)
                .withTextColorId(R.color.white)
                .withDuration((short) 0)
                .show();
    }

    public void hideSnackBar() {
        if (mSnackBarNetwork != null) {
            mSnackBarNetwork.hide();
            mSnackBarNetwork = null;
        }
    }

    // ---------------- app ----------------

    /**
     * Starts the location service for the driver's taxi when it is not running yet. Nothing
     * happens without a taxi code or the location permission.
     */
    public void startLocationService2(String taxiCode) {
        if (StringUtils.isEmpty(taxiCode) || !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        if (!VindotcomUtils.isMyServiceRunning(this)) {
            VindotcomUtils.startServiceLocation(this, new Intent(getApplicationContext(), LocationService.class));
        }
    }

    /**
     * Starts again from the splash screen in a new task, closing every open screen.
     */
    public void restartApp() {
        Intent intent = InitActivity.newIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void exitApp() {
        finishAffinity();
    }

    // ---------------- permissions ----------------

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The runtime permissions the app needs to work that are not granted yet: location, and from
     * Android 12 on the Bluetooth scan and connection to the meter box.
     */
    public List<String> getMissingPermissions() {
        List<String> required = new ArrayList<>();
        required.add(Manifest.permission.ACCESS_FINE_LOCATION);
        required.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            required.add(Manifest.permission.BLUETOOTH_SCAN);
            required.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : required) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Asks for the missing ones; the answer comes to onRequestPermissionsResult.
     */
    public void requestAllPermissions() {
        List<String> missing = getMissingPermissions();
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_ALL_PERMISSIONS);
        }
    }
}
