/*
 * Shows operators near the driver's last known location both as map markers and as a list, and
 * keeps the selection of the two in step. onCreate wires the views, injects and attaches the
 * presenter, then requests the map. onMapReady configures the map and makes the first loadData
 * call, so the first result arrives after googleMap is set. The presenter answers with showData,
 * which rebuilds the markers and list, or with showError, which offers a retry. A filter dialog
 * changes indexRadius and reloads, and a list position and a marker index are used interchangeably
 * throughout.
 */
package vn.vallatec.taxi.driver.ui.operator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class OperatorsAroundActivity extends BaseActivity implements OnMapReadyCallback, OperatorAroundContract.View, RecyclerItemClickListener {

    @Inject
    public OperatorAroundContract.Presenter<OperatorAroundContract.View> mPresenter;

    @Inject
    public OperatorsAroundAdapter adapter;

    private SupportMapFragment frMap;
    private GoogleMap googleMap;
    private RecyclerView rvData;
    private TextView tvNoData;

    /**
     * Operator markers are appended in dataList order. The driver's own marker is never added
     * here, so indexOf on it returns -1.
     */
    private final ArrayList<Marker> mapData = new ArrayList<>();

    /**
     * Needs googleMap ready and ICON_DEFAULT set. Addresses longer than 20 characters are cut: a
     * 26-character address becomes its first 20 characters plus "...".
     */
    private Marker addMarker(OperatorModel obj) {
        String snippet = obj.getAddress().length() <= 20 ? obj.getAddress() : obj.getAddress().substring(0, 20) + "...";
        return googleMap.addMarker(new MarkerOptions()
                .icon(ICON_DEFAULT)
                .title(obj.getName())
                .snippet(snippet)
                .position(new LatLng(obj.getLat(), obj.getLng())));
    }

    /**
     * Operator marker currently drawn with ICON_SELECT, or null when none is selected.
     */
    private Marker selectMarker = null;
    /**
     * The driver's position marker, which the marker click listener handles apart from the
     * operators.
     */
    private Marker currentMarker = null;

    /**
     * Dropping the references before googleMap.clear() keeps the listeners from acting on markers
     * already removed from the map.
     */
    private void clearMap() {
        selectMarker = null;
        currentMarker = null;
        mapData.clear();
        googleMap.clear();
    }

    private BitmapDescriptor ICON_SELECT,
            ICON_DEFAULT;

    /**
     * Index of the chosen filter item: 0 maps to 5 km, 1 to 10 km, any other value to 15 km. It is
     * also the preselected item in showFilter.
     */
    private int indexRadius = 0;

    /**
     * Without a last location there is nothing to search around, so the screen closes instead of
     * querying.
     */
    private void loadData() {
        showProgressDialog();

        Location mLastKnownLocation = LocationService.getLastLocation();
        if (mLastKnownLocation == null) {
            finish();
            return;
        }

        // Clearing the row highlight stops a stale selection showing while the new result loads.
        adapter.setSelectIndex(-1);
        // For example, indexRadius 1 gives radius 10.
        int radius = indexRadius == 0 ? 5 : (indexRadius == 1 ? 10 : 15);
        mPresenter.loadData(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude(), radius);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestAllPermissions();

        setContentView(R.layout.activity_operator_around);

        // Built before the map is requested, because addMarker and the click handlers read these
        // icons.
        ICON_SELECT = bitmapDescriptorFromVector(this, R.drawable.ic_marker_operator_select);
        ICON_DEFAULT = bitmapDescriptorFromVector(this, R.drawable.ic_marker_operator);

        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());

        ImageView iFilter = (ImageView) findViewById(R.id.ivFilter);
        iFilter.setOnClickListener(v -> showFilter());

        tvNoData = (TextView) findViewById(R.id.tvNoData);

        // Injection must precede onAttach and the setAdapter call below, both of which use
        // injected fields.
        getActivityComponent().inject(this);
        mPresenter.onAttach(this);

        rvData = (RecyclerView) findViewById(R.id.rvData);
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(adapter);
        rvData.addItemDecoration(new DividerItemDecoration(this, 1, false));
        rvData.addOnItemTouchListener(new RecyclerTouchListener(this, rvData, this));

        frMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        // onMapReady runs later and starts the first load.
        frMap.getMapAsync(this);
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, OperatorsAroundActivity.class);
    }

    /**
     * Draws the drawable at its intrinsic width and height onto an ARGB_8888 bitmap, which
     * BitmapDescriptorFactory.fromBitmap accepts, so vector resources can serve as marker icons.
     */
    private static BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Lifecycle events are forwarded to the map fragment; the null check covers frMap not being
     * assigned.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (frMap != null) {
            frMap.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (frMap != null) {
            frMap.onLowMemory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (frMap != null) {
            frMap.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy keeps the presenter from calling back into a destroyed
        // view.
        mPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * A row tap restores the old marker's icon and closes its info window. It then selects the
     * marker at the same index in mapData, centres on it, opens its window and highlights the row.
     */
    @Override
    public void onRecyclerItemClick(View v, int position) {
        OperatorModel model = adapter.getItem(position);
        if (model != null) {
            if (selectMarker != null) {
                selectMarker.setIcon(ICON_DEFAULT);
                selectMarker.hideInfoWindow();
            }

            selectMarker = mapData.get(position);
            selectMarker.setIcon(ICON_SELECT);
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectMarker.getPosition()));
            selectMarker.showInfoWindow();
            adapter.setSelectIndex(position);
        }
    }

    /**
     * Long presses have no action.
     */
    @Override
    public void onRecyclerItemLongClick(View v, final int position) {
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        this.googleMap = googleMap;

        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // Same guard as loadData: the camera needs a starting point.
        Location mLastKnownLocation = LocationService.getLastLocation();

        if (mLastKnownLocation == null) {
            finish();
            return;
        }

        LatLng current = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());
        // Zoom 16 on the driver until showData reframes the camera.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(current, 16));

        // A map tap closes open info windows by default; this reopens the selected marker's window
        // so the selection stays visible.
        this.googleMap.setOnMapClickListener(latLng -> {
            if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                selectMarker.showInfoWindow();
            }
        });

        this.googleMap.setOnMarkerClickListener(marker -> {
            // Returning true for the driver's own marker stops the map's default camera move and
            // info window.
            if (marker.equals(currentMarker)) {
                if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                    selectMarker.showInfoWindow();
                }
                return true;
            }

            // Non-negative only for operator markers held in mapData.
            int index = mapData.indexOf(marker);
            if (index >= 0) {
                if (selectMarker != null) {
                    selectMarker.setIcon(ICON_DEFAULT);
                    selectMarker.hideInfoWindow();
                }

                selectMarker = marker;
                selectMarker.setIcon(ICON_SELECT);

                googleMap.animateCamera(CameraUpdateFactory.newLatLng(selectMarker.getPosition()));

                // The previous selection was hidden above. Reselecting the same marker therefore
                // reaches this branch with its window closed, and the window is shown again.
                if (selectMarker.isInfoWindowShown()) {
                    selectMarker.hideInfoWindow();
                } else {
                    selectMarker.showInfoWindow();
                }

                adapter.setSelectIndex(index);
                // Scrolls the list so the row matching the tapped marker is in view.
                rvData.scrollToPosition(index);
                return true;
            }

            if (selectMarker != null && !selectMarker.isInfoWindowShown()) {
                selectMarker.showInfoWindow();
            }
            // Returning false hands any other marker to the map's default click behaviour.
            return false;
        });

        // The first load starts here, after googleMap is set.
        loadData();
    }

    /**
     * Labels follow the indexRadius order, so item positions 0, 1 and 2 match the mapping used in
     * loadData.
     */
    private void showFilter() {
        List<String> items = new ArrayList<>();
        items.add("5 km");
        items.add("10 km");
        items.add("15 km");

        new MaterialDialog.Builder(this)
                .items(items)
                .title("Chọn bán kính")
                .titleGravity(GravityEnum.CENTER)
                .itemsColor(ContextCompat.getColor(this, R.color.black))
                .itemsCallbackSingleChoice(indexRadius, (dialog, itemView, which, text) -> {
                    // Picking the already active radius accepts the choice but skips a reload.
                    if (which == indexRadius)
                        return true;
                    // Out-of-range indices are ignored; a valid one is stored before loadData
                    // reads it.
                    if (which >= 0 && which < items.size()) {
                        indexRadius = which;
                        loadData();
                    }
                    return true;
                })
                .show();
    }

    /**
     * Rebuilds everything from the new list. Old markers and references go first, then the adapter
     * gets the list, and markers are added in the same order.
     */
    @Override
    public void showData(ArrayList<OperatorModel> dataList) {
        hideProgressDialog();
        clearMap();
        adapter.setData(dataList);

        // The location is read again; loadData already required it to be non-null before asking
        // the presenter.
        Location mLastKnownLocation = LocationService.getLastLocation();
        LatLng current = new LatLng(mLastKnownLocation.getLatitude(), mLastKnownLocation.getLongitude());

        // Flat with a centred anchor, so the icon's centre sits on the driver's position and lies
        // flat on the map.
        currentMarker = googleMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location))
                .flat(true)
                .anchor(0.5f, 0.5f)
                .alpha(0.91f)
                .position(current));

        // Bounds take in the driver and every operator so all fit on screen, with 50 dp of padding
        // converted to pixels.
        LatLngBounds.Builder ZOOM_DEFAULT = new LatLngBounds.Builder();
        if (dataList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            ZOOM_DEFAULT.include(current);

            for (OperatorModel obj : dataList) {
                mapData.add(addMarker(obj));
                ZOOM_DEFAULT.include(new LatLng(obj.getLat(), obj.getLng()));
            }

            CameraUpdate cameraUpdateZoom = CameraUpdateFactory.newLatLngBounds(ZOOM_DEFAULT.build(), VindotcomUtils.dpToPx(50, this));
            googleMap.animateCamera(cameraUpdateZoom);
        } else {
            // Same mapping as loadData, repeated for the message: indexRadius 2 reads as 15km.
            int radius = indexRadius == 0 ? 5 : (indexRadius == 1 ? 10 : 15);

            tvNoData.setVisibility(View.VISIBLE);
            tvNoData.setText("Không có điểm xếp tài nào quanh bán kính " + radius + "km!");

            // With no operators, the camera just zooms to 14 around the driver.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(current, 14f));
        }
    }

    /**
     * A null or empty message falls back to the network error string. Retry reruns loadData with
     * the current radius, and the other button closes the screen.
     */
    @Override
    public void showError(@Nullable String message) {
        hideProgressDialog();

        String s;
        if (StringUtils.isEmpty(message))
            s = getString(R.string.error_network);
        else
            s = message;

        showDialogMessageRetry(s, v -> loadData(), v -> {
            finish();
        });
    }
}
