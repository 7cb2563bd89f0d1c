/*
 * Runs the driver's screen for a taxi trip in progress, with a map and a content panel. The map
 * shows the driver's position, pickup and drop markers, the planned route and a red track of where
 * the car has been. The panel's layout depends on whether the app computed the fare, on the smart
 * box id, on clock use and on whether a destination is set. Payment checks the Bluetooth box,
 * builds a money estimate on a background thread, posts it through the serving presenter and opens
 * the invoice on success. The trip model `data` is read from the launch intent in init, filled in
 * by presenter callbacks, and drives initContent and the map helpers. Bluetooth is checked in
 * onStart, reconnected passively in onResume, and reported through state events that update the
 * menu icon and a disconnect dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothService;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceUpdateMoney;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.map.TouchableMapFragment;

/**
 * Implements the in-trip, payment and serving view contracts so the three injected presenters can
 * call back into the screen. It also receives clicks from the drawer menu, the content panel and
 * notify dialogs.
 */
public class TaxiServingActivity extends BaseActivity
        implements MenuAdapter.OnItemMenuClickListener, View.OnClickListener,
        InTripContract.View, PaymentContract.View, TaxiServingContract.View,
        OnDialogClickListener {

    /**
     * Filled in onCreate from the default adapter. connectDevice uses it to turn a stored MAC
     * string into a device, and onStart uses it to check whether Bluetooth is enabled.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    private GoogleMap mMap;
    private TouchableMapFragment mMapFragment;
    /**
     * Set on the first GPS event and replaced on each later one by moveLocation. onClick also
     * fills it from the last known location when navigation is requested before any fix.
     */
    private LatLng mCurLatLng;  // Location hien tại

    /**
     * Holds the shared factory singleton, fetched in onStart and lazily in onResume and
     * onNotifyChangeBluetooth. It is null until then, which is why connection, menu and state code
     * all test it first.
     */
    private BluetoothServiceFactory bluetoothService = null;

    /**
     * Pixel padding passed to newLatLngBounds when the camera is fitted to the current position
     * and the drop point. It is computed once in onCreate from the screen size.
     */
    private int mapPadding;
    /**
     * Previous camera position. It is seeded on the first move and then replaced only after
     * mCurLatLng has drifted more than 10 m away from it.
     */
    private LatLng lastCurLatLng;
    /**
     * Created in setUpMap only when a last location exists at map setup. onGPSDetectEvent returns
     * at once while it is null, so no marker, camera or track updates happen until it exists.
     */
    private Marker currentMarker;
    private FrameLayout flContent;
    /**
     * Cleared at the start of every initContent and looked up again afterwards, so it is null
     * whenever the current layout has no address view.
     */
    private TextView tvAddress;
    /**
     * Set only for the two smart-car layouts. updateMoneyWithBox writes to it after first checking
     * tvDistanceSmartBox.
     */
    private TextView tvMoneySmartBox;
    /**
     * Null outside the smart-car layouts. updateMoneyWithBox treats null as "nowhere to show a
     * meter reading" and returns without doing anything.
     */
    private TextView tvDistanceSmartBox;
    /**
     * Raw money string, stored only when the Google-distance estimate is active. onClick passes it
     * to the money detail screen; it stays null if updateMoneyWithBox never ran in that mode.
     */
    public String moneyWithBox;
    /**
     * Raw distance in metres as a string, stored only in the Google-estimate mode, for the same
     * detail screen.
     */
    public String distanceWithBox;
    /**
     * Written on every updateMoneyWithBox call that gets past the null and empty checks. It is
     * forced to -1 in the Google-estimate mode and is -1 for the box refresh done in onResume.
     */
    public int waitingTimeWithBox;
    /**
     * Blocks a second loadTrip request while one is pending. Only showDataTripDetail clears it, so
     * if that callback never arrives, later loadData calls do nothing.
     */
    private boolean isLoading = false;
    /**
     * Set only when both end coordinates are non-zero, so a trip whose destination sits at
     * latitude or longitude 0 shows no drop marker.
     */
    private LatLng dropLatLng;
    /**
     * Null after onCreate and taken from the first GPS fix. A type-13 trip event can replace it.
     */
    private LatLng pickupLatLng;
    private Marker dropMarker;
    private Marker pickupMarker;
    /**
     * Trip model read from the launch intent in init. It is changed by the address search result,
     * by the presenter callbacks and by the update-address cancel path.
     */
    private TaxiServingModel data;
    /**
     * Planned route. It is drawn at most once per map in updateMarkerPickupDropOff, and reset to
     * null when init discards the map.
     */
    private Polyline polyline;
    /**
     * Encoded route string from the trip model. updateMarkerPickupDropOff decodes it with
     * PolyUtil.
     */
    private String polylineText;
    private MenuItem menuItemInbox;
    private MenuItem menuItemBluetooth;
    /**
     * Red track of positions. It is created by the first GPS event after map setup, and every
     * later event appends one point to it.
     */
    private Polyline polylineHistory;
    /**
     * Camera-mode counter for moveLocation. A value of -1 or 0 makes the next move fit the current
     * position and the drop point together, then sets it to 1. Follow moves count it up, and
     * reaching 30 resets it to 0. With a destination set, the view is therefore refitted once
     * every 30 GPS events: one fit followed by 29 follow moves.
     */
    private int moveIndex = -1;

    /**
     * The three presenters are injected in onCreate, attached right after injection and detached
     * in onDestroy. Any presenter call made before onCreate's inject would hit a null field.
     */
    @Inject
    public TaxiServingContract.Presenter<TaxiServingContract.View> taxiServingPresenter;

    @Inject
    public InTripContract.Presenter<InTripContract.View> inTripPresenter;

    @Inject
    public PaymentContract.Presenter<PaymentContract.View> paymentPresenter;

    @Inject
    public CompositeDisposable compositeDisposable;

    /**
     * The launchers are registered in the constructor because AndroidX only accepts
     * registerForActivityResult before the activity reaches the STARTED state.
     */
    public TaxiServingActivity() {
        tripContinueLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // The continuation-trip detail screen returning OK triggers a fresh trip load,
                    // which rebuilds the panel through showDataTripDetail.
                    if (result.getResultCode() == RESULT_OK) {
                        loadData();
                    }
                });

        searchAddressLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        // The search screen returns "address", "lat" and "lng" extras. getData()
                        // is dereferenced without a check, and missing coordinates default to 0.
                        data.setAddressEnd(result.getData().getStringExtra("address"));
                        data.setLatEnd(result.getData().getDoubleExtra("lat", 0));
                        data.setLngEnd(result.getData().getDoubleExtra("lng", 0));
                        // Needs both coordinates to be non-zero. Otherwise dropLatLng keeps its
                        // previous value while the model's end point is 0,0.
                        if (data.getLatEnd() != 0 && data.getLngEnd() != 0) {
                            dropLatLng = new LatLng(data.getLatEnd(), data.getLngEnd());
                        }
                        // Setting -1 makes the next camera move fit the new drop point.
                        // onGPSDetectEvent ignores its argument and reads the last location, so
                        // passing null forces an immediate map refresh. initContent then switches
                        // the panel to the layout used when a destination exists.
                        moveIndex = -1;
                        onGPSDetectEvent(null);
                        initContent();

                        // The progress dialog is hidden in showDataUpdateAddressEnd, which handles
                        // both success and the retry or cancel dialog.
                        showProgressDialog();
                        taxiServingPresenter.callUpdateAddressEnd(
                                String.valueOf(data.getRequestId()),
                                data.getLatEnd(),
                                data.getLngEnd(),
                                data.getAddressEnd()
                        );
                    }
                });
    }

    /**
     * init reads the model back with getSerializableExtra under the same key, so the model travels
     * as a Serializable.
     */
    public static Intent newIntent(Context context, TaxiServingModel model) {
        Intent intent = new Intent(context, TaxiServingActivity.class);
        intent.putExtra("MESSAGE_TAXI_SERVING", model);
        return intent;
    }

    /**
     * Reached from drawer menu id 9. After confirmation it sends reset, then finished, over the
     * socket and opens Home with FLAG_ACTIVITY_NO_HISTORY before finishing. Any exception is only
     * printed, which leaves this screen open.
     */
    private void ResetTransaction() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * Same confirm-and-reset sequence as ResetTransaction, reached from the action-bar item. The
     * only difference is that Home is started here without the NO_HISTORY flag.
     */
    private void ResetTransactionWithBluetooth() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    // moves the camera to the given location, zooming in to level 15 if it is further out
    private void animateCamera(LatLng latlon) {

        // The point goes to screen coordinates and back through the current projection, so the
        // camera target is the projected position of the given location.
        Projection projection = mMap.getProjection();
        Point p = projection.toScreenLocation(latlon);
        LatLng mapCenter = projection.fromScreenLocation(new Point(p.x, p.y));
        if (mMap.getCameraPosition().zoom < 15)
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mapCenter, 15));
        else
            mMap.animateCamera(CameraUpdateFactory.newLatLng(mapCenter));
    }

    /**
     * Prepares the money estimate before the invoice. App-calculated trips (flag 1) open the
     * invoice directly with payment status 0 and post nothing. Every other trip shows progress and
     * builds an InvoiceUpdateMoney on the computation thread. The result is handled on the main
     * thread, where a null means no estimate could be made. The progress dialog is hidden here on
     * failure, or in showDataUpdateMoneyEstimate after posting.
     */
    private void checkUpdateMoneyToServer() {
        if (data.getAppCalculate() == 1) { //nếu đi từ app, không cần số tiền chạy tạm tính
            startActivity(InvoiceActivity.newIntent(this, data.getRequestId(), data.getClientPhone(), data.getAppCalculate(), 0));
        } else {  // từ smartcar
            // Read from the preference store, while the branch further down reads the smart box id
            // from the cache model. The two sources decide different things.
            int SmartBoxId = inTripPresenter.getDataManager().getPreferStore().getSmartBoxID();
            showProgressDialog();

            if (SmartBoxId <= 0) { //Không có SmartBox thì lấy từ CacheDate
                // Without a box, only the location and the cached total km are sent, with money 0.
                // A missing last location yields null, and the driver is asked to retry.
                compositeDisposable.add(
                        Observable.fromCallable(() -> {

                                    Location location = LocationService.getLastLocation();

                                    if (location != null) {

                                        return new InvoiceUpdateMoney(
                                                location.getLatitude(),
                                                location.getLongitude(),
                                                null,
                                                null,
                                                null,
                                                null,
                                                0,
                                                inTripPresenter.getCacheDataModel().getTotalKm(),
                                                null, 0, null
                                        );
                                    }
                                    return null;
                                })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(invoiceUpdateMoney -> {
                                    if (invoiceUpdateMoney != null) {
                                        sendMoneyToServer(invoiceUpdateMoney);
                                    } else {
                                        hideProgressDialog();
                                        Toast.makeText(TaxiServingActivity.this, "Chưa lấy được địa chỉ. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                                    }
                                }, throwable -> {
                                    hideProgressDialog();
                                    Toast.makeText(TaxiServingActivity.this, "Chưa lấy được địa chỉ. Vui lòng thử lại.", Toast.LENGTH_SHORT).show();
                                })
                );
                // Return so the box-priced path below never runs when no box is configured.
                return;
            }

            compositeDisposable.add(
                    Observable.fromCallable(() -> {

                                Location location = LocationService.getLastLocation();

                                if (location != null) {
                                    // The -1 values mark "no price". If no branch replaces money,
                                    // the money >= 0 check fails and the callable returns null,
                                    // which shows the device-has-no-price toast.
                                    double money = -1;
                                    double km = -1;
                                    String kmCoKhach = null;
                                    String distanceMoney = null;
                                    String waitingTime = null;
                                    String waitMoney = null;
                                    int speed = 0;
                                    String tripId = "";

                                    // Smart box id from the cache model. It picks the pricing
                                    // source unless the Google estimate check applies first.
                                    int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();

                                    //Tính tiền theo GG Map
                                    if (MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
                                        // The fare helper takes metres, so cached km is multiplied
                                        // by 1000; for example 3.5 km is passed as 3500. Only the
                                        // location, money and km are filled on this path, and
                                        // speed stays 0, so the speed check on the main thread
                                        // always passes.
                                        money = VindotcomUtils.calculatorMoneyFromDistance(1000 * inTripPresenter.getCacheDataModel().getTotalKm(),
                                                0, inTripPresenter.getCacheDataModel().getTaxiFare(),
                                                inTripPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
                                        km = inTripPresenter.getCacheDataModel().getTotalKm();
                                    } else if ((smartBoxId == 1 || smartBoxId == 8 || smartBoxId == 2 || smartBoxId == 6 || smartBoxId == 7) &&
                                            inTripPresenter.getCacheDataModel().isUseClock() && data.getAppCalculate() != 1) {
                                        if (smartBoxId == 6) { //SmartTaxi
                                            // Id 6 is priced the same way as the Google estimate,
                                            // from cached km, the taxi fare and the province.
                                            money = VindotcomUtils.calculatorMoneyFromDistance(1000 * inTripPresenter.getCacheDataModel().getTotalKm(),
                                                    0, inTripPresenter.getCacheDataModel().getTaxiFare(),
                                                    inTripPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();
                                            km = inTripPresenter.getCacheDataModel().getTotalKm();
                                        } else { //SmartBox
                                            // The box data store lives in the cache model and may
                                            // not have arrived yet when payment is pressed.
                                            SmartBoxDataStore smartBoxDataStore = inTripPresenter.getCacheDataModel().getSmartBoxDataStore();
                                            if (smartBoxDataStore == null) { // wait briefly for the box data
                                                // Polls at most 15 times with 100 ms sleeps, about
                                                // 1.5 s on the computation thread, and stops at the
                                                // first non-null store.
                                                for (int i = 0; i < 15; i++) {
                                                    try {
                                                        Thread.sleep(100);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    smartBoxDataStore = inTripPresenter.getCacheDataModel().getSmartBoxDataStore();
                                                    AppLogger.e("TienUpdateMoney", "find i = " + i);
                                                    if (smartBoxDataStore != null) break;
                                                }
                                            }

                                            if (smartBoxDataStore != null) {
                                                try {
                                                    // Box money and distance arrive as strings, and
                                                    // distance is in metres; for example "2500" gives km
                                                    // 2.5 and kmCoKhach "2.5". If the money parse
                                                    // throws, money stays -1 and no invoice is built. A
                                                    // failure on a later field keeps whatever was
                                                    // assigned before it.
                                                    money = Double.parseDouble(smartBoxDataStore.getTotalMoneyTrip());
                                                    km = Double.parseDouble(smartBoxDataStore.getKmTrip()) / 1000;
                                                    kmCoKhach = String.valueOf(km);
                                                    distanceMoney = smartBoxDataStore.getDistanceMoney();
                                                    waitingTime = smartBoxDataStore.getWaitingTime();
                                                    waitMoney = smartBoxDataStore.getWaitingTimeMoney();
                                                    speed = smartBoxDataStore.getSpeed();
                                                    tripId = smartBoxDataStore.getTripId();
                                                    // A non-empty trip id is prefixed with the stored
                                                    // Bluetooth name and an underscore. For example,
                                                    // name "B1" and trip "42" give "B1_42". An empty
                                                    // trip id is sent unchanged.
                                                    if (!StringUtils.isEmpty(tripId)) {
                                                        tripId = inTripPresenter.getDataManager().getPreferStore().getBluetoothName() + "_" + tripId;
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // The box never produced data within the polling
                                                // window, so the -1 marker leads to the no-price
                                                // toast.
                                                money = -1;
                                                km = -1;
                                            }
                                        }
                                    } else {
                                        // Reached for ids outside the listed set, when the clock
                                        // is not used, or for app-calculated trips.
                                        money = -1;
                                        km = -1;
                                    }

                                    // Zero counts as a valid price; only the negative marker is
                                    // rejected.
                                    if (money >= 0) {
                                        return new InvoiceUpdateMoney(
                                                location.getLatitude(),
                                                location.getLongitude(),
                                                kmCoKhach,
                                                distanceMoney,
                                                waitingTime,
                                                waitMoney,
                                                money,
                                                km,
                                                null,
                                                speed,
                                                tripId
                                        );
                                    }
                                }
                                return null;
                            })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(invoiceUpdateMoney -> {
                                // Only box readings carry a real speed, so in practice the speed
                                // check can only block box-priced trips.
                                if (invoiceUpdateMoney != null) {
                                    if (invoiceUpdateMoney.getSpeed() <= 5) { //tốc độ không quá 5 km/h mới cho chốt tiền
                                        sendMoneyToServer(invoiceUpdateMoney);
                                    } else {
                                        hideProgressDialog();
                                        Toast.makeText(TaxiServingActivity.this, "Xe đang chạy không thể tính tiền.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    hideProgressDialog();
                                    Toast.makeText(TaxiServingActivity.this, "Thiết bị chưa lấy được giá tiền", Toast.LENGTH_SHORT).show();
                                }
                            }, throwable -> {
                                hideProgressDialog();
                                Toast.makeText(TaxiServingActivity.this, "Thiết bị chưa lấy được giá tiền", Toast.LENGTH_SHORT).show();
                            })
            );
        }
    }

    //Connect bluetooth
    private void connectDevice(boolean forceConnect) {
        // No connection is attempted unless the clock is in use and a taxi code is set.
        if (!inTripPresenter.getCacheDataModel().isUseClock())
            return;
        if (StringUtils.isEmpty(inTripPresenter.getCacheDataModel().getTaxiCode()))
            return;
        String[] tokens = inTripPresenter.getDataManager().getPreferStore().getBluetoothAddress().split(",");
        // The stored Bluetooth value has the form "<address>" or "<address>,<flag>", and a flag of
        // exactly "1" marks a BLE device. An empty stored value yields an empty address.
        boolean isBle = tokens.length >= 2 ? tokens[1].equals("1") : false;
        String address = tokens[0];

        // The shared service is copied locally for the state checks. The connect calls below still
        // go through the field.
        BluetoothServiceFactory serviceFactory = this.bluetoothService;
        // This branch covers a missing address, a missing service, or a service already in state 3
        // (connected) or 2. A passive call (forceConnect false, from onResume) does nothing here.
        // Only an explicit request reconnects, and only with a valid address.
        if (StringUtils.isEmpty(address) || serviceFactory == null || serviceFactory.getState() == BluetoothService.STATE_CONNECTED || serviceFactory.getState() == BluetoothService.STATE_CONNECTING) {
            if (!forceConnect)
                return;
            // When forced, a connection is made only with a valid address and a present service. A
            // missing service also ends in the invalid-address toast.
            if (BluetoothAdapter.checkBluetoothAddress(address) && this.bluetoothService != null) {
                BluetoothDevice bluetoothDevice = this.mBluetoothAdapter.getRemoteDevice(address);
                this.bluetoothService.connect(isBle, bluetoothDevice, forceConnect, inTripPresenter.getDataManager());
                return;
            }
            Toast.makeText(getApplicationContext(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        // Check that the address is valid
        if (!BluetoothAdapter.checkBluetoothAddress(address)) {
            Toast.makeText(getApplicationContext(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
            return;
        }

        // Get the BLuetoothDevice object
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // Attempt to Connect to the Device
        this.bluetoothService.connect(isBle, device, forceConnect, inTripPresenter.getDataManager());
    }

    /**
     * The drawer toggle must see configuration changes so its icon matches the new layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        if (mDrawerToggle != null)
            mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back press is intentionally ignored on this screen
    }

    /**
     * Dispatches on view id. The detail and smart-car branches build an intent that is started at
     * the end, while navigation, payment and end-address act directly and return.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        if (v.getId() == R.id.tvDetail) {
            intent = TripDetailActivity.newIntent(this, String.valueOf(data.getRequestId()));
        } else if (v.getId() == R.id.rlSmartCar) {
            // In Google-estimate mode the values cached by updateMoneyWithBox are shown. Otherwise
            // the live box readings are used, and the click is ignored when the store or either
            // string is empty.
            if (MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
                intent = MoneyDistanceDetailActivity.newIntent(this,
                        moneyWithBox, distanceWithBox, waitingTimeWithBox, data.isIs2Way());
            } else {
                SmartBoxDataStore smartBoxDataStore = inTripPresenter.getCacheDataModel().getSmartBoxDataStore();
                if (smartBoxDataStore == null) {
                    return;
                }
                String moneyWithBox_ = smartBoxDataStore.getTotalMoneyTrip();
                String distanceWithBox_ = smartBoxDataStore.getKmTrip();
                if (StringUtils.isEmpty(moneyWithBox_) || StringUtils.isEmpty(distanceWithBox_)) {
                    return;
                }
                intent = MoneyDistanceDetailActivity.newIntent(this,
                        moneyWithBox_, distanceWithBox_, waitingTimeWithBox, data.isIs2Way());
            }
        } else if (v.getId() == R.id.btNavigation) {
            // Falls back to the last known location. Either point passed to Google Maps can still
            // be null when there is no fix or no destination.
            if (mCurLatLng == null) {
                Location location = LocationService.getLastLocation();
                if (location != null) {
                    mCurLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }
            }
            VindotcomUtils.gotoGoogleMaps(this, mCurLatLng, dropLatLng);
            return;
        } else if (v.getId() == R.id.btPayment) {
            gotoPayment();
            return;
        } else if (v.getId() == R.id.btEndAddress) {
            // The result comes back to the launcher lambda in the constructor, which stores the
            // new destination and posts it.
            searchAddressLauncher.launch(SearchAddressActivity.newIntent(this));
            return;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Shared by the payment button and the retry in showDataUpdateMoneyEstimate. For box ids 1, 2,
     * 8 and 7 the shared Bluetooth factory must be connected and must report a processed result
     * before money is taken; each failure shows a toast and stops.
     */
    private void gotoPayment() {
        int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();
        // kiem tra box ket noi chua moi cho lay tien
        if (smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 8 || smartBoxId == 7) {
            if (!BluetoothServiceFactory.getInstance().isConnected()) {
                //ban can ket noi box moi cho lay tien
                Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!BluetoothServiceFactory.getInstance().isProcessSuccess()) {
                // chua nhan duoc dl tu box
                Toast.makeText(this, "Box đang xử lý", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // The payment presenter gets a ready invoice intent. When it returns true, this method
        // stops without posting an estimate.
        boolean check = isCheckSendPaymentPOS();
        if (!check) {
            checkUpdateMoneyToServer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must be read before init and onStart, which use it for Bluetooth checks.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        setContentView(R.layout.activity_trip_serving);
        showOverLockScreen();

        // Injection must come before the attach calls and before init, which reads the presenters'
        // data manager and cache model.
        getActivityComponent().inject(this);

        inTripPresenter.onAttach(this);

        paymentPresenter.onAttach(this);

        taxiServingPresenter.onAttach(this);

        polylineHistory = null;
        pickupLatLng = null;
        BluetoothService.isSend = true;

        //set padding map
        boolean isTablet = VindotcomUtils.isTabletDevice(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        // Padding is a fraction of the shorter screen side: one third on tablets and one fifth on
        // phones. A 1080 by 2340 phone gets 1080 / 5 = 216 px.
        mapPadding = (isTablet) ? (width > height) ? (height / 3) : (width / 3) : (width > height) ? (height / 5) : (width / 5);

        // The same init runs again from onNewIntent with the new trip model.
        init(getIntent());

        NotificationServiceManager.getInstance().cancelNotificationChat();
    }

    /**
     * Rebuilds the screen for the model in the intent. It resets the send-allow-serving preference
     * to 0, builds the drawer and action bar, rebinds the map, wires the payment button, may open
     * the invoice, sets the drop point and route text, then requests the trip. Because onNewIntent
     * repeats it, it guards against duplicate dividers and discards any previous map.
     */
    private void init(Intent intent) {
        //init data
        data = (TaxiServingModel) intent.getSerializableExtra("MESSAGE_TAXI_SERVING");

        inTripPresenter.getDataManager().getPreferStore().setSendAllowServing(0);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView mDrawerList = findViewById(R.id.left_drawer);
        // Adds the divider only once, since init can run again on the same list.
        if (mDrawerList.getItemDecorationCount() == 0)
            mDrawerList.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        mDrawerList.setHasFixedSize(true);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        final MenuAdapter adapter = new MenuAdapter(this);
        adapter.initData(this, inTripPresenter.getDataManager());
        mDrawerList.setAdapter(adapter);

        //add custom layout
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_v3);
        getSupportActionBar().show();

        ((TextView) findViewById(R.id.app_title)).setText(R.string.activity_servingrequest_name);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        setVersionText();

        // Markers are cleared so updateMarkerPickupDropOff recreates them on the new map.
        pickupMarker = null;
        dropMarker = null;

        // A repeat init clears the old map and drops the references to it, so the async callback
        // below provides a fresh map and the route is drawn again.
        if (mMap != null) {
            mMap.clear();
            mMap = null;
            polyline = null;
            polylineHistory = null;
        }

        flContent = findViewById(R.id.flContent);
        mMapFragment = (TouchableMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives asynchronously, and GPS events return early until setUpMap has created
        // currentMarker.
        mMapFragment.getMapAsync(googleMap -> {
            mMap = googleMap;
            setUpMap();
        });

        View btPayment = findViewById(R.id.btPayment);
        // The button colour comes from the cache model's default button colour.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btPayment, inTripPresenter.getCacheDataModel().getColorButtonDefault());
        btPayment.setOnClickListener(this);

        if (data.getPaymentStatus() == 1 && data.getAppCalculate() == 0) { // Cập nhật giá tiền từ BE nếu driver chưa update  --> qua kiểm tra trong invoice
            startActivity(InvoiceActivity.newIntent(
                    this,
                    data.getRequestId(),
                    data.getClientPhone(),
                    data.getAppCalculate(),
                    data.getPaymentStatus()
            ));
        }

        // Same non-zero rule as the search result: an end point with a zero coordinate leaves
        // dropLatLng unset.
        if (data.getLatEnd() != 0 && data.getLngEnd() != 0) {
            dropLatLng = new LatLng(data.getLatEnd(), data.getLngEnd());
        }

        // Decoded and drawn later, in updateMarkerPickupDropOff.
        polylineText = data.getPolyline();

        // The panel is not built here. loadData's result reaches showDataTripDetail, which copies
        // the server fields and calls initContent.
        loadData();
    }

    /**
     * Picks one of five panel layouts. App-calculated trips get the taxi layout. Trips with no
     * box, or with a box other than 3 while the clock is off, get booking or pickup depending on
     * the destination. All others get the smart-car layouts. Each choice inflates only when its
     * marker id is missing from flContent, so repeated calls keep the views already shown.
     */
    private void initContent() {
        // Cleared so that after a layout switch, updateMoneyWithBox does not write to views from
        // the old layout until they are looked up again.
        tvAddress = null;
        tvMoneySmartBox = null;
        tvDistanceSmartBox = null;
        View view;
        if (data.getAppCalculate() == 1) {
            if (flContent.findViewById(R.id.flContentPrepayment) == null) {
                flContent.removeAllViews();
                view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_taxi, flContent, false);
                flContent.addView(view);
            }

            TextView tvServiceName = findViewById(R.id.tvServiceName);
            if (!StringUtils.isEmpty(data.getServiceName())) {
                tvServiceName.setVisibility(View.VISIBLE);
                tvServiceName.setText(data.getServiceName());
            } else {
                tvServiceName.setVisibility(View.GONE);
            }

            TextView tvMoneyTrip = findViewById(R.id.tvMoneyTrip);
            // A numeric money string is shown as formatted currency. Anything unparseable,
            // including null, falls back to the raw text.
            try {
                tvMoneyTrip.setText(VindotcomUtils.getFormatCurrency(Double.parseDouble(data.getMoney())));
            } catch (Exception e) {
                tvMoneyTrip.setText(data.getMoney());
            }

            TextView tvPromotion = findViewById(R.id.tvPromotion);
            if (!StringUtils.isEmpty(data.getPromoCode())) {
                tvPromotion.setVisibility(View.VISIBLE);
                tvPromotion.setText(data.getPromoCode());
            } else {
                tvPromotion.setVisibility(View.GONE);
            }
        } else {
            int smartBoxId = inTripPresenter.getCacheDataModel().getSmartBoxId();
            // For example, box 3 with the clock off still gets the smart-car layouts, while box 5
            // with the clock off gets booking or pickup.
            if (smartBoxId <= 0 || (smartBoxId != 3 && !inTripPresenter.getCacheDataModel().isUseClock())) {
                if (!StringUtils.isEmpty(data.getAddressEnd())) { //có điểm đến
                    if (flContent.findViewById(R.id.flContentBookingTaxi) == null) {
                        flContent.removeAllViews();
                        view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_booking_app, flContent, false);
                        flContent.addView(view);
                    }
                } else { //chưa có điểm đến
                    if (flContent.findViewById(R.id.flContentPickup) == null) {
                        flContent.removeAllViews();
                        view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_pickup, flContent, false);
                        flContent.addView(view);
                    }
                }
            } else {
                if (!StringUtils.isEmpty(data.getAddressEnd())) { //có điểm đến
                    if (flContent.findViewById(R.id.flContentSmartcar) == null) {
                        flContent.removeAllViews();
                        view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_smartcart, flContent, false);
                        flContent.addView(view);
                    }

                    // These meter views must be set after inflation; updateMoneyWithBox needs them
                    // to show any reading.
                    tvMoneySmartBox = findViewById(R.id.tvMoneySmartBox);
                    tvDistanceSmartBox = findViewById(R.id.tvDistanceSmartBox);

                    findViewById(R.id.rlSmartCar).setOnClickListener(this);

                    View llService = findViewById(R.id.llService);
                    if (llService != null) {
                        // Trips with request source 4 or 2 hide the service row. Other trips show
                        // the service name, or an empty string when there is none.
                        if (data.getRequestFromApp() == 4 || data.getRequestFromApp() == 2) {
                            llService.setVisibility(View.GONE);
                        } else {
                            llService.setVisibility(View.VISIBLE);
                            TextView tvServiceName = findViewById(R.id.tvServiceName);
                            tvServiceName.setText(!StringUtils.isEmpty(data.getServiceName()) ? data.getServiceName() : "");
                        }
                    }
                } else { //chưa có điểm đến
                    if (flContent.findViewById(R.id.flContentSmartcarPickup) == null) {
                        flContent.removeAllViews();
                        view = LayoutInflater.from(this).inflate(R.layout.layout_trip_serving_smartcart_pickup, flContent, false);
                        flContent.addView(view);
                    }

                    tvMoneySmartBox = findViewById(R.id.tvMoneySmartBox);
                    tvDistanceSmartBox = findViewById(R.id.tvDistanceSmartBox);

                    findViewById(R.id.rlSmartCar).setOnClickListener(this);
                }

                // In Google-estimate mode the meter is filled at once from cached km. For example,
                // 3.2 km becomes distance 3200, and updateMoneyWithBox shows "3.2 km" with the
                // computed fare.
                if (MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
                    double km = inTripPresenter.getCacheDataModel().getTotalKm();
                    double distance = 1000 * km;
                    double money = VindotcomUtils.calculatorMoneyFromDistance(distance, 0,
                            inTripPresenter.getCacheDataModel().getTaxiFare(),
                            inTripPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();

                    updateMoneyWithBox(String.format(Locale.US, "%.0f", money), String.format(Locale.US, "%.0f", distance), 0);
                }
            }
        }

        // Shared views are looked up after whichever layout is active. Each may be missing, so
        // every use is null-checked.
        tvAddress = findViewById(R.id.tvAddress);
        if (tvAddress != null)
            tvAddress.setText(data.getAddressEnd());
        TextView tvDetail = findViewById(R.id.tvDetail);
        if (tvDetail != null) {
            // Underlines the existing text in place, so the label's wording comes from the layout.
            SpannableString content = new SpannableString(tvDetail.getText());
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvDetail.setText(content);
            tvDetail.setOnClickListener(this);
        }

        View btNavigation = findViewById(R.id.btNavigation);
        if (btNavigation != null)
            btNavigation.setOnClickListener(this);

        View tv2Way = findViewById(R.id.tv2WayLabel);
        if (tv2Way != null) {
            tv2Way.setVisibility(data.isIs2Way() ? View.VISIBLE : View.GONE);
        }

        // Map padding depends on the panel's measured size, which is only known after layout.
        // Tablets pad the right edge by the panel width; phones pad the top by the panel height
        // plus 40. The listener removes itself, so it runs once per initContent call.
        flContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // At this point the layout is complete and the
                // dimensions of the content view are known.
                flContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (mMap != null && flContent != null) {
                    if (VindotcomUtils.isTabletDevice(TaxiServingActivity.this)) {
                        mMap.setPadding(0, 40, flContent.getWidth(), 0);
                    } else {
                        mMap.setPadding(0, flContent.getHeight() + 40, 0, 0);
                    }
                }
            }
        });

        /**
         * chuyen noi chuyen
         */
        FrameLayout flTripContinue = findViewById(R.id.flTripContinue);
        // A positive continuation id shows the notification banner, inflated only when the frame
        // is empty. Any other value empties the frame.
        int tripIdContinue = data.getTripIdContinue();
        if (tripIdContinue > 0) {
            if (flTripContinue.getChildCount() <= 0) {
                flTripContinue.removeAllViews();
                View viewTripCont = LayoutInflater.from(this).inflate(R.layout.layout_trip_continue_notification, flTripContinue, false);
                flTripContinue.addView(viewTripCont);
            }
        } else {
            flTripContinue.removeAllViews();
        }

        /**
         * tao nut cho nhap dia chi
         */
        Button btEndAddress = findViewById(R.id.btEndAddress);
        // Layouts without the end-address button skip the rest of the setup.
        if (btEndAddress == null) {
            return;
        }
        // The button appears only when there is no destination, the driver can receive a second
        // request, and the module list contains "27".
        if (StringUtils.isEmpty(data.getAddressEnd()) && inTripPresenter.getCacheDataModel().isReceive2ndRequest()
                && VindotcomUtils.isContainsModuleList(inTripPresenter.getCacheDataModel().getModuleList(), "27")) {
            btEndAddress.setVisibility(View.VISIBLE);
            btEndAddress.setOnClickListener(this);

            // The guide is shown while the preference flag is set. Its dismiss listener clears the
            // flag, so it appears once until the preference is reset.
            if (inTripPresenter.getDataManager().getPreferStore().isShowCaseInputAddress()) {
                new GuideView.Builder(this)
                        .setTitle("Hướng dẫn")
                        .setContentText("Nhập điểm đến để nhận chuyến đi nối chuyến.")
                        .setGravity(Gravity.auto)
                        .setPointerType(PointerType.circle)
                        .setDismissType(DismissType.anywhere) //optional - default DismissType.targetView
                        .setTargetView(btEndAddress)
                        .setContentTextSize(14)//optional
                        .setTitleTextSize(18)//optional
                        .setGuideListener(view2 -> {
                            inTripPresenter.getDataManager().getPreferStore().setShowCaseInputAddress(false);
                        })
                        .build()
                        .show();
            }
        } else {
            btEndAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the continuation trip detail through the launcher, so an OK result reloads the trip.
     */
    public void onOpenTripContinueDetail(View view) {
        tripContinueLauncher.launch(TripContinueDetailActivity.newIntent(this, data.getTripIdContinue()));
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        return true;
    }

    /**
     * Builds the invoice intent with the trip's current payment status and hands it to the payment
     * presenter. The returned boolean decides whether gotoPayment goes on to the estimate.
     */
    private boolean isCheckSendPaymentPOS() {
        Intent intent = InvoiceActivity.newIntent(
                this,
                data.getRequestId(),
                data.getClientPhone(),
                data.getAppCalculate(),
                data.getPaymentStatus()
        );

        return paymentPresenter.checkPaymentSmartPosEnd(
                String.valueOf(data.getRequestId()),
                intent
        );
    }

    /**
     * Maps the estimate onto the update call, with coordinates and customer km sent as strings.
     * The reply arrives in showDataUpdateMoneyEstimate.
     */
    private void sendMoneyToServer(InvoiceUpdateMoney invoiceUpdateMoney) {
        taxiServingPresenter.callUpdateMoneyEstimate(
                String.valueOf(data.getRequestId()),
                invoiceUpdateMoney.getMoneyTemp(),
                invoiceUpdateMoney.getTripId(),
                "Update truoc khai vo invoice",
                String.valueOf(invoiceUpdateMoney.getLat()),
                String.valueOf(invoiceUpdateMoney.getLng()),
                String.valueOf(invoiceUpdateMoney.getKmCoKhach()),
                invoiceUpdateMoney.getTaximeter_km(),
                invoiceUpdateMoney.getTaximeter_money(),
                invoiceUpdateMoney.getTaximeter_time(),
                invoiceUpdateMoney.getTaximeter_time_money()
        );
    }

    /**
     * Request code 5 from a notify dialog opens the destination search. Other codes are ignored.
     */
    @Override
    public void onDataReceiverDialog(int requestCode, Object... data) {
        if (requestCode == 5) {
            searchAddressLauncher.launch(SearchAddressActivity.newIntent(this));
        }
    }

    /**
     * Presenters are detached before super so none of them keeps a reference to this view.
     */
    @Override
    public void onDestroy() {
        inTripPresenter.onDetach();
        paymentPresenter.onDetach();
        taxiServingPresenter.onDetach();
        polylineHistory = null;
        super.onDestroy();
    }

    /**
     * The event argument is never read: the position always comes from LocationService. That is
     * why other code calls this with null to force a refresh.
     */
    @Override
    public void onGPSDetectEvent(GPSDetectEvent event) {
        if (currentMarker == null) {
            return;
        }

        Location location = LocationService.getLastLocation();
        if (location == null)
            return;
        LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the very first fix sets mCurLatLng here. Later fixes update it inside moveLocation,
        // after its distance check.
        if (mCurLatLng == null)
            mCurLatLng = myLatLng;

        // The pickup point is the first known fix and is not changed by later events.
        if (pickupLatLng == null) {
            pickupLatLng = myLatLng;
        }

        // The marker is moved before the map null check, so it tracks the car even if the map
        // reference was discarded.
        currentMarker.setPosition(myLatLng);

        // Rotates the marker only when the fix carries a bearing; otherwise the last rotation
        // stays.
        if (location.hasBearing()) {
            VindotcomUtils.setRotation(currentMarker, location.getBearing());
        }

        if (mMap == null) return;
        moveLocation(location);

        //update polylineHistory
        if (polylineHistory == null) {
            PolylineOptions options = new PolylineOptions()
                    .width(getResources().getInteger(R.integer.size_line_map))
                    .color(Color.RED);
            options.add(myLatLng);
            polylineHistory = mMap.addPolyline(options);
        } else {
            // The point list is written back with setPoints so the drawn track shows the appended
            // point.
            List<LatLng> points = polylineHistory.getPoints();
            points.add(myLatLng);
            polylineHistory.setPoints(points);
        }
    }

    /**
     * Moves the camera for a new fix, creates any missing pickup or drop marker, and keeps
     * lastCurLatLng trailing behind.
     */
    private void moveLocation(Location location) {
        if (lastCurLatLng != null) {
            // Compares the previous current position with the last kept one before mCurLatLng is
            // overwritten below. The kept point moves only after more than 10 m of drift.
            double distance = SphericalUtil.computeDistanceBetween(mCurLatLng, lastCurLatLng);
            if (distance > 10) { // > 10m moi update lastCurLatLng, tranh gia lap ma ma move
                lastCurLatLng = mCurLatLng;
            }
        }

        mCurLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // cập nhật marker pickup và dropoff
        if ((dropLatLng != null && dropMarker == null)
                || (pickupLatLng != null && pickupMarker == null)) {
            updateMarkerPickupDropOff();
        }

        if (mMap != null) {
            // A fit that includes both the car and the drop point happens when moveIndex is -1 or
            // 0. Other moves follow the car alone and advance the 30-step counter.
            if (dropLatLng != null && moveIndex <= 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(mCurLatLng);
                builder.include(dropLatLng);
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), mapPadding);
                mMap.animateCamera(cu);
                moveIndex = 1;
            } else {
                if (++moveIndex >= 30)
                    moveIndex = 0;
                animateCamera(mCurLatLng);
            }
        }

        // Seeds the kept position on the first call so later distance checks have a reference.
        if (lastCurLatLng == null)
            lastCurLatLng = mCurLatLng;
    }

    @Override
    public void onLowMemory() {
        // The map fragment gets the low-memory signal as well as the activity.
        if (mMapFragment != null) {
            mMapFragment.onLowMemory();
        }
        super.onLowMemory();
    }

    /**
     * Menu id 11 restarts the app, but only while the socket is connected. Other ids either pick a
     * screen, started at the end, or perform their own action and leave intent null. Unknown ids
     * do nothing.
     */
    @Override
    public void onMenuClick(View view, int menuId) {
        if (menuId == 11) {
            // restart our app
            if (SocketManager.getInstance().isConnected())
                restartApp();
            return;
        }
        Intent intent = null;
        switch (menuId) {
            case 1:
                intent = new Intent(getApplicationContext(), ProfileActivity.class);
                break;
            case 2:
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
                // Id 8 only shows a message and does not log out.
                Toast.makeText(getApplicationContext(), R.string.logout_message, Toast.LENGTH_SHORT).show();
                break;
            case 9:
                // reset our transaction
                ResetTransaction();
                break;
            case 10:
                // choose language
                LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "ChooseLanguagesDialog");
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
        }

        if (intent != null)
            startActivity(intent);
    }

    /**
     * Both launchers are created in the constructor, so they exist before any click can use them.
     */
    public ActivityResultLauncher<Intent> tripContinueLauncher;
    public ActivityResultLauncher<Intent> searchAddressLauncher;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // init replaces the trip model and rebinds the map. The options menu is invalidated so its
        // icons and badges are rebuilt.
        init(intent);
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the enable-Bluetooth request in onStart, and 2 from the scan
        // screen opened by the Bluetooth menu item.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    if (bluetoothService != null) {
                        bluetoothService.setEnableBluetooth(true);
                    }
                } else {
                    Toast.makeText(this, R.string.bluetooth_not_enable, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (inTripPresenter.getCacheDataModel().isUseClock()) {
                        // When neither reset nor rename is enabled, a chosen device whose trimmed
                        // name differs from the stored name is rejected. The name extra must be
                        // present, or trim fails.
                        if (!inTripPresenter.getDataManager().getPreferStore().isResetBluetooth() && !inTripPresenter.getDataManager().getPreferStore().isEnableRenameBluetooth()) {
                            String bluetoothName = inTripPresenter.getDataManager().getPreferStore().getBluetoothName();
                            if (!StringUtils.isEmpty(bluetoothName) && !bluetoothName.equals(data.getStringExtra(Constants.EXTRA_DEVICE_NAME).trim())) {
                                Toast.makeText(this, R.string.please_select_the_correct_bluetooth, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        inTripPresenter.getCacheDataModel().setBluetoothInfo(data.getStringExtra(Constants.EXTRA_DEVICE_NAME),
                                data.getStringExtra(Constants.EXTRA_DEVICE_ADDRESS));
                    }
                    // Forced connection after a device is picked. connectDevice itself returns
                    // when the clock is not used.
                    connectDevice(true);
                }
                break;
        }
    }


    /**
     * Posts to the UI thread, then ignores the event if the screen is finishing or not the current
     * activity. State 3 shows a connected toast. Any other state, or a null event, shows the
     * disconnect dialog unless one with the same tag already exists.
     */
    @Override
    public void onNotifyChangeBluetooth(StateBluetoothEvent event) {
        if (bluetoothService == null)
            bluetoothService = BluetoothServiceFactory.getInstance();
        runOnUiThread(() -> {
            if (isFinishing())
                return;

            if (MainApp.getInstance().getCurrentActivity() == null || !(MainApp.getInstance().getCurrentActivity() instanceof TaxiServingActivity))
                return;

            // Any earlier disconnect dialog is dismissed first, so a reconnect closes it, and the
            // menu icon is refreshed before the toast or dialog.
            dismissBluetoothDisconnect();
            updateStateBluetooth();
            String message;
            if (event != null && event.getState() == 3) {
                message = getString(R.string.device_connected);
                if (!isFinishing())
                    Toast.makeText(TaxiServingActivity.this, message, Toast.LENGTH_SHORT).show();
            } else {
                message = getString(R.string.device_disconnected);
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog.bluetooth.disconnet");
                if (fragment == null) {
                    NotifyDialog dialog = NotifyDialog.newInstance(message);
                    dialog.showDialogFragment(getSupportFragmentManager(), "dialog.bluetooth.disconnet");
                }
            }
        });
    }

    /**
     * Dismisses with state loss allowed, so it can run after the activity has saved its state.
     */
    private void dismissBluetoothDisconnect() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog.bluetooth.disconnet");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        // A null notice is treated as disconnected and shows the network error snackbar.
        if (notifyDisconnectTaxi != null && notifyDisconnectTaxi.isConnect()) {
            hideSnackBar();
        } else {
            showSnackBarNetworkError();
        }
    }

    /**
     * The drawer toggle gets the first chance. Home opens or closes the drawer. The Bluetooth item
     * does nothing without clock use, shows an already-connected dialog once per tag while
     * connected on the current screen, and otherwise opens the scanner with request code 2.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START))
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                else
                    mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_resetTransaction:
                ResetTransactionWithBluetooth();
                break;
            case R.id.action_bluetooth:
                if (!inTripPresenter.getCacheDataModel().isUseClock()) {
                    break;
                }
                // change bluetooth device
                if (this.bluetoothService != null &&
                        this.bluetoothService.getState() == BluetoothService.STATE_CONNECTED && !isFinishing()
                        && MainApp.getInstance().getCurrentActivity() != null
                        && MainApp.getInstance().getCurrentActivity() instanceof TaxiServingActivity) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog.bluetooth.connect");
                    if (fragment == null) {
                        String message = getString(R.string.message_bluetooth_is_connected, bluetoothService.getBluetoothName());
                        NotifyDialog dialog = NotifyDialog.newInstance(message);
                        dialog.showDialogFragment(getSupportFragmentManager(), "dialog.bluetooth.connect");
                    }
                    break;
                }
                VindotcomUtils.startScanBluetoothActivity(this, 2);
                break;
            case R.id.action_message:
                startActivity(new Intent(this, InboxActivity.class));
                break;
        }
        // Items other than home fall through to the superclass after their own handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();

        if (mMapFragment != null) {
            // The map fragment is paused and resumed along with the activity.
            mMapFragment.onPause();
        }
    }

    @Override
    public void onPaymentHideProgress() {
        hideProgressDialog();
    }

    @Override
    public void onPaymentShowDialog(String message, android.view.View.OnClickListener listener) {
        // The wrapper calls the presenter's listener with a null view, so that listener must not
        // depend on its argument.
        showDialogMessage(message, v -> listener.onClick(null));
    }

    @Override
    public void onPaymentShowProgress() {
        showProgressDialog();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Syncing after restore makes the toggle icon match whether the drawer is open.
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null)
            mDrawerToggle.syncState();
    }

    /**
     * Rebuilds the menu state. The inbox icon gets the unread count badge, the Bluetooth item is
     * hidden without clock use, and the QR item opens the QR dialog only when a taxi code exists
     * and QR is enabled in preferences.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //inbox menu
        menuItemInbox = menu.findItem(R.id.action_message);
        menuItemInbox.setVisible(true);
        menuItemInbox.setIcon(R.drawable.ic_menu_inbox_notification);
        if (menuItemInbox != null && menuItemInbox.getIcon() != null)
            VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), inTripPresenter.getCacheDataModel().getUnreadInboxNum());

        //bluetooth menu
        menuItemBluetooth = menu.findItem(R.id.action_bluetooth);
        if (!inTripPresenter.getCacheDataModel().isUseClock()) {
            menuItemBluetooth.setVisible(false);
        }

        // The Bluetooth icon can only be set after menuItemBluetooth is found here. Earlier calls
        // see a null item and do nothing.
        updateStateBluetooth();

        MenuItem itemQRCodeMenu = menu.findItem(R.id.mnQRCode);
        if (itemQRCodeMenu != null) {
            if (!StringUtils.isEmpty(inTripPresenter.getCacheDataModel().getTaxiCode()) &&
                    inTripPresenter.getDataManager().getPreferStore().isEnableQRCode()) {
                itemQRCodeMenu.setVisible(true);

                View view = itemQRCodeMenu.getActionView();
                if (view != null) {
                    ImageView ivQRCodeMenu = view.findViewById(R.id.ivQRCodeMenu);
                    ivQRCodeMenu.setVisibility(View.VISIBLE);
                    ivQRCodeMenu.setOnClickListener(v ->
                            QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG")
                    );
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the Home activity is not active, it is started as a new single-top task from the
        // application context.
        if (!MainApp.isHomeActive) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getApplicationContext().startActivity(intent);
        }

        if (inTripPresenter.getCacheDataModel().isUseClock()) {
            String currentBluetoothAddress = inTripPresenter.getDataManager().getPreferStore().getBluetoothAddress();
            if (!StringUtils.isEmpty(currentBluetoothAddress)) {
                if (this.bluetoothService == null)
                    this.bluetoothService = BluetoothServiceFactory.getInstance();
                if (this.bluetoothService != null) {
                    // Only an idle service triggers a passive reconnect; connecting or connected
                    // states are left alone.
                    if (this.bluetoothService.getState() == BluetoothService.STATE_NONE) {
                        connectDevice(false);
                    }
                }
            }
        }

        updateStateBluetooth();


        startLocationService2(inTripPresenter.getCacheDataModel().getTaxiCode());

        if (menuItemInbox != null) {
            if (menuItemInbox != null && menuItemInbox.getIcon() != null)
                VindotcomUtils.setBadgeCount(this, menuItemInbox.getIcon(), inTripPresenter.getCacheDataModel().getUnreadInboxNum());
        }

        // While a box is connected and reports status "1", the meter is refreshed from the stored
        // totals with waiting time -1.
        if (inTripPresenter.getCacheDataModel().getSmartBoxId() > 0 && !MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
            if (this.bluetoothService != null && this.bluetoothService.getState() == BluetoothService.STATE_CONNECTED) {
                SmartBoxDataStore smartBoxDataStore = inTripPresenter.getCacheDataModel().getSmartBoxDataStore();
                if (smartBoxDataStore != null && smartBoxDataStore.getStatusBox().equals("1")) {
                    updateMoneyWithBox(smartBoxDataStore.getTotalMoneyTrip(),
                            smartBoxDataStore.getKmTrip(), -1); //đồng hồ trong trường hợp tĩnh tiền, time không cần update
                }
            }
        }

        // In Google-estimate mode the meter is recomputed from cached km each time the screen
        // resumes.
        if (tvDistanceSmartBox != null && MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
            double km = inTripPresenter.getCacheDataModel().getTotalKm();
            double distance = 1000 * km;
            double money = VindotcomUtils.calculatorMoneyFromDistance(distance, 0,
                    inTripPresenter.getCacheDataModel().getTaxiFare(),
                    inTripPresenter.getCacheDataModel().getProvinceId()).getTotalMoney();

            updateMoneyWithBox(String.format(Locale.US, "%.0f", money), String.format(Locale.US, "%.0f", distance), 0);
        }

        if (mMapFragment != null) {
            mMapFragment.onResume();
        }
        int tripIdContinus = inTripPresenter.getCacheDataModel().getTripIdContinue();
        // A continuation id in the cache that differs from the model's means a trip was linked
        // elsewhere, so the trip is reloaded and the panel rebuilt.
        if (data != null && data.getTripIdContinue() != tripIdContinus) {
            loadData();
        }
    }

    private void loadData() {
        // Only one trip request can be pending. The flag is cleared in showDataTripDetail.
        if (isLoading) return;
        isLoading = true;
        inTripPresenter.loadTrip(String.valueOf(data.getRequestId()), 2);
    }

    private void updateStateBluetooth() {
        // Posts to the UI thread so Bluetooth callbacks from any thread can call it.
        runOnUiThread(() -> {
            if (menuItemBluetooth != null) {
                if (this.bluetoothService != null && this.bluetoothService.getState() == BluetoothService.STATE_CONNECTED) {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth_connected);
                } else {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth);
                }
            }
        });
    }

    @Override
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent data) {
        // Meter events pass money, distance and waiting time straight to the panel.
        if (data == null) return;
        updateMoneyWithBox(data.getMoney(), data.getDistance(), data.getWaitingTime());
    }

    /**
     * Creates or moves the drop and pickup markers and draws the route once per map. It returns if
     * no map is bound yet.
     */
    private void updateMarkerPickupDropOff() {
        if (mMap == null) return;
        if (dropLatLng != null) {
            if (dropMarker == null) {
                dropMarker = this.mMap.addMarker(new MarkerOptions()
                        .position(dropLatLng)
                        .title("Điểm đến")
                        .alpha(0.95f)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_marker_dropoff))
                );
            } else {
                dropMarker.setPosition(dropLatLng);
            }
        }

        if (pickupLatLng != null) {
            if (pickupMarker == null) {
                pickupMarker = this.mMap.addMarker(new MarkerOptions()
                        .position(pickupLatLng)
                        .title("Điểm đón")
                        .alpha(0.95f)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.ic_marker_pickup))
                );
            } else {
                pickupMarker.setPosition(pickupLatLng);
            }
        }

        //draw polyline
        if (!StringUtils.isEmpty(polylineText) && polyline == null) {
            PolylineOptions polylineOptions;
            // Tablets get a 5 px geodesic line and phones a 10 px one.
            if (VindotcomUtils.isTabletDevice(this)) {
                polylineOptions = new PolylineOptions()
                        .width(5)
                        .color(ContextCompat.getColor(this, R.color.blue)).geodesic(true);
            } else {
                polylineOptions = new PolylineOptions()
                        .width(10)
                        .color(ContextCompat.getColor(this, R.color.blue)).geodesic(true);
            }
            List<LatLng> points = PolyUtil.decode(polylineText);
            polylineOptions.addAll(points);
            polyline = this.mMap.addPolyline(polylineOptions);
        }
    }

    /**
     * Shows a reading on the meter views. It returns when those views are absent or either value
     * is empty. In Google-estimate mode it also caches the raw strings and forces waiting time to
     * -1. Distance is in metres: from 1000 up it becomes km with one decimal ("12345" gives "12.3
     * km"); below that " m" is appended ("850" gives "850 m"). Values that do not parse are shown
     * as they came. App-calculated trips update nothing on screen.
     */
    private void updateMoneyWithBox(String money, String distance, int waitingTime) {
        if (tvDistanceSmartBox == null || StringUtils.isEmpty(distance) || StringUtils.isEmpty(money)) {
            return;
        }

        //Ước tính số tiền theo quãng đường GG Map
        if (MainApp.getInstance().checkEstimateMoneyWithGG(inTripPresenter.getCacheDataModel())) {
            this.moneyWithBox = money;
            this.distanceWithBox = distance;
            waitingTime = -1;
        }

        // Stored before the app-calculated check, so the detail screen's waiting time changes even
        // when nothing is displayed.
        this.waitingTimeWithBox = waitingTime;

        if (data.getAppCalculate() != 1) {
            try {
                float f = Float.parseFloat(distance);
                if (f >= 1000) {
                    distance = String.format(Locale.US, "%.1f", f / 1000) + " km";
                } else {
                    distance = distance + " m";
                }
            } catch (Exception e) {
            }
            try {
                money = VindotcomUtils.getFormatCurrency(Double.parseDouble(money));
            } catch (Exception e) {
            }
            tvDistanceSmartBox.setText(distance);
            tvMoneySmartBox.setText(money);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Get bluetooth service
        bluetoothService = BluetoothServiceFactory.getInstance();
        // Check Bluetooth
        if (inTripPresenter.getCacheDataModel().isUseClock()) {
            // A disabled adapter triggers the system enable dialog, with request code 1 handled in
            // onActivityResult. An enabled one marks the service enabled at once.
            if (!mBluetoothAdapter.isEnabled()) {  // neu adapter chua bat
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, 1);
            } else {
                if (bluetoothService != null) {
                    bluetoothService.setEnableBluetooth(true);
                }
            }
        }
    }

    @Override
    public void onTripServingEvent(TripServingEvent data) {
        // The progress dialog is hidden before the null check, so any event ends a pending
        // spinner.
        hideProgressDialog();
        if (data == null) return;
        switch (data.getType()) {
            // Type 6 closes this screen.
            case 6:
                finish();
                break;
            case 13: {
                try {
                    // Type 13 carries a JSON array string. Only the first element's lat, lng and
                    // address are read, and missing coordinates default to 0. Parse errors, and a
                    // null map, are caught and printed.
                    JSONArray arrData = new JSONArray((String) data.getData());
                    if (arrData.length() > 0) {
                        JSONObject customer_request = arrData.getJSONObject(0);
                        double lat_from = customer_request.optDouble("lat", 0);
                        double lon_from = customer_request.optDouble("lng", 0);
                        this.data.setAddressEnd(customer_request.optString("address", ""));
                        if (tvAddress != null)
                            tvAddress.setText(this.data.getAddressEnd());
                        pickupLatLng = new LatLng(lat_from, lon_from);
                        if (dropMarker == null)
                            dropMarker = mMap.addMarker(new MarkerOptions()
                                    .alpha(0.85f)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_to_marker)));
                        dropMarker.setPosition(pickupLatLng);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * Clears the loading flag and copies the server's destination, two-way flag and request source
     * into the model. The continuation id comes from the cache, so onResume's comparison matches
     * afterwards. The panel is then rebuilt.
     */
    @Override
    public void showDataTripDetail(TripDataDetail data) {
        isLoading = false;
        this.data.setAddressEnd(data.getAddressEnd());
        this.data.setIs2Way(data.getEnable2Way() == 1);
        this.data.setRequestFromApp(data.getRequestFromApp());
        this.data.setTripIdContinue(inTripPresenter.getCacheDataModel().getTripIdContinue());
        initContent();
    }

    /**
     * On failure the driver can retry with the same coordinates and address, or cancel. Cancel
     * clears the destination, sets moveIndex 0 so the next fix refits the camera, refreshes the
     * map and panel, and leaves the drop marker on the map.
     */
    @Override
    public void showDataUpdateAddressEnd(DataParser<?> parser, String address, double lat, double lng) {
        hideProgressDialog();
        if (parser == null || !parser.isNotError()) {
            String msg = getString(R.string.error_network);
            if (parser != null && !StringUtils.isEmpty(parser.getMessage()))
                msg = parser.getMessage();
            showDialogMessageRetry(msg, v -> {
                taxiServingPresenter.callUpdateAddressEnd(String.valueOf(data.getRequestId()), lat, lng, address);
            }, v -> {
                data.setAddressEnd(null);
                data.setLatEnd(0);
                data.setLngEnd(0);
                dropLatLng = null;
                moveIndex = 0; // Hien tai de 0, se keo map ngay khi thay doi dc
                onGPSDetectEvent(null);
                initContent();
            });
        }
    }

    /**
     * On success the invoice opens with payment status 0. On failure the retry calls gotoPayment,
     * which repeats the box and POS checks before posting again; the cancel action does nothing.
     */
    @Override
    public void showDataUpdateMoneyEstimate(DataParser<?> parser) {
        hideProgressDialog();
        String msg;
        if (parser != null && parser.isNotError()) {
            startActivity(InvoiceActivity.newIntent(
                    this,
                    data.getRequestId(),
                    data.getClientPhone(),
                    data.getAppCalculate(),
                    0
            ));
        } else {
            msg = getString(R.string.error_network);
            if (parser != null && !StringUtils.isEmpty(parser.getMessage()))
                msg = parser.getMessage();
            showDialogMessageRetry(msg, v -> gotoPayment(), v -> {

            });
        }
    }

    /**
     * Clears the map, adjusts the controls and adds the car marker at the last known fix, zoomed
     * to 17. Without a fix, currentMarker stays null and GPS events are ignored.
     */
    private void setUpMap() {
        mMap.clear();

        if (VindotcomUtils.isTabletDevice(this)) {
            // On tablets, the map fragment's child with id 1, when it uses RelativeLayout params,
            // is moved to the bottom right with an 80 dp bottom margin.
            View button = mMapFragment.getView().findViewById(1);
            if (button != null && button.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        button.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, 5, VindotcomUtils.dpToPx(80, this));
            }
        }

        // Zoom buttons, the my-location button and the compass are off, while rotation gestures
        // stay enabled.
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);

        Location location = LocationService.getLastLocation();
        if (location != null) {
            LatLng location_temp = new LatLng(location.getLatitude(),
                    location.getLongitude());
            currentMarker = mMap.addMarker(new MarkerOptions()
                    .position(location_temp)
                    .flat(true)
                    .anchor(0.5f, 0.5f)
                    .alpha(0.91f)
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.ic_my_location)));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location_temp, 17));
        }
    }

}
