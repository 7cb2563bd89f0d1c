/*
 * Shows a popup that tells the driver a trip was cancelled, plays an alert sound with optional
 * vibration, and hands the confirmation to the injected presenter when the driver taps OK. It is
 * launched through newIntent, and onCreate reads that intent's extras into requestId and
 * isTripContinue. The OK handler, a delayed timer and onDestroy all share the media player, and
 * the first two release it under a static lock. The presenter answers in showData, which hides the
 * spinner and then shows a toast, finishes, or opens the home screen.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import io.reactivex.schedulers.Schedulers;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.ui.base.BaseLocalizationPopupActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class CancelTripDialog extends BaseLocalizationPopupActivity implements CancelTripContract.View {
    /**
     * Static, so every instance of this dialog synchronizes on the same monitor when it releases
     * its player.
     */
    private static final Object lock = new Object();
    private ProgressDialog mProgressDialog;
    private MediaPlayer mediaPlayer;
    public Handler handler; // releases the sound after 15s
    public Runnable dismissRunnable;
    private int requestId;
    private boolean isTripContinue = false;

    @Inject
    public CancelTripContract.Presenter<CancelTripContract.View> mPresenter;
    private MediaPlayer buildMediaPlayer() {
        String uri = SettingsPreferUtils.getInstance().getURICancelSoundRequest().toString();
        int rawId = R.raw.mai_linh_taxi;
        if (uri.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            uri = uri.replace(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/", "");
            try {
                rawId = Integer.parseInt(uri);
            } catch (Exception e) {
            }
        }
        return MediaPlayer.create(this, VindotcomUtils.getRawId(rawId));
    }

    private void hideProgressDialog() {
        try {
            // Nothing is cancelled while the activity is finishing, and any exception is only
            // logged, so closing the spinner cannot crash the screen.
            if (!isFinishing() && mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This overload sets neither is_trip_continue nor the new-task flag, so onCreate reads
     * isTripContinue as false.
     */
    public static Intent newIntent(Context context, int requestID, String status, String message) {
        Intent intent = new Intent(context, CancelTripDialog.class);
        intent.putExtra("status", status);
        intent.putExtra("request_id", requestID);
        intent.putExtra("message", message);
        return intent;
    }

    public static Intent newIntent(Context context, int requestID, String status, String message, boolean isTripContinue) {
        Intent intent = new Intent(context, CancelTripDialog.class);
        intent.putExtra("status", status);
        intent.putExtra("request_id", requestID);
        intent.putExtra("message", message);
        intent.putExtra("is_trip_continue", isTripContinue);
        // The new-task flag lets a context that is not an activity, such as a service, start this
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private void showProgressDialog() {
        try {
            // A new spinner is created only if none is showing, so repeated taps do not stack
            // dialogs.
            if (!isFinishing() && (mProgressDialog == null || !mProgressDialog.isShowing())) {
                mProgressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The View argument is unused, and the button listener passes null. The sound is released
     * before the request so it stops as soon as the driver confirms.
     */
    public void gotoHome(View v) {
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
        }

        showProgressDialog();
        mPresenter.gotoHome(isTripContinue, requestId);
    }

    @Override
    public void onBackPressed() {
        // back is disabled on this dialog
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_trip);

        // Injection must come before onAttach and before any presenter call below, because
        // mPresenter is null until then.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build().inject(this);

        mPresenter.onAttach(this);

        setFinishOnTouchOutside(false);
        Intent intent = getIntent();

        String txtMessage = intent.getStringExtra("message");
        requestId = intent.getIntExtra("request_id", 0);
        isTripContinue = intent.getBooleanExtra("is_trip_continue", false);
        ((TextView) findViewById(R.id.txtMessageCancelFromServer)).setText(txtMessage);

        Button accept_button = (Button) findViewById(R.id.ok_button);
        accept_button.setOnClickListener(view -> gotoHome(null));
        try {
            handler = new Handler(Looper.getMainLooper());
            // Releases the player under the same lock as gotoHome, so whichever of the two runs
            // second finds null and does nothing.
            dismissRunnable = () -> {
                synchronized (lock) {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = null;
                }

            };

            handler.postDelayed(dismissRunnable, 15000L);
            if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            mediaPlayer = buildMediaPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears all stored messages on an I/O thread without waiting; nothing observes the
        // result.
        mPresenter.getDataManager().getDBStore().deleteAllMessage().subscribeOn(Schedulers.io()).subscribe();
        TextView tvMessageLabel = findViewById(R.id.tv_message_label);
        tvMessageLabel.setText(isTripContinue ? "Khách hàng đã hủy chuyến" : "Hủy chuyến");
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.ok_button), mPresenter.getCacheDataModel().getColorButtonDefault());
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        // Removing the pending release stops the timer from running after the activity is
        // destroyed.
        if (handler != null && dismissRunnable != null) {
            handler.removeCallbacks(dismissRunnable);
        }

        super.onDestroy();
    }

    @Override
    public void showData(DataParser<?> dataParser, boolean error, boolean isTripContinue) {
        hideProgressDialog();
        if (isTripContinue) {
            if (error) {
                String message = dataParser != null ? dataParser.getMessage() : null;
                Toast.makeText(CancelTripDialog.this, StringUtils.isEmpty(message) ? getString(R.string.error_network) : message, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            EventBus.getDefault().post(new CloseTaxiAcceptEvent());
            Intent intent = new Intent(CancelTripDialog.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }
}
