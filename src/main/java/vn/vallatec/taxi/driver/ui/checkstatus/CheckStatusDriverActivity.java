/*
 * Screen that checks whether the driver can take trips. It asks the presenter for a status model
 * and shows a spinner until the model arrives. It then fills the driver and vehicle fields and
 * works out an availability verdict from the model's ready, status and message fields plus the
 * device position. The position comes from LocationService's last location and is refreshed on GPS
 * events. It moves a single marker once onMapReady has supplied the map, and the presenter turns
 * it into an address for showDataLocation. Presenter errors open a retry dialog.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class CheckStatusDriverActivity extends BaseActivity implements OnMapReadyCallback, CheckStatusContract.View {

    /**
     * Injected in onCreate; it must be attached before init runs, because init reads its cached
     * driver data.
     */
    @Inject
    public CheckStatusContract.Presenter<CheckStatusContract.View> presenter;
    private TextView tvServerConnectionStatus;
    private TextView tvStatus;
    private TextView tvDriverNumber;
    private TextView tvDriverName;
    private TextView tvTaxiCode;
    private TextView tvPhone;
    private TextView tvFullName;
    private TextView tvGPSStatus;
    private TextView tvCurrentLocation;
    private TextView tvNetworkStatus;
    private SupportMapFragment frMap;
    private GoogleMap googleMap;
    private View llRoot;
    private ProgressBar pbLoading;
    private TextView tvOrderLocationIndex;
    /**
     * Latest status from showData; it is null until the first successful load, and updateContent
     * does nothing while it is null.
     */
    private CheckStatusModel checkStatusModel;
    private Marker currentMarker;
    /**
     * Device position shared by updateContent, onGPSDetectEvent and updateMarkerMap; it stays null
     * until a last location is known.
     */
    private Location myLocation;
    private View btRestart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_check_status_driver);
        setTitleHeader(getString(R.string.status));
        // Injection comes before onAttach and init because both use the presenter.
        getActivityComponent().inject(this);
        presenter.onAttach(this);
        init();
    }

    @Override
    public void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    private void init() {
        frMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // The map arrives later in onMapReady; until then updateMarkerMap returns without drawing.
        frMap.getMapAsync(this);
        tvCurrentLocation = findViewById(R.id.tvCurrentLocation);
        tvNetworkStatus = findViewById(R.id.tvNetworkStatus);
        tvGPSStatus = findViewById(R.id.tvGPSStatus);
        tvStatus = findViewById(R.id.tvStatus);
        tvTaxiCode = findViewById(R.id.tvTaxiCode);
        tvDriverNumber = findViewById(R.id.tvDriverNumber);
        tvDriverName = findViewById(R.id.tvDriverName);
        tvPhone = findViewById(R.id.tvPhone);
        tvFullName = findViewById(R.id.tvFullName);
        tvServerConnectionStatus = findViewById(R.id.tvServerConnectionStatus);
        pbLoading = findViewById(R.id.pbLoading);
        llRoot = findViewById(R.id.llRoot);
        tvOrderLocationIndex = findViewById(R.id.tvOrderLocationIndex);
        btRestart = findViewById(R.id.btRestart);
        btRestart.setOnClickListener(view -> CheckStatusDriverActivity.this.restartApp());
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // This first GPS label only reflects whether the GPS provider is on; updateContent later
        // replaces it with the result of the distance check.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            tvGPSStatus.setText(R.string.available);
        } else {
            tvGPSStatus.setText(R.string.not_available);
        }
        TextView textView = findViewById(R.id.tvTaxiCodeTitle);
        // Driver type 2 switches the title hint to the taxi code; swipeShowView hides llDriverType
        // for the same type.
        if (presenter.getCacheDataModel().getDriverType() == 2) {
            textView.setHint(R.string.taxi_code);
        }
        loadData();
    }

    @Override
    public void showData(CheckStatusModel checkStatusModel) {
        this.checkStatusModel = checkStatusModel;
        swipeShowView(true);
    }

    @Override
    public void showError(@Nullable String errorMsg) {
        String msg;
        // A null or empty message falls back to the generic network error. Retry reloads, and the
        // other action closes the screen.
        if (StringUtils.isEmpty(errorMsg)) {
            msg = getString(R.string.error_network);
        } else {
            msg = errorMsg;
        }
        showDialogMessageRetry(msg, view -> loadData(), view -> CheckStatusDriverActivity.this.finish());
    }

    /**
     * Called with the address the presenter resolved for the coordinates passed to loadAddress.
     */
    @Override
    public void showDataLocation(String location) {
        // location
        tvCurrentLocation.setText(location);
    }

    /**
     * Hides the content and shows the spinner before the request; showData or showError ends the
     * wait.
     */
    private void loadData() {
        swipeShowView(false);
        presenter.loadData();
    }

    /**
     * true shows the loaded content and refreshes it; false shows only the spinner.
     */
    private void swipeShowView(boolean isAnimate) {
        if (isAnimate) {
            View llDriverType = findViewById(R.id.llDriverType);
            if (llDriverType != null) {
                if (presenter.getCacheDataModel().getDriverType() == 2) {
                    if (llDriverType.getVisibility() != View.GONE) {
                        llDriverType.setVisibility(View.GONE);
                    }
                } else {
                    if (llDriverType.getVisibility() != View.VISIBLE) {
                        llDriverType.setVisibility(View.VISIBLE);
                    }
                }
            }
            llRoot.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
            updateContent();
        } else {
            llRoot.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    private void updateContent() {
        if (checkStatusModel == null) return;
        // network
        tvNetworkStatus.setText(R.string.available);
        tvTaxiCode.setText(checkStatusModel.getTaxiId());
        tvDriverNumber.setText(checkStatusModel.getTaxiSerial());
        tvDriverName.setText(checkStatusModel.getTaxiTypeName());
        tvPhone.setText(presenter.getCacheDataModel().getDriverPhone());
        tvFullName.setText(checkStatusModel.getFullName());
        // Falls back to the service's last known location only when no position has been stored
        // yet.
        if (myLocation == null) {
            myLocation = LocationService.getLastLocation();
        }
        updateMarkerMap();
        boolean isRegisterStatus = false;
        if (myLocation != null) {
            getAddress(myLocation.getLatitude(), myLocation.getLongitude());
            // Distance between the position in the status model and the device; it only matters
            // when the model's ready flag is 1.
            double distanceInMeter = MapUtils.DistanceInMeter(checkStatusModel.getLat(), checkStatusModel.getLng(),
                    myLocation.getLatitude(), myLocation.getLongitude());
            if (checkStatusModel.getReady() == 1) {
                // With ready at 1, a device within 500 m passes. At 320 m the label shows
                // available in normal type; at 800 m it shows the GPS coordinates label in bold
                // and the check fails.
                if (!(distanceInMeter <= 500.0)) {
                    isRegisterStatus = false;
                    tvGPSStatus.setText(R.string.gps_coordinates);
                    tvGPSStatus.setTypeface(tvGPSStatus.getTypeface(), Typeface.BOLD);
                } else {
                    isRegisterStatus = true;
                    tvGPSStatus.setText(R.string.available);
                    tvGPSStatus.setTypeface(Typeface.create(tvGPSStatus.getTypeface(), Typeface.NORMAL));
                }
            } else {
                isRegisterStatus = true;
                tvGPSStatus.setText(R.string.available);
                tvGPSStatus.setTypeface(Typeface.create(tvGPSStatus.getTypeface(), Typeface.NORMAL));
            }
        } else {
            // Without a position, isRegisterStatus stays false, so the overall status shows
            // unavailable.
            tvCurrentLocation.setText("Can't get Address!");
            tvGPSStatus.setText(R.string.not_available);
        }
        // available only when the GPS position, the register state and the status all check out

        boolean checkSuccess = isRegisterStatus;

        // Success also needs ready and status both equal to 1. For example, ready 0 sets
        // isRegisterStatus to true above but still fails here.
        if (checkStatusModel.getReady() != 1) {
            checkSuccess = false;
        }
        if (checkStatusModel.getStatus() != 1) {
            checkSuccess = false;
        }

        // A positive message id means the driver is on a trip, so the restart button appears and
        // the id is added to the status text below.
        if (checkStatusModel.getMessageId() > 0) {
            btRestart.setVisibility(View.VISIBLE);
            tvServerConnectionStatus.setText(R.string.you_are_in_the_trip);
        } else {
            btRestart.setVisibility(View.GONE);
            tvServerConnectionStatus.setText(checkStatusModel.getStatusName());
        }

        String orderMsg = "";
        // The order-position line is shown only for a positive number and is emptied otherwise, so
        // no text is left over from an earlier load.
        if (checkStatusModel.getPlaceOrderNum() > 0) {
            orderMsg = "Bạn được xếp tài ở vị trí "+checkStatusModel.getPlaceOrderNum();
        }
        tvOrderLocationIndex.setText(orderMsg);

        // There are three outcomes: available in the trip-detail color, on a trip in red with
        // "(#id)" appended, or unavailable in red.
        if (checkSuccess && checkStatusModel.getMessageId() <= 0) {
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.color_text_trip_detail));
            tvStatus.setText(R.string.available);
        } else {
            if (checkStatusModel.getMessageId() > 0) {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvStatus.setText(getString(R.string.you_are_in_the_trip)+" (#"+checkStatusModel.getMessageId()+")");
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red));
                tvStatus.setText(R.string.not_available);
            }
        }
    }

    private void getAddress(double latitude, double longitude) {
        presenter.loadAddress(latitude, longitude);
    }

    @Override
    public void showErrorLocation(@Nullable String errorMsg) {
        // The error text is ignored, and the location field shows a fixed placeholder instead.
        tvCurrentLocation.setText("N/A...");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwards the low-memory callback to the map fragment once init has found it.
        if (frMap != null) {
            frMap.onLowMemory();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Stores the map so updateMarkerMap can draw; the marker appears with the next position
        // update or content refresh.
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent event) {
        // Content is redrawn only when the first position arrives after the status is already on
        // screen (model loaded, taxi type name not empty, root visible). Otherwise only the stored
        // position and the marker change.
        if (myLocation == null) {
            // re load content
            if (checkStatusModel != null && !StringUtils.isEmpty(checkStatusModel.getTaxiTypeName()) && llRoot!= null && llRoot.getVisibility() == View.VISIBLE) {
                myLocation = LocationService.getLastLocation();
                updateContent();
            } else {
                myLocation = LocationService.getLastLocation();
            }
        } else {
            myLocation = LocationService.getLastLocation();
        }
        updateMarkerMap();
    }

    private void updateMarkerMap() {
        // Needs both a position and the map.
        if (myLocation == null || googleMap== null) return;
        final LatLng TutorialsPoint = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        if (googleMap != null) {
            // The first location adds the marker and jumps the camera to zoom 16; later locations
            // animate the camera and move the same marker.
            if (currentMarker == null) {
                currentMarker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                        .alpha(0.91f)
                        .position(TutorialsPoint));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(TutorialsPoint, 16));
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(TutorialsPoint, 16));
                currentMarker.setPosition(TutorialsPoint);
            }
            // The marker rotates to the bearing only when the location carries one; otherwise the
            // previous rotation stays.
            if (myLocation.hasBearing()) {
                currentMarker.setRotation(myLocation.getBearing());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the map fragment found in init.
        if (frMap != null) {
            frMap.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (frMap != null) {
            frMap.onResume();
        }
    }
}
