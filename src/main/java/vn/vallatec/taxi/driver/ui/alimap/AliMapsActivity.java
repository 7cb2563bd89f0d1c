/*
 * Screen where a driver saves their current GPS position under a short address name, optionally
 * with a phone number. GPS events arrive through the presenter, which subscribes to the event bus
 * in onAttach. Each event refreshes the stored location and the map marker, and asks the presenter
 * to reverse-geocode the position when the address field is blank. The presenter reports results
 * back through showDataAddress, showData and showError. Two toggle buttons pick the mode: in one,
 * the phone field is shown and required; in the other, it is hidden and sent empty. The map
 * fragment's low-memory, pause and resume callbacks are forwarded from the activity.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class AliMapsActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener,
        AliMapsContract.View {

    public SupportMapFragment mapFragment;

    private EditText etAddressGG;
    private EditText etAcronymAddress;

    private Button btDTT;
    private Button btAliMap;
    private View llControl;
    private View tvPhoneTitle;
    private EditText etPhone;

    @Inject
    public AliMapsContract.Presenter<AliMapsContract.View> presenter;
    /**
     * Created lazily on the first located fix; later fixes only move it.
     */
    public Marker marker;
    /**
     * Null until the first GPS event or my-location button press; updateAddress refuses to submit
     * while it is null.
     */
    private Location myLocation;

    /**
     * Set only in onMapReady, so it stays null until the map loads asynchronously; GPS events
     * before that skip the marker and camera steps.
     */
    private GoogleMap googleMap;


    private void init() {
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        mapFragment.getMapAsync(this);
        etAddressGG = findViewById(R.id.etAddressGG);
        etAcronymAddress = findViewById(R.id.etAcronymAddress);
    }

    /**
     * Called after a successful save; clearing the address field also means the next GPS event
     * triggers a fresh reverse-geocode.
     */
    private void resetContent() {
        etAcronymAddress.setText("");
        etAddressGG.setText("");
        etPhone.setText("");
    }

    @Override
    public void onClick(View v) {
        // Acts as a two-button radio group: selection state and phone-field visibility move
        // together, and updateAddress later reads that visibility to choose which request to send.
        switch (v.getId()) {
            case R.id.btDTT:
                btDTT.setSelected(true);
                btAliMap.setSelected(false);
                tvPhoneTitle.setVisibility(View.VISIBLE);
                etPhone.setVisibility(View.VISIBLE);
                break;
            case R.id.btAliMap:
                btDTT.setSelected(false);
                btAliMap.setSelected(true);
                tvPhoneTitle.setVisibility(View.GONE);
                etPhone.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOverLockScreen();
        setContentView(R.layout.activity_ali_maps);
        setTitleHeader(getString(R.string.ali_maps));


        // Injection must come before onAttach, because the presenter field stays null until the
        // component fills it.
        getActivityComponent().inject(this);
        presenter.onAttach(this);

        llControl = findViewById(R.id.llControl);
        btDTT = findViewById(R.id.btDTT);
        btAliMap = findViewById(R.id.btAliMap);
        btAliMap.setOnClickListener(this);
        btDTT.setOnClickListener(this);
        tvPhoneTitle = findViewById(R.id.tvPhoneTitle);
        etPhone = findViewById(R.id.etPhone);

        init();

        llControl.setVisibility(View.VISIBLE);
        // Simulates a click so the screen opens in the mode that shows and requires the phone
        // field.
        onClick(btDTT);
    }

    @Override
    public void onDestroy() {
        // Detaching first lets the presenter unregister from the event bus before the views go
        // away.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onGPSDetectEvent(GPSDetectEvent event) {
        // The position comes from LocationService, not from the event; the event only signals that
        // a fix is available.
        myLocation = LocationService.getLastLocation();
        // The address is fetched only when the field is blank after trimming, so a loaded or
        // user-edited address is not overwritten by later fixes.
        if (StringUtils.isEmpty(etAddressGG.getText().toString().trim()))
            presenter.loadAddress(myLocation.getLatitude(), myLocation.getLongitude());

        LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

        if (googleMap != null) {
            // First fix: add the marker and jump the camera to zoom 16. Later fixes: move the
            // marker and animate to the same zoom.
            if (marker == null) {
                marker = googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)).position(myLatLng));
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
            } else {
                marker.setPosition(myLatLng);
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setRotateGesturesEnabled(true);
        this.googleMap.getUiSettings().setCompassEnabled(true);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(true);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Returning true consumes the click, so the map's own camera move does not run. On the
        // first press, the marker is added and the camera animates to zoom 15; after that, only
        // the marker moves.
        this.googleMap.setOnMyLocationButtonClickListener(() -> {
            myLocation = LocationService.getLastLocation();
            LatLng myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            if (marker == null) {
                marker = this.googleMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)).position(myLatLng));
                this.googleMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(CameraPosition.fromLatLngZoom(myLatLng, 15)));
            } else {
                marker.setPosition(myLatLng);
            }


            return true;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapFragment != null) {
            mapFragment.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mapFragment != null)
            this.mapFragment.onResume();
    }

    @Override
    public void showData(DataParser<?> data) {
        if (data.isNotError()) {
            Toast.makeText(this, "Cập nhật thành công", Toast.LENGTH_SHORT).show();
            resetContent();
        } else {
            String msg = !StringUtils.isEmpty(data.getMessage()) ? data.getMessage() : getString(R.string.error_network);
            // The retry action re-runs updateAddress with whatever the fields hold at that point;
            // the second action is empty, so dismissing does nothing.
            showDialogMessageRetry(msg, view -> updateAddress(null), view -> {

            });
        }
    }

    @Override
    public void showDataAddress(String address) {
        // A null or empty result clears the field.
        etAddressGG.setText(StringUtils.isEmpty(address) ? "" : address);
    }

    @Override
    public void showError(@Nullable String msg) {
        // Null or empty messages, such as from a failed request where the presenter passes null,
        // fall back to the generic network-error text.
        msg = StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg;
        showDialogMessageRetry(msg, view -> updateAddress(null), view -> {

        });
    }

    /**
     * Takes a View so it can serve as a click handler; the argument is never read, and the retry
     * actions pass null. It validates in this order: location known, then acronym non-empty, then
     * phone non-empty if the phone field is showing. Each failure toasts its own message.
     */
    public void updateAddress(View view) {
        String msg;
        if (myLocation == null) {
            msg = "Chưa tìm thấy vị trí.";

        } else {
            if (!StringUtils.isEmpty(etAcronymAddress.getText().toString())) {
                // llControl is made visible in onCreate, so in practice the phone field's
                // visibility, set by onClick, decides the mode.
                if (llControl.getVisibility() == View.VISIBLE && etPhone.getVisibility() == View.VISIBLE) {
                    if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                        // Phone mode sends enable flag "1" with the phone; the other mode sends ""
                        // for both.
                        presenter.insertAliMap(myLocation.getLatitude(), myLocation.getLongitude(),
                                etAddressGG.getText().toString(),
                                etAcronymAddress.getText().toString(), "1", etPhone.getText().toString());
                        return;
                    } else {
                        msg = "Vui lòng nhập số điện thoại.";
                    }
                } else {
                    presenter.insertAliMap(myLocation.getLatitude(), myLocation.getLongitude(),
                            etAddressGG.getText().toString(),
                            etAcronymAddress.getText().toString(), "", "");
                    return;
                }
            } else {
                msg = "Vui lòng nhập địa chỉ viết tắt.";
            }
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
