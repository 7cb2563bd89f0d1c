/*
 * Shows the details of one continuing trip by id and lets the driver cancel it. onCreate reads the
 * id from the intent, attaches the injected presenter and asks it to load the trip. The presenter
 * answers on the UI thread through showData, showError or showMessageCancel, and each of these
 * first hides the progress dialog shown before the request. Retry reloads with the same tripId,
 * and the cancel confirmation sends the cancel request. When the trip's status is out of range or
 * cancellation succeeds, the cached continue-trip id is reset to 0 before the screen closes.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class TripContinueDetailActivity extends BaseActivity implements TripContinueDetailContract.View {

    public TextView distanceLabel;
    public TextView startAddressText;
    public TextView endAddressText;
    public TextView notesText;
    public Button cancelButton;
    /**
     * Trip id read from the "trip_id" extra; it stays 0 when the bundle or the extra is missing.
     */
    public int tripId;

    @Inject
    public TripContinueDetailContract.Presenter<TripContinueDetailContract.View> presenter;

    /**
     * Builds the launch intent; the extra key must match the one read in onCreate.
     */
    public static Intent newIntent(Context context, int tripId) {
        Intent intent = new Intent(context, TripContinueDetailActivity.class);
        intent.putExtra("trip_id", tripId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trip_continue_detail);

        // Injection must run before onAttach, otherwise presenter is still null here.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tripId = bundle.getInt("trip_id");
        }

        // A missing extra gives 0 from getInt, so the screen closes without binding views or
        // loading; the presenter is already attached at this point and is detached in onDestroy.
        if (tripId <= 0) {
            onBackPressed();
            return;
        }

        ImageView backBtn = findViewById(R.id.ivBack);
        backBtn.setOnClickListener(view -> finish());

        distanceLabel = findViewById(R.id.tvDistance);
        startAddressText = findViewById(R.id.tvAddressStart);
        endAddressText = findViewById(R.id.tvAddressEnd);

        notesText = findViewById(R.id.tvNotes);

        cancelButton = findViewById(R.id.btCancel);
        cancelButton.setOnClickListener(view -> cancelTrip());

        loadData();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();

        super.onDestroy();
    }

    @Override
    public void showData(TripContinueModel model) {
        hideProgressDialog();

        cancelButton.setVisibility(View.VISIBLE);

        // Distance runs from the trip's start point to the last known device location; for example
        // 1534.7 m is shown as "1.5 km" and 742.6 m as "743 m".
        Location lastLocation = LocationService.getLastLocation();
        if (lastLocation != null) {
            double distance = MapUtils.DistanceInMeter(model.getLatStart(), model.getLngStart(), lastLocation.getLatitude(), lastLocation.getLongitude());
            String sDistance;
            if (distance >= 1000) {
                sDistance = String.format(Locale.US, "%.1f", distance / 1000) + " km";
            } else {
                sDistance = String.format(Locale.US, "%.0f", distance) + " m";
            }
            distanceLabel.setText("Địa điểm (Cách " + sDistance + "):");
        } else {
            // Without a known location a fixed distance text is shown instead.
            distanceLabel.setText("Địa điểm (Cách 10m):");
        }

        startAddressText.setText(model.getAddressStart());
        endAddressText.setText(model.getAddressEnd());

        notesText.setText(StringUtils.isEmpty(model.getNotes()) ? "" : model.getNotes());

        // Any status outside 0..3 clears the cached continue-trip id and shows a message whose
        // button closes the screen.
        if (model.getStatus() > 3 || model.getStatus() < 0) {
            presenter.getCacheDataModel().setTripIdContinue(0);
            showDialogMessage("Cuốc đi đã bị hủy.", view -> {
                finish();
            });
        }
    }

    @Override
    public void showError(@Nullable String error) {
        hideProgressDialog();

        // Null or empty errors, such as the null sent when the request throws, fall back to the
        // network error string.
        error = StringUtils.isEmpty(error) ? getString(R.string.error_network) : error;

        showDialogMessageRetry(error, view -> {
            loadData();
        }, view -> {
            finish();
        });
    }

    @Override
    public void showMessageCancel(DataParser<?> dataParser) {
        hideProgressDialog();

        // dataParser is null when the cancel request failed
        if (dataParser != null && dataParser.isNotError()) {
            presenter.getCacheDataModel().setTripIdContinue(0);
            finish();
        } else {
            // On failure the screen stays open, so the driver can try cancelling again.
            showDialogMessage(dataParser != null ? dataParser.getMessage() : getString(R.string.error_network));
        }
    }

    /**
     * The confirmation dialog cannot be dismissed by tapping outside it, and only the positive
     * button sends the request.
     */
    private void cancelTrip() {
        new MaterialDialog.Builder(this)
                .content("Bạn muốn hủy chuyến đi này?")
                .positiveText(R.string.cancel_trip)
                .negativeText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog, which) -> {
                    showProgressDialog();
                    presenter.cancelTrip(tripId);
                })
                .show();
    }

    /**
     * Shared by onCreate and the retry button; the progress dialog is hidden by whichever view
     * callback the presenter invokes.
     */
    private void loadData() {
        showProgressDialog();
        presenter.loadData(tripId);
    }
}
