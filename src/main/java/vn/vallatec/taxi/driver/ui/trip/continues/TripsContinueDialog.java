/*
 * Full-screen activity that shows over the lock screen and pages through the pending trip requests
 * held in the presenter's cache data model. Page callbacks arrive in onDataReceiverDialog, which
 * removes a request locally, declines it through the presenter or accepts it through the
 * presenter. The presenter reports back through showDataAcceptTrip or showDataDeleteTrip. Each
 * path keeps the cache list and the adapter in step and closes the activity once the adapter is
 * empty. Injection must finish in onCreate before the presenter is attached or the adapter is set.
 * onResume and onPause toggle a cache flag for the time the activity is in the foreground.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.ui.base.BaseLocalizationPopupActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;

public class TripsContinueDialog extends BaseLocalizationPopupActivity implements OnDialogClickListener, TripsContinueContract.View {
    /**
     * Loading indicator that is visible only while an accept request is running.
     */
    private ProgressDialog mProgressDialog;
    @Inject
    public TripsContinueContract.Presenter<TripsContinueContract.View> presenter;
    @Inject
    public TripsContinuePagerAdapter adapter;

    /**
     * Does nothing once the activity is finishing, and only logs exceptions, so a late network
     * result cannot crash a window that is closing.
     */
    private void hideProgressDialog() {
        try {
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, TripsContinueDialog.class);
    }

    private void showProgressDialog() {
        try {
            if (!isFinishing()) {
                // Returns early if a dialog is already showing, so repeated accept taps never
                // stack spinners.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    return;
                }
                mProgressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty cache list means there is nothing to show, so the activity closes.
     * onNewIntent calls this too, so a relaunch refreshes the pages from the current cache.
     */
    private void updateData() {
        ArrayList<TripContinueModel> trips = presenter.getCacheDataModel().getRequestsContinues();
        if (trips == null || trips.isEmpty()) {
            finish();
            return;
        }
        adapter.updateData(trips);
    }

    public void showOverLockScreen() {
        // On API 27 and later the activity-level methods are used and the keyguard is asked to
        // dismiss. The window flags below are added on every version, so older devices get the
        // same effect and the screen stays on.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    /**
     * Back is ignored, and touch outside is disabled in onCreate, so the page actions emptying the
     * list are the only way out.
     */
    @Override
    public void onBackPressed() {
        // no-op
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trips_continue);

        showOverLockScreen();

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = getWindow();
            Objects.requireNonNull(window).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Objects.requireNonNull(window).setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }

        // Must run before the presenter and adapter are used, because both fields stay null until
        // injection fills them.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build()
                .inject(this);

        presenter.onAttach(this);

        setFinishOnTouchOutside(false);

        ViewPager2 vpData = findViewById(R.id.vpData);
        // Swiping is disabled, so pages change only when the adapter's data changes.
        vpData.setUserInputEnabled(false);
        vpData.setAdapter(adapter);

        updateData();
    }

    @Override
    public void onDataReceiverDialog(int action, Object... obj) {
        // Every branch casts obj[0] to TripContinueModel, so any other payload throws
        // ClassCastException.
        switch (action) {
            // The presenter sends the decline over the socket and then calls showDataDeleteTrip
            // synchronously, so the item is already gone by the size check below.
            case 11: {
                TripContinueModel model = (TripContinueModel) obj[0];
                presenter.deleteTrip(model.getId());
                break;
            }
            // Removes the request from the cache and the pages only, without calling the
            // presenter.
            case 12: {
                presenter.getCacheDataModel().deleteRequestsContinues(((TripContinueModel) obj[0]));
                adapter.delete(((TripContinueModel) obj[0]));
                break;
            }
            // The spinner shown here is hidden in showDataAcceptTrip, which handles both success
            // and failure.
            case 13: {
                showProgressDialog();
                TripContinueModel model = (TripContinueModel) obj[0];
                presenter.acceptTrip(model.getId());
                break;
            }
        }
        // Runs after every action code, unknown ones included, so an empty pager always closes the
        // activity.
        if (adapter.getItemCount() <= 0) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is true only between onResume and onPause. Pausing also stops any beep or
        // vibration.
        presenter.getCacheDataModel().setViewAcceptContinue(false);
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getCacheDataModel().setViewAcceptContinue(true);
    }

    @Override
    public void showDataAcceptTrip(DataParser<?> dataParser, int id) {
        hideProgressDialog();

        // One accepted trip clears every pending page and the cache list, and stores the accepted
        // id. The adapter is then empty, so the check below finishes the activity.
        if (dataParser != null && dataParser.isNotError()) {
            adapter.deleteAll();
            presenter.getCacheDataModel().deleteTripContinue();
            presenter.getCacheDataModel().setTripIdContinue(id);
        } else {
            // A null parser, for example from a failed request, takes this path too. A non-empty
            // server message is shown, otherwise the generic network error. The pages stay, so the
            // driver can try again.
            String error = dataParser != null ? dataParser.getMessage() : null;

            Toast.makeText(this, !StringUtils.isEmpty(error) ? dataParser.getMessage() : getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        }

        if (adapter.getItemCount() <= 0) {
            finish();
        }
    }

    @Override
    public void showDataDeleteTrip(int id) {
        // The model holds only the id, and the cache and the adapter both use it to pick the trip
        // to remove.
        TripContinueModel model = new TripContinueModel();
        model.setId(id);

        presenter.getCacheDataModel().deleteRequestsContinues(model);
        adapter.delete(model);
        if (adapter.getItemCount() <= 0) {
            finish();
        }
    }
}
