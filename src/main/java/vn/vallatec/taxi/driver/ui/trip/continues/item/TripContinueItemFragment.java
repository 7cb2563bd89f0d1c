/*
 * Shows one offered follow-on trip as a card, with the pickup distance, both addresses, a cancel
 * button, an accept button and a draining progress bar. The host builds it through newIntent,
 * which stores the model in the arguments that onCreate reads back. The host context must
 * implement OnDialogClickListener, because every outcome goes to it with the model and a code: 11
 * from the cancel button, 13 from the accept button and 12 when the countdown runs out. The
 * countdown starts in onViewCreated and is cancelled in onDestroyView, so no finish callback fires
 * after the view is gone.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.di.component.DaggerFragmentComponent;
import vn.vallatec.taxi.driver.di.component.FragmentComponent;
import vn.vallatec.taxi.driver.di.module.FragmentModule;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TripContinueItemFragment extends Fragment implements View.OnClickListener {
    @Inject
    public DataManager dataManager;
    private FragmentComponent mFragmentComponent;
    /**
     * Model read from the arguments in onCreate; onViewCreated reads it, and each listener
     * callback passes it along.
     */
    private TripContinueModel data;
    private ProgressBar pbProgress;
    /**
     * At most one timer runs at a time: countdown cancels any earlier one, and onDestroyView
     * cancels it and clears this field.
     */
    private CountDownTimer countDownTimer;
    public Activity activity;
    /**
     * The attached context cast to the callback type; it receives every result code from this
     * fragment.
     */
    private OnDialogClickListener listener;

    /**
     * The model goes in under the "data" key, which onCreate reads back, so the fragment must be
     * created here and not with the bare constructor.
     */
    public static Fragment newIntent(TripContinueModel model) {
        Fragment fragment = new TripContinueItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The time is in seconds and the interval is the full offer length in seconds; progress is
     * milliseconds left divided by interval, against a max of 1000. With interval 15 and time 15,
     * 15000 / 15 gives 1000 at the start and 0 at the end; with time 5, the bar starts at about
     * 333.
     */
    private void countdown(int time, int interval) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Widening to long before multiplying keeps a large seconds count from overflowing int;
        // ticks come every 30 ms so the bar moves smoothly.
        countDownTimer = new CountDownTimer(1000 * (long) time, 30) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (millisUntilFinished / interval);
                pbProgress.setProgress(progress);
            }

            @Override
            public void onFinish() {
                listener.onDataReceiverDialog(12, data);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        mFragmentComponent = DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((MainApp) activity.getApplicationContext()).getComponent())
                .build();
        // Throws ClassCastException if the host does not implement OnDialogClickListener.
        listener = (OnDialogClickListener) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btCancel:
                listener.onDataReceiverDialog(11, data);
                break;
            case R.id.btAccept:
                listener.onDataReceiverDialog(13, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach having built the component, which the fragment lifecycle runs before
        // onCreate.
        mFragmentComponent.inject(this);
        data = (TripContinueModel) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trip_continue_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btCancel = view.findViewById(R.id.btCancel);
        btCancel.setOnClickListener(this);
        Button btAccept = view.findViewById(R.id.btAccept);
        btAccept.setOnClickListener(this);
        pbProgress = view.findViewById(R.id.pbProgress);
        pbProgress.setMax(1000);
        TextView tvDistance = view.findViewById(R.id.tvDistance);
        // The distance is in meters and is floating-point; 1000 and above shows as kilometers with
        // one decimal (2350 gives "2.4 km"), below that as whole meters (850 gives "850 m").
        tvDistance.setText("Khoảng cách đón khách: " + (data.getDistance() >= 1000 ? (String.format(Locale.US, "%.1f", data.getDistance() / 1000) + " km") : (String.format(Locale.US, "%.0f", data.getDistance()) + " m")));
        TextView tvAddressStart = view.findViewById(R.id.tvAddressStart);
        TextView tvAddressEnd = view.findViewById(R.id.tvAddressEnd);
        tvAddressStart.setText(data.getAddressStart());
        tvAddressEnd.setText(data.getAddressEnd());
        int margin = VindotcomUtils.dpToPx(30, activity);
        // The cancel button is red and gets a 30 dp radius in only one of its four corner
        // positions.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btCancel, ContextCompat.getColor(activity, R.color.red), 0, 0, margin, 0);
        margin = VindotcomUtils.dpToPx(60, activity);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btAccept, dataManager.getCacheDataModel().getColorButtonDefault(), margin);
        // The expiry is an epoch time in milliseconds, so this gives whole seconds left; an expiry
        // already past, or under one second away, falls back to the full interval.
        int timeExpire = (int) ((data.getTimeExpire() - System.currentTimeMillis()) / 1000);
        if (timeExpire <= 0) {
            timeExpire = data.getInterval();
        }
        countdown(timeExpire, data.getInterval());
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick from touching a destroyed progress bar and stops a late
        // timeout callback.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
