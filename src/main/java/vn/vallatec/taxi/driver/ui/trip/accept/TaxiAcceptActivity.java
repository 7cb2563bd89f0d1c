/*
 * Runs the screen a driver sees after accepting a trip, between acceptance and the passenger
 * boarding. The intent's TaxiAcceptModel drives init, which resets per-trip state and builds the
 * views. setUpMapIfNeeded then obtains the map asynchronously, and setUpMap starts loadData; the
 * trip detail comes back through showDataTripDetail, which fills the model and view and redraws
 * markers. Location events flow through onGPSDetectEvent into addMarkersToMap, moveLocation and
 * checkEnableBtnAccept, which decides whether the pickup confirmation (sendStatus, socket event
 * "serving") may be sent. The cancel dialog leads to sendStatusCancel (socket event "cancel").
 * Bluetooth box connection, the drawer menu and the options menu run alongside and share the
 * mutable fields below.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothService;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.ActionDialog;
import vn.vallatec.taxi.driver.data.models.ReasonCancel;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.selectaction.SelectedActionDialog;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;
import vn.vallatec.taxi.driver.utils.socket.ChatSocketResponseListener;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.MySwitch;
import vn.vallatec.taxi.driver.widget.map.MapStateListener;
import vn.vallatec.taxi.driver.widget.map.TouchableMapFragment;

public class TaxiAcceptActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, MenuAdapter.OnItemMenuClickListener,
        View.OnClickListener, SelectedActionDialog.OnSelectedActionListener, InTripContract.View, TaxiAcceptContract.View {

    /**
     * Null until getMapAsync delivers a map; init sets it back to null so that a new intent
     * rebinds the map and reruns setUpMap.
     */
    private GoogleMap mMap;
    private TouchableMapFragment mMapFragment;
    /**
     * Comes from the intent extra in init, and showDataTripDetail later overwrites its pickup,
     * client and service fields.
     */
    private TaxiAcceptModel taxiAcceptModel;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * mCurLocation is the fix used for markers, distance checks and socket payloads. lastLocation
     * is moved forward only after more than 10 m of travel (see moveLocation). Both are cleared in
     * init.
     */
    private Location mCurLocation = null, lastLocation = null;
    /**
     * Created lazily by addMarkersToMap or setUpMap; init drops the references after clearing the
     * map, so new markers are added for the next trip.
     */
    private Marker mClientMarker = null, mTaxiMarker = null;
    /**
     * Pickup point; it is assigned only when the model's coordinates are not both zero, so null
     * means the pickup location is unknown.
     */
    private LatLng mLatLng = null;
    /**
     * Holds the name of the last tapped reason, or the typed text when the "other" entry (id 999)
     * is confirmed; sendStatusCancel receives this value.
     */
    private String mReasonCancel = "";
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothServiceFactory bluetoothFactory = null;
    private MenuItem menuItemInbox, menuItemBluetooth;
    /**
     * Gate checked by ClickCheckServing. Once checkEnableBtnAccept sets it, it stays true for the
     * request, and init restores it from the per-request preference flag.
     */
    private boolean enablePickup = false;
    /**
     * Only assigned on phones, where btn_accept is a MySwitch; on tablets it stays null and
     * btn_accept is handled as a Button in onClick.
     */
    private MySwitch m_SlideToUnLock;
    /**
     * Set from the trip detail and reset by loadData; when true, tvCall offers a choice of call
     * method instead of dialing directly.
     */
    private boolean isOTTEnable;
    private String ottFullName;
    private View btnAccept, tvCall, tvInvitePassenger, tvCancel, tvChat;
    @Inject
    public TaxiAcceptContract.Presenter<TaxiAcceptContract.View> taxiAcceptPresenter;
    @Inject
    public InTripContract.Presenter<InTripContract.View> inTripPresenter;
    /**
     * Padding in pixels for fitting taxi and pickup into view in moveLocation; it is computed once
     * in onCreate.
     */
    private int mapPadding;
    /**
     * isLoading lets loadData request the trip only once per init; isMapLoaded is set by the
     * map-loaded callback, and until then onGPSDetectEvent does not touch markers or camera.
     */
    private boolean isLoading = false, isMapLoaded = false;
    /**
     * moveIndex counts location updates between fit-to-bounds camera moves and starts at -1 so the
     * first update fits. A radiusAllowServing of zero or less turns off the distance check for
     * pickup.
     */
    private int moveIndex = -1, radiusAllowServing;

    /**
     * Asks for confirmation, then on OK sends reset and finished over the socket and returns to
     * HomeActivity without keeping it in history. If any step throws, the stack trace is printed
     * and the screen stays open.
     */
    private void ResetTransaction() {
        new MaterialDialog.Builder(this).content(R.string.confirm_reset_transaction).positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * Same confirmation and socket sequence as ResetTransaction, reached from the
     * action_resetTransaction options item.
     */
    private void ResetTransactionWithBluetooth() {
        new MaterialDialog.Builder(this).content(R.string.confirm_reset_transaction).positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(i);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * Draws or updates the taxi marker at mCurLocation and adds the pickup marker once. It does
     * nothing until both the map and a fix exist, and it fills mLatLng from the model when the
     * pickup was not set yet.
     */
    private void addMarkersToMap() {
        if (mMap == null) {
            return;
        }
        if (mCurLocation == null) {
            return;
        }
        // Both coordinates being zero is the model's "no pickup position" case, so mLatLng is left
        // null and no pickup marker is drawn.
        if (mLatLng == null && taxiAcceptModel != null && (taxiAcceptModel.getLat() != 0 || taxiAcceptModel.getLng() != 0)) {
            mLatLng = new LatLng(taxiAcceptModel.getLat(), taxiAcceptModel.getLng());
        }
        LatLng taxiLatLng = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
        if (mTaxiMarker == null) {
            mTaxiMarker = mMap.addMarker(new MarkerOptions()
                    .position(taxiLatLng)
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .alpha(0.91f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)));
        } else {
            // Rotation is applied only when the fix carries a bearing, so without one the marker
            // keeps its last heading while it moves.
            if (mCurLocation.hasBearing()) {
                VindotcomUtils.setRotation(mTaxiMarker, mCurLocation.getBearing());
            }
            mTaxiMarker.setPosition(taxiLatLng);
        }

        if (mLatLng != null && mClientMarker == null) {
            mClientMarker = mMap.addMarker(new MarkerOptions()
                    .position(mLatLng)
                    .title(taxiAcceptModel.getClientName())
                    .snippet(taxiAcceptModel.getClientPhone())
                    .alpha(0.91f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_pickup)));
        }
    }

    /**
     * Centres the camera on latLng. Converting to a screen point and back yields the same
     * position. If the map is zoomed out past 15 it zooms in to 15; for example, zoom 12 animates
     * to 15, while zoom 17 keeps 17 and only pans.
     */
    private void animateCamera(LatLng latLng) {
        Projection projection = mMap.getProjection();
        Point point = projection.toScreenLocation(latLng);
        LatLng latLng1 = projection.fromScreenLocation(new Point(point.x, point.y));
        if (mMap.getCameraPosition().zoom < 15.0f) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 15.0f));
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng1));
        }
    }

    /**
     * Main-thread handler shared by the camera-follow task and the progress-dialog timeout in
     * showDialogProgress.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Recentres on the taxi marker, keeping the current zoom but never below 16 (zoom 14 becomes
     * 16, zoom 18 stays 18). The map-release listener posts it 5 s after each release, and onPause
     * removes it.
     */
    public Runnable cameraFollowTask = new Runnable() {
        @Override
        public void run() {
            if (mMap == null ||
                    mTaxiMarker == null)
                return;

            float zoomLevel = mMap.getCameraPosition().zoom;
            if (zoomLevel < 16.0f) {
                zoomLevel = 16.0f;
            }
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mTaxiMarker.getPosition(), zoomLevel));
        }
    };

    /**
     * Decides whether the driver may confirm pickup by setting enablePickup. With no pickup
     * coordinates or no positive radius, it enables at once. Otherwise it needs a fix, a pickup
     * point, an allowed distance and a connected socket. On enabling it also stores the flag for
     * this request and sends a fixed chat message to the client.
     */
    private void checkEnableBtnAccept() {
        if (btnAccept != null && taxiAcceptModel != null) {
            if (enablePickup) {
                return;
            }
            if ((taxiAcceptModel.getLat() == 0 && taxiAcceptModel.getLng() == 0) ||
                    radiusAllowServing <= 0 ||
                    enablePickup) {
                enablePickup = true;
            } else {
                if (mCurLocation == null || mLatLng == null) {
                    return;
                }
                // Straight-line distance in metres between the taxi fix and the pickup point,
                // computed by MapUtils.
                double distanceInMeter = MapUtils.DistanceInMeter(mCurLocation.getLatitude(), mCurLocation.getLongitude(),
                        mLatLng.latitude, mLatLng.longitude);
                // Pickup stays locked only while the distance is above the radius and at most
                // 100000 m. With radius 200: 150 m enables, 5000 m returns, and 150000 m enables.
                if (distanceInMeter > radiusAllowServing && distanceInMeter <= 100000) {
                    return;
                }
                if (!SocketManager.getInstance().isConnected()) {
                    return;
                }
                enablePickup = true;
                // Persisting the flag under the request id lets init restore enablePickup as true
                // for the same request, so the early return above also keeps the chat message from
                // being sent twice.
                inTripPresenter.getDataManager().getPreferStore().setSendAllowServing(taxiAcceptModel.getRequestId());
                // The message goes from the cached driver id to the cached client id, tagged with
                // the cached request id. Both response callbacks are empty, so a send failure is
                // not reported to the driver.
                ChatMessageModel chatMessageModel = new ChatMessageModel("0", inTripPresenter.getCacheDataModel().getDriverId(),
                        inTripPresenter.getCacheDataModel().getClientId(),
                        "Ta\u0300i x\u00ea\u0301 \u0111a\u0303 t\u01a1\u0301i. Kha\u0301ch ha\u0300ng vui lo\u0300ng ra xe",
                        "", 1, "vi", System.currentTimeMillis(), String.valueOf(inTripPresenter.getCacheDataModel().getRequestId()), "", true);

                SocketManager.getInstance().sendMessageChat(chatMessageModel, new ChatSocketResponseListener() {
                    @Override
                    public void onSuccessResponseSocket(ChatMessageModel chatModel, Object... args) {

                    }

                    @Override
                    public void onErrorResponseSocket(String error) {

                    }
                });
            }
        }
    }

    /**
     * Starts a Bluetooth connection to the stored box address. It runs only when the cached model
     * uses a clock and has a taxi code. forceConnect lets a user-initiated connect proceed even
     * when no factory check passed or a connection is already up or in progress.
     */
    private void connectDevice(boolean forceConnect) {
        if (!inTripPresenter.getCacheDataModel().isUseClock()
                || StringUtils.isEmpty(inTripPresenter.getCacheDataModel().getTaxiCode())) return;
        // The stored value is "address" or "address,flag". Only a second field equal to "1" marks
        // a BLE device, and a lone address is treated as classic Bluetooth.
        String[] arrayString = inTripPresenter.getDataManager().getPreferStore().getBluetoothAddress().split(",");
        // Examples of the stored value: "AA:BB:CC:DD:EE:FF,1" gives BLE, "AA:BB:CC:DD:EE:FF,0" or
        // a lone address gives classic.
        boolean isBle = false;
        if (arrayString.length >= 2) {
            isBle = arrayString[1].equals("1");
        }
        String address = arrayString[0];

        BluetoothDevice device = null;
        // An empty address, a missing factory, or a connected or connecting state ends an
        // automatic call here. A forced call still connects if the address is valid and a factory
        // exists, and otherwise shows the invalid-address toast.
        if (StringUtils.isEmpty(address)
                || bluetoothFactory == null
                || bluetoothFactory.getState() == BluetoothService.STATE_CONNECTED
                || bluetoothFactory.getState() == BluetoothService.STATE_CONNECTING) {
            if (!forceConnect) return;
            if (BluetoothAdapter.checkBluetoothAddress(address) && bluetoothFactory != null) {
                device = mBluetoothAdapter.getRemoteDevice(address);
                bluetoothFactory.connect(isBle, device, forceConnect, inTripPresenter.getDataManager());
            } else {
                Toast.makeText(getApplicationContext(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Reached only with a non-empty address, a factory present and a state that is neither
        // connected nor connecting, so bluetoothFactory is safe to call here.
        if (BluetoothAdapter.checkBluetoothAddress(address)) {
            device = mBluetoothAdapter.getRemoteDevice(address);
            bluetoothFactory.connect(isBle, device, forceConnect, inTripPresenter.getDataManager());
        } else {
            Toast.makeText(getApplicationContext(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the disconnect notice shown by onNotifyChangeBluetooth, found by the same tag.
     * dismissAllowingStateLoss lets this work even after the activity state has been saved.
     */
    private void dismissBluetoothDisconnect() {
        String tag = "dialog.bluetooth.disconnet";
        Fragment newsDlg = getSupportFragmentManager().findFragmentByTag(tag);
        if (newsDlg != null && newsDlg instanceof DialogFragment) {
            DialogFragment df = (DialogFragment) newsDlg;
            df.dismissAllowingStateLoss();
        }
    }

    /**
     * Shared failure path for the socket calls, which may run off the main thread, so all work is
     * posted to the UI thread. It hides progress, puts the slider back, and shows a toast: code
     * 500 gets the network message, and any other code is inserted into the retry text (506 shows
     * it with "506").
     */
    private void dismissDialogAndRevertSlideUnlock(int errorCode) {
        runOnUiThread(() -> {
            hideProgressDialog();
            restoreSlidePickup();
            String messageError;
            if (errorCode == 500) {
                messageError = getString(R.string.please_try_again_network);
            } else {
                messageError = getString(R.string.please_try_again, String.valueOf(errorCode));
            }
            Toast.makeText(this, messageError, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Fills the client card from taxiAcceptModel; showDataTripDetail calls it after updating the
     * model. It also pads the map once, after the address panel has its real size, so the map is
     * not hidden behind the panel.
     */
    private void initContent() {
        TextView textView = findViewById(R.id.tvFullName);
        textView.setText(taxiAcceptModel.getClientName());
        textView = findViewById(R.id.tvPhone);
        textView.setText(VindotcomUtils.normalizePhoneNumber(taxiAcceptModel.getClientPhone()));
        TextView tvServiceType = findViewById(R.id.tvServiceType);
        if (tvServiceType != null) {
            if (!StringUtils.isEmpty(taxiAcceptModel.getServiceName())) {
                String service_type = getString(R.string.type_name);
                StringBuilder result = new StringBuilder(service_type).append(" ").append(taxiAcceptModel.getServiceName());
                SpannableString spannableString = new SpannableString(result);
                // The label part from 0 to the label length gets the default text colour. The
                // rest, including the separating space, gets the highlight colour; a label of 10
                // characters means characters 0 to 9 are default.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_default)), 0, service_type.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_text_show_km_money)), service_type.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvServiceType.setText(spannableString);
                tvServiceType.setVisibility(View.VISIBLE);
            } else {
                tvServiceType.setVisibility(View.GONE);
            }
        }
        textView = findViewById(R.id.tvAddress);
        textView.setText(taxiAcceptModel.getAddress());
        ImageView ivAvatar = findViewById(R.id.ivAvatar);
        ImageLoader.imageAvatar(this, taxiAcceptModel.getAvatar(), ivAvatar);
        View llAddress = findViewById(R.id.llAddress);
        // The listener removes itself on its first call, so padding is set once per initContent.
        // Tablets pad the right side by the panel's width; phones pad the top by the panel's
        // height plus 40 px.
        llAddress.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llAddress.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mMap != null) {
                    if (VindotcomUtils.isTabletDevice(TaxiAcceptActivity.this)) {
                        mMap.setPadding(0, 40, llAddress.getWidth(), 0);
                    } else {
                        mMap.setPadding(0, llAddress.getHeight() + 40, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Checked is the slider's resting state and unchecked means the driver slid it. The listener
     * is detached while re-checking so the programmatic change does not reach onCheckedChanged.
     */
    private void restoreSlidePickup() {
        if (m_SlideToUnLock != null && !m_SlideToUnLock.isChecked()) {
            m_SlideToUnLock.setOnCheckedChangeListener(null);
            m_SlideToUnLock.setChecked(true);
            m_SlideToUnLock.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Configures a freshly delivered map and starts loading trip data. The loaded callback marks
     * the map ready and replays the last location. Releasing the map restarts the 5 s follow
     * timer, and a taxi marker is seeded from the service's last location at zoom 17 if one
     * exists.
     */
    private void setUpMap() {
        mMap.clear();
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.setOnMapLoadedCallback(() -> {
            isMapLoaded = true;
            onGPSDetectEvent(null);
        });
        loadData();
        if (VindotcomUtils.isTabletDevice(this)) {
            mMap.getUiSettings().setZoomControlsEnabled(true);
        }
        new MapStateListener(mMap, mMapFragment, TaxiAcceptActivity.this) {
            @Override
            public void onMapTouched() {
            }

            @Override
            public void onMapReleased() {
                // Removing before posting keeps a single pending follow task, so repeated drags
                // only push the recentre back.
                handler.removeCallbacks(cameraFollowTask);
                handler.postDelayed(cameraFollowTask, 5000);
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
            }
        };
        Location lastLocation = LocationService.getLastLocation();
        if (lastLocation != null) {
            LatLng lastLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            mTaxiMarker = mMap.addMarker(new MarkerOptions()
                    .position(lastLatLng)
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .alpha(0.91f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 17.0f));
        }
    }

    /**
     * Requests the map only when none is bound, which after init is always the case. On tablets,
     * the map's own child view with id 1, when found and placed in a RelativeLayout, is moved to
     * the bottom right with an 80 dp bottom margin.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            mMapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mMapFragment.getMapAsync(map -> {
                mMap = map;
                setUpMap();
            });
            if (VindotcomUtils.isTabletDevice(this)) {
                View view = mMapFragment.getView().findViewById(1);
                if (view == null) {
                    return;
                }
                if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.setMargins(0, 0, 5, VindotcomUtils.dpToPx(80, this));
                }
            }
        }
    }

    /**
     * Replaces any open progress dialog. It also schedules a 6 s timeout that hides the dialog and
     * restores the slider whether or not a socket reply has arrived; this is skipped when the
     * activity is finishing.
     */
    private void showDialogProgress() {
        if (!isFinishing()) {
            hideProgressDialog();
            progressDialog = VindotcomUtils.showLoadingDialog(this);
            handler.postDelayed(() -> runOnUiThread(() -> {
                hideProgressDialog();
                restoreSlidePickup();
            }), 6000);
        }
    }

    /**
     * Switches the Bluetooth menu icon between connected and not connected. The change is posted
     * to the UI thread because Bluetooth events can call it from elsewhere.
     */
    private void updateStateBluetooth() {
        runOnUiThread(() -> {
            if (menuItemBluetooth != null) {
                if (bluetoothFactory != null && bluetoothFactory.getState() == BluetoothService.STATE_CONNECTED) {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth_connected);
                } else {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth);
                }
            }
        });
    }

    /**
     * Requests the trip detail for the current request id, which arrives through
     * showDataTripDetail. isLoading is set but never cleared here, so a second call before the
     * next init does nothing.
     */
    private void loadData() {
        isOTTEnable = false;
        if (isLoading) return;
        isLoading = true;
        inTripPresenter.loadTrip(String.valueOf(taxiAcceptModel.getRequestId()), 1);
    }

    /**
     * Stores the new fix and moves the camera. When the pickup is known and moveIndex is 0 or
     * less, it fits taxi and pickup using mapPadding; otherwise it follows the taxi and counts.
     * The count wraps from 30 to 0, so after one fit, 29 follow updates come before the next fit.
     */
    private void moveLocation(Location curLocation) {
        if (lastLocation != null) {
            // The distance is measured between the previous mCurLocation and lastLocation before
            // the new fix is stored. lastLocation only moves forward after more than 10 m of
            // travel, so small jitter leaves it in place.
            if (SphericalUtil.computeDistanceBetween(
                    new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude()),
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())) > 10) {
                lastLocation = mCurLocation;
            }
        }
        mCurLocation = curLocation;
        LatLng curLatLng = new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude());
        if (mLatLng != null && moveIndex <= 0) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(curLatLng);
            boundsBuilder.include(mLatLng);
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), mapPadding));
            moveIndex = 1;
        } else {
            moveIndex++;
            if (moveIndex >= 30) moveIndex = 0;
            animateCamera(curLatLng);
        }
        // First update after init: lastLocation starts as the current fix.
        if (lastLocation == null) {
            lastLocation = mCurLocation;
        }
    }

    /**
     * The extra key must match the one read in init, and TaxiAcceptModel is passed as a
     * Serializable.
     */
    public static Intent newIntent(Context context, TaxiAcceptModel taxiAcceptModel) {
        Intent intent = new Intent(context, TaxiAcceptActivity.class);
        intent.putExtra("MESSAGE_TAXI_ACCEPT", taxiAcceptModel);
        return intent;
    }

    /**
     * Handles the driver's pickup confirmation from the slider or the tablet button. Checks run in
     * order: socket connected, pickup enabled, then, for a smart box id above 0 other than 3, a
     * connected box that is not busy. Each failed check restores the slider and informs the
     * driver; passing all of them vibrates and sends the serving status.
     */
    public void ClickCheckServing(View v) {
        if (!SocketManager.getInstance().isConnected()) {
            dismissDialogAndRevertSlideUnlock(500);
            return;
        }
        if (!enablePickup) {
            restoreSlidePickup();
            NotifyDialog.newInstance("L\u00e1i xe vui l\u00f2ng \u0111\u1ebfn g\u1ea7n \u0111i\u1ec3m \u0111\u00f3n \u0111\u1ec3 x\u00e1c nh\u1eadn kh\u00e1ch l\u00ean xe.")
                    .showDialogFragment(getSupportFragmentManager(), "NotifyDialog");
            return;
        }
        int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();
        if (smartBoxId > 0 && smartBoxId != 3) {
            if (!BluetoothServiceFactory.getInstance().isConnected()) {
                restoreSlidePickup();
                Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                restoreSlidePickup();
                Toast.makeText(this, "Box \u0111ang x\u1eed l\u00fd", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        VibratorUtils.alertVibrator();
        sendStatus(taxiAcceptModel.getRequestId());
    }

    /**
     * Resets per-trip state for the trip in the intent; onCreate and onNewIntent both call it.
     * enablePickup and the radius come from preferences, the map is cleared and unbound so
     * setUpMapIfNeeded sets it up again, and the drawer, action bar, buttons and slider are wired
     * before the first pickup check runs.
     */
    public void init(Intent intent) {
        taxiAcceptModel = (TaxiAcceptModel) intent.getSerializableExtra("MESSAGE_TAXI_ACCEPT");
        enablePickup = inTripPresenter.getDataManager().getPreferStore().isSendAllowServing(taxiAcceptModel.getRequestId());
        radiusAllowServing = inTripPresenter.getDataManager().getPreferStore().getRadiusAllowServing();
        isLoading = false;
        mCurLocation = null;
        lastLocation = null;
        mClientMarker = null;
        mTaxiMarker = null;
        try {
            if (mMap != null) {
                mMap.clear();
            }
            mMap = null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mLatLng = null;

        mDrawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView mDrawerList = findViewById(R.id.left_drawer);
        // Views survive onNewIntent, so the divider is added only when none exists, which keeps
        // dividers from stacking.
        if (mDrawerList.getItemDecorationCount() == 0) {
            mDrawerList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        }
        mDrawerList.setHasFixedSize(true);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter mMenuAdapter = new MenuAdapter(this);
        mMenuAdapter.initData(this, inTripPresenter.getDataManager());
        mDrawerList.setAdapter(mMenuAdapter);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_v3);

        TextView textView = findViewById(R.id.app_title);
        textView.setText(R.string.activity_gopickcustomer_name);
        getSupportActionBar().show();
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        tvCall = findViewById(R.id.tvCall);
        tvCall.setOnClickListener(this);
        tvInvitePassenger = findViewById(R.id.tvInvitePassenger);
        tvInvitePassenger.setOnClickListener(this);
        View view = findViewById(R.id.ivNavigation);
        view.setOnClickListener(this);
        tvCancel = findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        TextView tvNotice = (TextView) findViewById(R.id.tvNotice);
        if (StringUtils.isEmpty(taxiAcceptModel.getNotice())) {
            tvNotice.setVisibility(View.GONE);
        } else {
            // Only the fixed label prefix is bold red; from startBold to the end, the notice text
            // uses the default colour.
            StringBuilder result = new StringBuilder("Ghi ch\u00fa: ");
            int startBold = result.length();
            result.append(taxiAcceptModel.getNotice());
            SpannableString spannableString = new SpannableString(result);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)), 0, startBold, 0);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, startBold, 0);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_default)), startBold, result.length(), 0);
            tvNotice.setText(spannableString);
            tvNotice.setVisibility(View.VISIBLE);
        }
        setVersionText();
        btnAccept = findViewById(R.id.btn_accept);
        if (!VindotcomUtils.isTabletDevice(this)) {
            // On phones btn_accept is a MySwitch. Starting unchecked and toggling leaves it
            // checked, which is the resting state, while the listener is detached; the listener is
            // attached again only afterwards.
            m_SlideToUnLock = findViewById(R.id.btn_accept);
            m_SlideToUnLock.setOnCheckedChangeListener(null);
            m_SlideToUnLock.setChecked(false);
            m_SlideToUnLock.toggle();
            m_SlideToUnLock.disableClick();
            m_SlideToUnLock.setOnCheckedChangeListener(this);
            // The slider is always enabled when the app calculates the fare (getAppCalculate 1) or
            // no clock is used. Otherwise smart box ids 4 and 5 disable it.
            if (taxiAcceptModel.getAppCalculate() == 1 || !inTripPresenter.getCacheDataModel().isUseClock()) {
                m_SlideToUnLock.setEnabled(true);
            } else {
                int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();
                m_SlideToUnLock.setEnabled(smartBoxId != 4 && smartBoxId != 5);
            }
        } else {
            Button button = findViewById(R.id.btn_accept);
            button.setOnClickListener(this);
            if (taxiAcceptModel.getAppCalculate() == 1 || !inTripPresenter.getCacheDataModel().isUseClock()) {
                button.setEnabled(true);
            } else {
                int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();
                button.setEnabled(smartBoxId != 4 && smartBoxId != 5);
            }
        }
        setUpMapIfNeeded();

        if (VindotcomUtils.isTabletDevice(this)) {
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.btn_accept), inTripPresenter.getCacheDataModel().getColorButtonDefault());
        } else {
            BackgroundManager.updateBackgroundSlideButton(m_SlideToUnLock, inTripPresenter.getCacheDataModel().getColorButtonDefault());
        }
        tvChat = findViewById(R.id.tvChat);
        tvChat.setOnClickListener(this);
        // Usually returns early here because no fix exists yet, unless the pickup coordinates are
        // zero, the radius is not positive, or the stored flag is already set.
        checkEnableBtnAccept();
    }

    /**
     * Static accessor used by invitePassenger's callback to read the current fix.
     */
    public static Location getCurLocation(TaxiAcceptActivity activity) {
        return activity.mCurLocation;
    }

    /**
     * Reverse-geocodes the current fix on the computation scheduler, then emits a "driver:waving"
     * call event on the main thread. With no fix, the callable returns null, which RxJava 2 turns
     * into an error that onError ignores, so nothing is sent.
     */
    public void invitePassenger(View v) {
        Observable<String> observable = Observable.fromCallable(() -> {
            if (mCurLocation == null) return null;
            return VindotcomUtils.GetAddress(mCurLocation.getLatitude(), mCurLocation.getLongitude(), false, this);
        });
        observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (!SocketManager.getInstance().isConnected()) {
                            return;
                        }
                        JSONObject data = new JSONObject();
                        try {
                            data.put("phone", inTripPresenter.getCacheDataModel().getDriverPhone());
                            // The fix is checked again on the main thread because it may have
                            // changed since geocoding; returning here skips the toast and the
                            // emit.
                            if (mCurLocation == null) return;
                            data.put("lat", getCurLocation(TaxiAcceptActivity.this).getLatitude());
                            data.put("lng", getCurLocation(TaxiAcceptActivity.this).getLongitude());
                            data.put("address", s);
                            data.put("taxi_code", inTripPresenter.getCacheDataModel().getTaxiCode());
                            data.put("company_id", inTripPresenter.getCacheDataModel().getCompanyId());
                            data.put("act", "call");
                            Toast.makeText(TaxiAcceptActivity.this, R.string.noti_have_customer, Toast.LENGTH_LONG).show();
                            VindotcomUtils.buildSocketParams(data, inTripPresenter.getCacheDataModel());
                            SocketManager.getInstance().getSocket().emit("driver:waving", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Request 1 is the enable-Bluetooth prompt from onStart, and request 2 is the device scan from
     * the Bluetooth menu item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    if (bluetoothFactory != null) {
                        bluetoothFactory.setEnableBluetooth(true);
                    }
                } else {
                    Toast.makeText(this, R.string.bluetooth_not_enable, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    if (inTripPresenter.getCacheDataModel().isUseClock()) {
                        // Unless the reset or rename flags are set, a stored box name must equal
                        // the chosen device's trimmed name. On a mismatch, nothing is saved and no
                        // connection is attempted.
                        if (!inTripPresenter.getDataManager().getPreferStore().isResetBluetooth() && !inTripPresenter.getDataManager().getPreferStore().isEnableRenameBluetooth()) {
                            String smartBoxName = inTripPresenter.getDataManager().getPreferStore().getBluetoothName();
                            if (!StringUtils.isEmpty(smartBoxName)) {
                                String bluetoothName = data.getStringExtra(Constants.EXTRA_DEVICE_NAME).trim();
                                if (!smartBoxName.equals(bluetoothName)) {
                                    Toast.makeText(this, R.string.please_select_the_correct_bluetooth, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        inTripPresenter.getCacheDataModel().setBluetoothInfo(data.getStringExtra(Constants.EXTRA_DEVICE_NAME),
                                data.getStringExtra(Constants.EXTRA_DEVICE_ADDRESS));

                    }
                    // Forced, so the attempt proceeds even if the factory is already connected or
                    // connecting.
                    connectDevice(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back never leaves directly; it opens the cancel dialog, and only a confirmed cancel returns
     * to home.
     */
    @Override
    public void onBackPressed() {
        showCancelAlertToUser();
    }

    /**
     * The unread chat count is kept per request id and shown as a badge on the chat button.
     */
    @Override
    public void onChatNotifyEvent() {
        int currentChat = inTripPresenter.getDataManager().getPreferStore().getChatUnreadNum(taxiAcceptModel.getRequestId());
        VindotcomUtils.setBadgeView(this, tvChat.getBackground(), currentChat);
    }

    /**
     * Only the unchecked transition, the driver sliding it, triggers the confirmation;
     * programmatic re-checks are filtered out by restoreSlidePickup.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            ClickCheckServing(null);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivNavigation:
                // With no fix yet, the service's last known location is used as the route start.
                // With neither, nothing is opened.
                if (mCurLocation == null) mCurLocation = LocationService.getLastLocation();
                if (mCurLocation == null) break;
                VindotcomUtils.gotoGoogleMaps(this, new LatLng(mCurLocation.getLatitude(), mCurLocation.getLongitude()), mLatLng);
                break;
            case R.id.ivQRCodeMenu:
                QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                break;
            // With the free-call option enabled, the driver picks between an app call (id 2) and a
            // phone call (id 1), handled by onSelectedAction; otherwise the client's phone is
            // dialled directly.
            case R.id.tvCall:
                if (isOTTEnable) {
                    ArrayList<ActionDialog> actionDialogs = new ArrayList<>();
                    actionDialogs.add(new ActionDialog(2, getString(R.string.call_by_app), R.drawable.ic_call_free, R.color.color_button_default));
                    actionDialogs.add(new ActionDialog(1, getString(R.string.call_by_phone), R.drawable.ic_call_by_phone, R.color.blue));
                    SelectedActionDialog.newInstance(actionDialogs).show(getSupportFragmentManager(), "SelectedActionDialog");
                } else {
                    VindotcomUtils.callPhone(this, taxiAcceptModel.getClientPhone());
                }
                break;
            case R.id.tvCancel:
                showCancelAlertToUser();
                break;
            case R.id.tvChat:
                Intent intent = new Intent(this, ChatActivity.class);
                startActivity(intent);
                break;
            case R.id.tvInvitePassenger:
                invitePassenger(v);
                break;
            case R.id.btn_accept:
                ClickCheckServing(null);
                break;
        }
    }

    @Override
    public void onCloseTaxiAcceptEvent() {
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Injection must happen before the presenters attach, and init runs last because it reads from
     * the injected presenter. mapPadding is a fifth of the shorter screen side on phones and a
     * third on tablets: 1080×1920 on a phone gives 216 px.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_accept);
        showOverLockScreen();
        getActivityComponent().inject(this);
        inTripPresenter.onAttach(this);
        taxiAcceptPresenter.onAttach(this);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isTablet = VindotcomUtils.isTabletDevice(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        mapPadding = widthPixels > heightPixels ? heightPixels / (isTablet ? 3 : 5) : widthPixels / (isTablet ? 3 : 5);
        init(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        menuItemBluetooth = menu.findItem(R.id.action_bluetooth);
        return true;
    }

    @Override
    public void onDestroy() {
        inTripPresenter.onDetach();
        taxiAcceptPresenter.onDetach();
        super.onDestroy();
    }

    /**
     * Ignores the event's contents and reads the service's last location, so it can also be called
     * with null from the map-loaded callback and showDataTripDetail. It needs a bound map, seeds
     * mCurLocation, and updates markers, camera and the pickup gate only after the map has loaded.
     */
    @Override
    public void onGPSDetectEvent(GPSDetectEvent event) {
        Location location = LocationService.getLastLocation();
        if (mMap == null) return;
        if (location != null) {
            if (mCurLocation == null) mCurLocation = location;
            if (isMapLoaded) {
                addMarkersToMap();
                moveLocation(location);
                checkEnableBtnAccept();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapFragment != null) {
            mMapFragment.onLowMemory();
        }
    }

    /**
     * Maps drawer menu ids to screens. Cases that set intent are started after the switch; the
     * others (8, 9, 10, 11, 13) act directly, and unknown ids do nothing.
     */
    @Override
    public void onMenuClick(View view, int menuId) {
        Intent intent = null;
        switch (menuId) {
            case 1:
                intent = new Intent(getApplicationContext(), ProfileActivity.class);
                break;
            case 2: // Vi dien tu
            // Menu ids 2 and 14 both open the wallet. Menu id 8 only shows a toast.
            case 14:
                intent = VindotcomUtils.getIntentWallet(this);
                break;
            case 3:
                intent = new Intent(getApplicationContext(), SearchDataActivity.class);
                break;
            case 4:
                intent = new Intent(getApplicationContext(), TripsHistoryActivity.class);
                break;
            case 5:
                intent = new Intent(getApplicationContext(), AliMapsActivity.class);
                break;
            case 6:
                intent = new Intent(getApplicationContext(), AboutActivity.class);
                break;
            case 7:
                intent = new Intent(getApplicationContext(), SupportActivity.class);
                break;
            case 8:
                Toast.makeText(getApplicationContext(), R.string.logout_message, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                ResetTransaction();
                break;
            case 10:
                LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "ChooseLanguagesDialog");
                break;
            case 11:
                restartApp();
                break;
            case 12:
                intent = MCCManagerActivity.newIntent(this);
                break;
            case 13:
                VindotcomUtils.openTrainingDriver(this, inTripPresenter.getCacheDataModel().getDriverCode());
                break;
            case 15:
                intent = StatisticBusinessActivity.newIntent(this);
                break;
            case 16:
                intent = OperatorsAroundActivity.newIntent(this);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The same instance is reused for a new trip: init resets its state, and the options menu is
     * invalidated so onPrepareOptionsMenu recomputes badges and visibility.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        init(intent);
        supportInvalidateOptionsMenu();
    }

    /**
     * Reacts only while this activity is the app's current one and not finishing. It closes any
     * old disconnect notice and refreshes the icon. State 3 shows a connected toast; any other
     * state, or a null event, shows the disconnect notice under the shared tag unless one is
     * found.
     */
    @Override
    public void onNotifyChangeBluetooth(StateBluetoothEvent event) {
        if (bluetoothFactory == null) {
            bluetoothFactory = BluetoothServiceFactory.getInstance();
        }
        runOnUiThread(() -> {
            if (!isFinishing() && MainApp.getInstance().getCurrentActivity() != null
                    && MainApp.getInstance().getCurrentActivity() instanceof TaxiAcceptActivity) {
                dismissBluetoothDisconnect();
                updateStateBluetooth();
                if (event != null && event.getState() == 3) {
                    final String messageDisconnected = getString(R.string.device_connected);
                    if (!isFinishing()) {
                        Toast.makeText(this, messageDisconnected, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String messageDisconnected = getString(R.string.device_disconnected);
                    String tag = "dialog.bluetooth.disconnet";
                    Fragment newsDlg = getSupportFragmentManager().findFragmentByTag(tag);
                    if (newsDlg == null) {
                        NotifyDialog.newInstance(messageDisconnected).showDialogFragment(getSupportFragmentManager(), tag);
                    }
                }
            }
        });
    }

    /**
     * A null event is treated as disconnected and shows the network error bar.
     */
    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        if (notifyDisconnectTaxi != null && notifyDisconnectTaxi.isConnect()) {
            hideSnackBar();
        } else {
            showSnackBarNetworkError();
        }
    }

    /**
     * The drawer toggle gets first chance at the item. The Bluetooth item acts only when a clock
     * is used: with a connected box on this screen it shows the box name; otherwise it opens the
     * scan with request 2, answered in onActivityResult.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_message:
                Intent intent = new Intent(this, InboxActivity.class);
                startActivity(intent);
                break;
            case R.id.action_bluetooth:
                if (inTripPresenter.getCacheDataModel().isUseClock()) {
                    if (bluetoothFactory != null && bluetoothFactory.getState() == BluetoothService.STATE_CONNECTED && !isFinishing()
                            && MainApp.getInstance().getCurrentActivity() != null
                            && MainApp.getInstance().getCurrentActivity() instanceof TaxiAcceptActivity) {
                        String message = getString(R.string.message_bluetooth_is_connected, bluetoothFactory.getBluetoothName());
                        NotifyDialog.newInstance(message).showDialogFragment(getSupportFragmentManager(), "dialog.bluetooth.connect");
                    } else {
                        VindotcomUtils.startScanBluetoothActivity(this, 2);
                    }
                }
                break;
            case R.id.action_resetTransaction:
                ResetTransactionWithBluetooth();
                break;
            case android.R.id.home:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pending follow task is cancelled so the camera is not moved while paused; the map
     * fragment is paused with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(cameraFollowTask);
        if (mMapFragment != null) {
            mMapFragment.onPause();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced after restore so the drawer indicator matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    /**
     * Recomputes the inbox badge, hides the Bluetooth item when no clock is used, and shows the QR
     * item only when a taxi code exists and the QR preference is on. The QR icon's clicks go to
     * onClick.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItemInbox = menu.findItem(R.id.action_message);
        menuItemInbox.setVisible(true);
        menuItemInbox.setIcon(R.drawable.ic_menu_inbox_notification);
        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            int unreadInbox = inTripPresenter.getCacheDataModel().getUnreadInboxNum();
            VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), unreadInbox);
        }
        menuItemBluetooth = menu.findItem(R.id.action_bluetooth);
        if (!inTripPresenter.getCacheDataModel().isUseClock()) {
            menuItemBluetooth.setVisible(false);
        }
        updateStateBluetooth();
        MenuItem mnQRCode = menu.findItem(R.id.mnQRCode);
        if (mnQRCode != null && !StringUtils.isEmpty(inTripPresenter.getCacheDataModel().getTaxiCode()) && inTripPresenter.getDataManager().getPreferStore().isEnableQRCode()) {
            mnQRCode.setVisible(true);
            View qrCodeLayout = mnQRCode.getActionView();
            if (qrCodeLayout != null) {
                ImageView ivQRCodeMenu = qrCodeLayout.findViewById(R.id.ivQRCodeMenu);
                ivQRCodeMenu.setVisibility(View.VISIBLE);
                ivQRCodeMenu.setOnClickListener(this);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the home screen is not active, it is started in a new task as single top, using the
        // application context.
        if (!MainApp.isHomeActive) {
            Intent i = new Intent(this, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getApplicationContext().startActivity(i);
        }
        // Automatic reconnect, not forced, only when a clock is used, an address is stored and the
        // factory is idle (STATE_NONE).
        if (inTripPresenter.getCacheDataModel().isUseClock() && !StringUtils.isEmpty(inTripPresenter.getDataManager().getPreferStore().getBluetoothAddress())) {
            if (bluetoothFactory == null) {
                bluetoothFactory = BluetoothServiceFactory.getInstance();
            }
            if (bluetoothFactory != null && bluetoothFactory.getState() == BluetoothService.STATE_NONE) {
                connectDevice(false);
            }
        }
        updateStateBluetooth();
        startLocationService2(inTripPresenter.getCacheDataModel().getTaxiCode());
        if (menuItemInbox != null && menuItemInbox.getIcon() != null) {
            int unreadInbox = inTripPresenter.getCacheDataModel().getUnreadInboxNum();
            VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), unreadInbox);
        }
        if (mMapFragment != null) {
            mMapFragment.onResume();
        }
        // Refreshes the chat badge for this request each time the screen returns to the
        // foreground.
        int currentChat = inTripPresenter.getDataManager().getPreferStore().getChatUnreadNum(taxiAcceptModel.getRequestId());
        VindotcomUtils.setBadgeView(this, tvChat.getBackground(), currentChat);
    }

    /**
     * Receives the choice from the call-method dialog; id 1 dials the client's phone.
     */
    @Override
    public void onSelectedAction(ActionDialog actionDialog) {
        if (actionDialog.getId() == 1) {
            VindotcomUtils.callPhone(this, taxiAcceptModel.getClientPhone());
        }
    }

    /**
     * When a clock is used, it asks the system to turn Bluetooth on (request 1) if the adapter is
     * off; otherwise it tells the factory Bluetooth is enabled.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (inTripPresenter.getCacheDataModel().isUseClock()) {
            bluetoothFactory = BluetoothServiceFactory.getInstance();
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, 1);
            } else {
                if (bluetoothFactory != null) {
                    bluetoothFactory.setEnableBluetooth(true);
                }
            }
        }
    }

    /**
     * Emits "serving" with status 2 for requestId and waits for the ack. An empty ack gives code
     * 508, a non-zero or missing error field gives 506, and an exception gives 505; all of these
     * restore the slider. Error 0 shows success and reloads the trip. The progress dialog is left
     * to its 6 s timeout.
     */
    public void sendStatus(int requestId) {
        if (!SocketManager.getInstance().isConnected()) {
            dismissDialogAndRevertSlideUnlock(500);
            return;
        }
        showDialogProgress();
        JSONObject data = new JSONObject();
        try {
            data.put("status", 2);
            data.put("messageid", requestId);
            VindotcomUtils.buildSocketParams(data, inTripPresenter.getCacheDataModel());
            // A missing fix, or one with longitude exactly 0, is replaced by the service's last
            // location, which may still be null.
            if (mCurLocation == null || mCurLocation.getLongitude() == 0) {
                mCurLocation = LocationService.getLastLocation();
            }
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Formatted in the device's time zone with the pattern yyyy-MM-dd HH:mm:ss. The fix's
            // own timestamp is used when a fix exists, otherwise the current time; lat and lng are
            // added only with a fix.
            data.put("time", timeFormat.format(mCurLocation != null ? new Date(mCurLocation.getTime()) : new Date()));
            if (mCurLocation != null) {
                data.put("lat", mCurLocation.getLatitude());
                data.put("lng", mCurLocation.getLongitude());
            }
            SocketManager.getInstance().getSocket().emit("serving", data, (Ack) args -> {
                try {
                    if (args == null || args.length == 0) {
                        dismissDialogAndRevertSlideUnlock(508);
                        return;
                    }
                    JSONObject response = (JSONObject) args[0];

                    // A response without "error" reads as 1, so it counts as a failure.
                    int error = StringUtils.optInt(response, "error", 1);
                    if (error == 0) {
                        runOnUiThread(() -> {
                            Toast.makeText(TaxiAcceptActivity.this, getString(R.string.success), Toast.LENGTH_SHORT).show();
                            inTripPresenter.loadTrip(String.valueOf(requestId), 1);
                        });
                    } else {
                        dismissDialogAndRevertSlideUnlock(506);
                    }
                } catch (Exception ignored) {
                    dismissDialogAndRevertSlideUnlock(505);
                }
            });
        } catch (Exception ignored) {
            dismissDialogAndRevertSlideUnlock(505);
        }
    }

    /**
     * Emits "cancel" with status 4, the request id, the time and the reason, and no coordinates.
     * On an ack with error 0 it deletes this trip's chat, clears the cached request and returns to
     * HomeActivity without history; failures use the same codes as sendStatus.
     */
    public void sendStatusCancel(int requestId, String reason) {
        if (!SocketManager.getInstance().isConnected()) {
            dismissDialogAndRevertSlideUnlock(500);
            return;
        }
        showDialogProgress();
        JSONObject data = new JSONObject();
        try {
            data.put("status", 4);
            data.put("messageid", requestId);
            VindotcomUtils.buildSocketParams(data, inTripPresenter.getCacheDataModel());
            if (mCurLocation == null || mCurLocation.getLongitude() == 0) {
                mCurLocation = LocationService.getLastLocation();
            }
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            data.put("time", timeFormat.format(mCurLocation != null ? new Date(mCurLocation.getTime()) : new Date()));
            data.put("reason", reason);
            SocketManager.getInstance().getSocket().emit("cancel", data, (Ack) args -> {
                try {
                    if (args == null || args.length == 0) {
                        dismissDialogAndRevertSlideUnlock(508);
                        return;
                    }
                    JSONObject response = (JSONObject) args[0];
                    int error = StringUtils.optInt(response, "error", 1);
                    if (error == 0) {
                        inTripPresenter.deleteAllChat();
                        runOnUiThread(() -> {
                            hideProgressDialog();
                            inTripPresenter.getCacheDataModel().clearCurrentRequest();
                            Intent i = new Intent(this, HomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(i);
                            finish();
                        });
                    } else {
                        dismissDialogAndRevertSlideUnlock(506);
                    }
                } catch (Exception ignored) {
                    dismissDialogAndRevertSlideUnlock(505);
                }
            });
        } catch (Exception ignored) {
            dismissDialogAndRevertSlideUnlock(505);
        }
    }

    /**
     * Builds the cancel-reason dialog. Stored reasons are used; if none exist, two defaults (900
     * and 901) are inserted. The "other" entry 999 is always appended last. autoDismiss is off so
     * a failed check leaves the dialog open for correction.
     */
    public void showCancelAlertToUser() {
        View view = LayoutInflater.from(this).inflate(R.layout.driver_cancel_dialog, null);
        EditText etOther = view.findViewById(R.id.etOrther);
        TextView tvError = view.findViewById(R.id.tvError);
        ArrayList<ReasonCancel> list = inTripPresenter.getDataManager().getPreferStore().getReasonCancel();
        if (list.size() <= 0) {
            list.add(0, new ReasonCancel(900, getString(R.string.reason_customer_cancel)));
            list.add(1, new ReasonCancel(901, getString(R.string.reason_driver_cancel)));
        }
        list.add(list.size(), new ReasonCancel(999, getString(R.string.reason_orther)));
        final ReasonCancelAdapter adapter = new ReasonCancelAdapter(list);
        RecyclerView rvCancelType = view.findViewById(R.id.rvCancelType);
        LinearLayoutManager layoutManager;
        if (VindotcomUtils.isTabletDevice(this)) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }
        rvCancelType.setHasFixedSize(true);
        rvCancelType.setLayoutManager(layoutManager);
        rvCancelType.setAdapter(adapter);
        rvCancelType.addOnItemTouchListener(new RecyclerTouchListener(this, rvCancelType, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                // Tapping 999 enables the text field and opens the keyboard; any other reason
                // disables the field. Either way mReasonCancel takes the tapped item's name, and
                // the typed text replaces it only on confirm.
                if (position < adapter.getItemCount()) {
                    ReasonCancel item = adapter.getItemSelected(position);
                    if (item == null) return;
                    // 999 is the "other" reason, typed in by the driver
                    if (item.getId() == 999) {
                        etOther.setEnabled(true);
                        etOther.setFocusable(true);
                        etOther.requestFocus();
                        KeyboardUtils.showKeyboard(etOther, TaxiAcceptActivity.this);
                    } else {
                        etOther.setEnabled(false);
                        KeyboardUtils.hideKeyboard(etOther, TaxiAcceptActivity.this);
                    }
                    mReasonCancel = item.getName();
                }
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));

        new MaterialDialog.Builder(this)
                .customView(view, true)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .autoDismiss(false)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    // A negative selected index means no reason was chosen, and the dialog stays
                    // open.
                    if (adapter.getSelectedItem() < 0) {
                        Toast.makeText(getApplication().getApplicationContext(), R.string.error_reason_cancel_nocheck, Toast.LENGTH_LONG).show();
                        return;
                    }
                    ReasonCancel item = adapter.getItemSelected();
                    if (item != null && item.getId() == 999) {
                        mReasonCancel = etOther.getText().toString();
                    }
                    // Rejects an empty reason, for example when "other" is chosen but the field is
                    // left blank.
                    if (mReasonCancel.equals("")) {
                        Toast.makeText(getApplication().getApplicationContext(), R.string.error_reason_cancel_empty, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!SocketManager.getInstance().isConnected()) {
                        dismissDialogAndRevertSlideUnlock(500);
                        return;
                    }
                    KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                    dialog.dismiss();
                    sendStatusCancel(taxiAcceptModel.getRequestId(), mReasonCancel);
                }).show();
    }

    public static GoogleMap getMap(TaxiAcceptActivity activity) {
        return activity.mMap;
    }

    /**
     * Sets the pending cancel reason on the given activity and returns the same value.
     */
    public static String setReasonCancel (TaxiAcceptActivity activity, String value) {
        activity.mReasonCancel = value;
        return value;
    }

    public static Handler getHandler (TaxiAcceptActivity activity) {
        return activity.handler;
    }

    public static Marker getTaxiMarker (TaxiAcceptActivity activity) {
        return activity.mTaxiMarker;
    }

    /**
     * Applies the loaded trip detail. It sets the free-call flag, shows a popup when one has a
     * title, and copies the pickup, client and service fields into taxiAcceptModel. The pickup
     * point is set only when the coordinates are not both zero. Chat shows only when module "15"
     * is in the cached list and a client id exists. Finally it redraws the card and replays the
     * last location so markers and the pickup gate use the new data.
     */
    @Override
    public void showDataTripDetail(TripDataDetail tripDataDetail) {
        isOTTEnable = tripDataDetail.getEnableFreeCall() == 1;
        if (tripDataDetail.getPopupMessage() != null && !StringUtils.isEmpty(tripDataDetail.getPopupMessage().getTitle())) {
            NotifyDialog.newInstance(tripDataDetail.getPopupMessage().getBody(), tripDataDetail.getPopupMessage().getTitle()).showDialogFragment(getSupportFragmentManager(), "NotifyDialog");
        }
        if (isOTTEnable) {
            ottFullName = tripDataDetail.getOttFullName();
        }

        taxiAcceptModel.setLat(tripDataDetail.getLatStart());
        taxiAcceptModel.setLng(tripDataDetail.getLngStart());
        taxiAcceptModel.setClientName(tripDataDetail.getCustomerName());
        taxiAcceptModel.setClientPhone(tripDataDetail.getCustomerPhone());
        taxiAcceptModel.setAddress(tripDataDetail.getAddressStart());
        taxiAcceptModel.setAvatar(tripDataDetail.getCustomerAvatar());
        taxiAcceptModel.setServiceName(tripDataDetail.getTypeName());
        if (taxiAcceptModel.getLat() != 0 || taxiAcceptModel.getLng() != 0) {
            mLatLng = new LatLng(taxiAcceptModel.getLat(), taxiAcceptModel.getLng());
        }
        inTripPresenter.getCacheDataModel().setRequestClient(tripDataDetail.getClientId(), tripDataDetail.getCustomerName());

        if (VindotcomUtils.isContainsModuleList(inTripPresenter.getCacheDataModel().getModuleList(), "15") &&
                !StringUtils.isEmpty(inTripPresenter.getCacheDataModel().getClientId())) {
            tvChat.setVisibility(View.VISIBLE);
        } else {
            tvChat.setVisibility(View.GONE);
        }
        tvCall.setVisibility(View.VISIBLE);
        tvInvitePassenger.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);

        initContent();

        if (btnAccept != null) {
            btnAccept.setVisibility(View.VISIBLE);
        }
        onGPSDetectEvent(null);
    }
}
