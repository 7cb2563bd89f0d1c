/*
 * Runs the driver's home screen: token refresh and registration checks, the ready toggle sent over
 * the socket, the list of incoming ride requests, the map marker and the Bluetooth link to the
 * in-car box. Presenter answers arrive in showDataRefreshToken and showDataCheckActive, which set
 * registrationStatus and, when a taxi code exists, start the location service and try
 * setReadyWhenStart. Socket events come through onTaxiEvent, are kept in cacheTaxiEvent and
 * dispatched by processEventSocket, which checkResume calls again on every resume. Box frames
 * reach mHandler on the main looper, are parsed by a parser from BlackBoxFactory and handed to
 * xuLyDuLieuBlackBox, which sends start-trip, end-trip and clock commands or posts meter values.
 * Ready state is read from the static LocationService.getImReady() flag, and trip and fare data
 * from the presenter's cache model, not from fields of this class.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothService;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxFactory;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxInfraredParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxSmartTaxiMetParsing;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackboxSmartODBWithoutMoneyParsing;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.MenuAdapter;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.PowerSaverHelper;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.audioplayer.MediaViewManager;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.beep.BeepPlayURIManager;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.widget.map.TouchableMapFragment;
import vn.vallatec.taxi.driver.widget.map.TouchableWrapper;

public class HomeActivity extends BaseActivity implements MenuAdapter.OnItemMenuClickListener,
        CompoundButton.OnCheckedChangeListener, OnMapReadyCallback,
        OrderLocationManager.OnOrderLocationListener, OnDialogClickListener, HomeContract.View, InTripContract.View {
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Held only while processEventSocket handles a ready acknowledgement (status_event 20), so
     * dismissing the network dialog, hiding the progress and redrawing the status view run as one
     * step.
     */
    private final Object lock2 = new Object();
    /**
     * Restores a cached trip once the ready state has settled. updateServiceStatusView removes any
     * pending copy and posts this 3 s later, so several status updates in a row cause one
     * loadTripCurrent call. It runs only while this screen is the current activity and
     * MainApp.isHomeActive is set; otherwise the posted call does nothing.
     */
    private final Runnable checkTripCurrent = () -> {
        if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity && MainApp.isHomeActive) {
            AppLogger.d(TAG, "ReadyLoad checkTripCurrent from ready");
            loadTripCurrent();
        }
    };
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView mMain_status_TV;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothServiceFactory bluetoothServiceFactory = null;
    /**
     * Set on each connect for box ids 1, 2, 8 and 7 and cleared by the first frame that reaches
     * xuLyDuLieuBlackBox, so the box clock is compared with the phone clock once per connection.
     */
    private boolean isCheckTimeSmartTaxi = false;
    /**
     * Time of the last frame that parsed without throwing. disconnectCheckRunnable compares it
     * with the current time and warns when more than 20 s have passed.
     */
    private long lastTimeReceiverBox = 0;
    /**
     * Main-looper handler passed to BluetoothServiceFactory, so state changes and box frames are
     * handled on the UI thread. Every delayed task in this class is also posted here, which is why
     * removeCallbacksAndMessages(null) in the exit dialog cancels all of them at once.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE: // bluetooth state changed
                    switch (msg.arg1) {
                        // Link lost or idle: box 7 plays the beep sound while the driver is ready,
                        // the distance checksum is turned off until the next connect, a
                        // StateBluetoothEvent(0) is posted, the watchdog is cancelled and the
                        // cached box data is cleared.
                        case BluetoothService.STATE_NONE:
                        case BluetoothService.STATE_LISTEN:
                            if (LocationService.getImReady() && homePresenter.getCacheDataModel().getSmartBoxId() == 7) {
                                try {
                                    // The sound is loaded from the app's raw resources by an
                                    // android.resource URI; any failure to play is only printed,
                                    // so the state change still finishes.
                                    Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beep);
                                    BeepPlayURIManager playManager = new BeepPlayURIManager(soundUri);
                                    playManager.playBeepSoundAndVibrate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (bluetoothServiceFactory != null) {
                                bluetoothServiceFactory.setCheckSumDistance(false);
                            }
                            EventBus.getDefault().post(new StateBluetoothEvent(0));
                            mHandler.removeCallbacks(disconnectCheckRunnable);
                            homePresenter.getCacheDataModel().clearCacheSmartBox();
                            break;
                        case BluetoothService.STATE_CONNECTING:
                            // Connecting only shows a toast; no state is cleared or set until the
                            // link is either connected or lost.
                            Toast.makeText(HomeActivity.this, R.string.start_processing_connect_bluetooth, Toast.LENGTH_SHORT).show();
                            break;
                        // State 3 is treated as connected here and in every other
                        // getState() == BluetoothService.STATE_CONNECTED check in this class.
                        case BluetoothService.STATE_CONNECTED:
                            // Box 7 plays a second sound on connect, matching the sound played on
                            // loss above, and again only while the driver is ready.
                            if (LocationService.getImReady() && homePresenter.getCacheDataModel().getSmartBoxId() == 7) {
                                try {
                                    Uri soundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.beepok);
                                    BeepPlayURIManager playManager = new BeepPlayURIManager(soundUri);
                                    playManager.playBeepSoundAndVibrate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // bat lai checksum cu ly sau 10s
                            mHandler.postDelayed(() -> {
                                if (bluetoothServiceFactory != null) {
                                    bluetoothServiceFactory.setCheckSumDistance(true);
                                }
                            }, 10 * 1000);
                            // Set on every successful connect before any command is written to the
                            // box below.
                            BluetoothService.isSend = true;
                            int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
                            // Box id 5 starts sendData2BlackBox, a background loop that writes a
                            // command every second for as long as this connection lasts.
                            if (smartBoxId == 5) {
                                sendData2BlackBox();
                            }
                            // These box ids report their own clock, so the next valid frame
                            // triggers the clock comparison in xuLyDuLieuBlackBox.
                            if (smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 8 || smartBoxId == 7) {
                                isCheckTimeSmartTaxi = true;
                            }

                            // The watchdog is posted here and again below after a removal, which
                            // leaves a single pending check 30 s after the connect.
                            mHandler.postDelayed(disconnectCheckRunnable, 30 * 1000);
                            // A fare string still waiting in the cache is sent as soon as the box
                            // connects. onUpdateFareEvent ignores its argument and reads the fare
                            // from the cache, so passing null is enough.
                            if ((smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 3 || smartBoxId == 8 || smartBoxId == 7)) {
                                if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox()) && bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                                    AppLogger.e(TAG, "devupdatetaxifare re_update");
                                    onUpdateFareEvent(null);
                                }
                            }
                            // Rebuilding the options menu swaps the Bluetooth icon to the
                            // connected one through updateStateBluetooth.
                            invalidateOptionsMenu();
                            EventBus.getDefault().post(new StateBluetoothEvent(3));
                            mHandler.removeCallbacks(disconnectCheckRunnable);
                            mHandler.postDelayed(disconnectCheckRunnable, 30000);
                            break;
                    }
                    break;
                case BluetoothService.MESSAGE_READ: // data read from the box
                    // Frames that arrive while the driver is not ready are dropped, and the
                    // watchdog is cancelled so it cannot warn about a silent box when the driver
                    // is off duty.
                    if (!LocationService.getImReady()) {
                        mHandler.removeCallbacks(disconnectCheckRunnable);
                        return;
                    }
                    if (blackBoxFactory == null) {
                        blackBoxFactory = new BlackBoxFactory();
                    }
                    // The parser is picked by the cached smart box id on every frame, so a change
                    // of box id in the cache takes effect from the next frame; the factory itself
                    // is created once, on first use.
                    BlackBoxParsing blackBoxParsing = blackBoxFactory.getBlackBoxParsing(homePresenter.getCacheDataModel().getSmartBoxId());
                    try {
                        // Parsing writes its values into the cache model. Any exception, for
                        // example from a short or malformed frame, is shown as a toast instead of
                        // escaping the handler, and lastTimeReceiverBox is then left unchanged.
                        blackBoxParsing.parsing((byte[]) msg.obj, homePresenter.getCacheDataModel());
                        lastTimeReceiverBox = System.currentTimeMillis();
                        // Only frames that pass the checksum are processed, and only frames with a
                        // non-empty status card restart the 30 s watchdog.
                        if (blackBoxParsing.isCheckSumOK()) {
                            xuLyDuLieuBlackBox(blackBoxParsing);
                            if (!StringUtils.isEmpty(blackBoxParsing.getStatusCard())) {
                                // neu da co gia tri gui ve thi cancel task disconnect
                                mHandler.removeCallbacks(disconnectCheckRunnable);
                                mHandler.postDelayed(disconnectCheckRunnable, 30 * 1000);
                            }
                        }
                    } catch (Exception ex) {
                        Toast.makeText(HomeActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Shared by onUpdateFareEvent and onTripHomeEvent, so a fare push and a trip state change from
     * the event bus never run interleaved.
     */
    private final Object lock = new Object();
    private MenuAdapter menuAdapter;
    private SwitchCompat swOnOff;
    private GoogleMap googleMap;
    private OrderLocationManager orderLocationManager;
    private Marker currentMarker;
    public MenuItem menuItemMessage, menuItemBluetooth, menuItemEditBluetooth, menuItemQRCode;
    /**
     * Watchdog run 30 s after a connect or after the last frame with a status card. While still
     * connected it logs a SentLogEvent and, when no frame has parsed for over 20 s, starts
     * ChatHeadService with type 3 and a warning text. Example: status frame at 0 s, other frames
     * until 25 s, check at 30 s gives 5 s, no warning; with no frame after 0 s it gives 30 s and
     * warns. stopNotifyUI is called at the end in every case, even when the screen is finishing.
     */
    public Runnable disconnectCheckRunnable = () -> {
        if (!isFinishing()) {
            if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                long timeOut = System.currentTimeMillis() - lastTimeReceiverBox;
                EventBus.getDefault().post(new SentLogEvent("disconnect_after_30s", null));
                if (timeOut > 20 * 1000) {
                    Intent startServiceChat = new Intent(getApplicationContext(), ChatHeadService.class);
                    startServiceChat.putExtra("ChatHeadService:type", 3);
                    startServiceChat.putExtra("ChatHeadService:content", "Thiết bị bạn đang kết nối không phải là smartbox hoặc đã bị lỗi, vui lòng liên hệ tổng đài hỗ trợ để được hướng dẫn xử lý!");
                    VindotcomUtils.startService(HomeActivity.this, startServiceChat);
                }
            }
        }
        if (bluetoothServiceFactory != null) {
            bluetoothServiceFactory.stopNotifyUI();
        }
    };
    public TouchableMapFragment mapFragment;
    /**
     * One-second throttle shared by the clock update, end-trip and start-trip commands: it is set
     * before a command and cleared by a task posted 1 s later, so a stream of frames sends at most
     * one of these commands per second.
     */
    private boolean isSendingBox = false;
    private BlackBoxFactory blackBoxFactory;
    /**
     * Keeps a second enable-Bluetooth prompt from being stacked on the first; cleared in
     * onActivityResult when request code 1 returns.
     */
    private boolean isRequestEnableBluetooth = false;
    /**
     * Last socket event received. It is kept after processing because checkResume dispatches it
     * again on each resume with fromResume true.
     */
    private TaxiEvent cacheTaxiEvent;
    @Inject
    public HomeContract.Presenter<HomeContract.View> homePresenter;
    @Inject
    public InTripContract.Presenter<InTripContract.View> inTripPresenter;
    private MediaViewManager mediaViewManager;

    /**
     * Built from the first non-empty heat map data in onHeatMapEvent; later data replaces its
     * points instead of building a new provider.
     */
    public HeatmapTileProvider heatmapProvider;
    public TileOverlay heatmapOverlay;
    /**
     * moveLocation shifts currentLocation into previousLocation before storing the newest fix, so
     * both are null until a fix is available.
     */
    public Location currentLocation, previousLocation;
    private TextView tvAcceptRating, tvCancelRating, tvRatingAvg, tvLevel;
    private ImageView tvIconRating;
    /**
     * Created once, on the first postCheckBluetooth call; it posts itself again every 30 s until
     * removeCheckBluetooth runs in onDestroy.
     */
    private Runnable runnableCheckBluetooth;
    /**
     * Posted 5 s after the finger leaves the map; clearing isTouch lets moveLocation follow the
     * driver again and the camera is brought back to the marker at once.
     */
    public Runnable recenterMapRunnable = new Runnable() {
        @Override
        public void run() {
            isTouch = false;
            if (googleMap != null && currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentMarker.getPosition()));
            }
        }
    };
    /**
     * Registration status from the token refresh or the active check. Only 1 lets the driver go
     * ready; 0 makes every toggle send not-ready, and any other value snaps the switch back to
     * off.
     */
    public int registrationStatus = 0;
    private CheckBox chkServiceStatus = null;
    private Button btnService = null;
    private TaxiRequestAdapter requestAdapter = null;
    private MaterialDialog dialogFakeGPS = null;
    // chi tu dong bat san sang mot lan khi khoi dong
    public boolean isSetReadyWhenStart = false;
    /**
     * While true, moveLocation still moves the marker but leaves the camera where the driver
     * panned it.
     */
    private boolean isTouch = false;
    /**
     * Three-second throttle for onUpdateFareEvent: a second call within 3 s of the first returns
     * without sending.
     */
    private boolean isUpdatingTaxiFare = false;
    /**
     * Binding to LocationService; when the service connects, the request list message is
     * refreshed. stopLocationService unbinds it.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            UpdateListView();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Opens the system screen to exclude the app from battery optimisation when it is not yet
     * excluded. Any failure is only printed, so onCreate continues.
     */
    public void checkDozePermission() {
        try {
            if (PowerSaverHelper.getIfAppIsWhiteListedFromBatteryOptimizations(this, getPackageName())
                    != PowerSaverHelper.WhiteListedInBatteryOptimizations.WHITE_LISTED) {
                Intent intent = PowerSaverHelper.prepareIntentForWhiteListingOfBatteryOptimization(this, getPackageName(), true);
                if (intent != null) startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (swOnOff != null) {
            if (registrationStatus != 1) {
                swOnOff.setOnCheckedChangeListener(null);
                swOnOff.setChecked(false);
                swOnOff.setOnCheckedChangeListener(this);
                return;
            }
            if (SocketManager.getInstance().isConnected()) {
                setReady();
            } else {
                swOnOff.setOnCheckedChangeListener(null);
                if (swOnOff.isChecked()) {
                    swOnOff.setChecked(false);
                }
                updateServiceStatusView(LocationService.getImReady(), true);
                swOnOff.setOnCheckedChangeListener(this);
            }
        }
    }

    /**
     * Shared by the switch and btnService. Status 0 sends not-ready. Without a taxi code it sends
     * not-ready and opens the taxi code screen, which gotoRegister_TaxiCode does only for status
     * 1. Otherwise the checkbox is inverted; its listener in onCreate calls send_Ready with the
     * new value, and returns without sending for any status other than 1.
     */
    private void setReady() {
        if (registrationStatus == 0) {
            send_Ready(false);
        } else {
            if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
                send_Ready(false);
                hideProgressDialog();
                gotoRegister_TaxiCode();
                return;
            }
            chkServiceStatus.setChecked(!chkServiceStatus.isChecked());
        }
    }

    /**
     * Turns ready on at most once per activity instance. The flag is set only after both the taxi
     * code and the socket checks pass, so a failed attempt can be repeated by checkResume,
     * onNotifyDisconnectTaxi or showDataRefreshToken.
     */
    private void setReadyWhenStart() {
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (!SocketManager.getInstance().isConnected()) {
            return;
        }
        if (!isSetReadyWhenStart) {
            if (chkServiceStatus != null) {
                chkServiceStatus.setChecked(true);
            }
            isSetReadyWhenStart = true;
        }
    }

    /**
     * On tablets btnService is coloured by the current ready state; on phones it is hidden because
     * the action-bar switch takes its place. It runs in onCreate before the token refresh, so it
     * reflects the ready flag LocationService already held.
     */
    private void checkStatusReadyWhenCreateAfterCheckActive() {
        if (VindotcomUtils.isTabletDevice(this)) {
            if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, homePresenter.getCacheDataModel().getColorButtonDefault());
            } else {
                btnService.setBackgroundResource(R.drawable.background_button_noready);
            }
        } else {
            if (btnService.getVisibility() != View.GONE) {
                btnService.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing until the presenter reports a successful token refresh; showDataRefreshToken
     * calls this again once that happens. Order: resume the queue position, start the location
     * service or show the no-taxi-code state, dispatch the cached socket event, ask the presenter
     * for the active check, refresh the inbox badge, re-list pending requests and move the map.
     */
    private void checkResume() {
        if (!homePresenter.isRefreshSuccess()) {
            return;
        }
        if (btnService == null) {
            btnService = findViewById(R.id.btnService);
        }
        if (orderLocationManager != null) {
            orderLocationManager.ResumeOrderLocation(homePresenter.getCacheDataModel().getLocationOrderId());
        }
        if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            startLocationService();
            // Comparing the button text with the no-taxi-code label detects the moment a taxi code
            // has just appeared; only then is the button shown again and the automatic ready
            // attempted.
            if (btnService.getText().equals(getResources().getString(R.string.btn_no_taxicode))) {
                btnService.setVisibility(View.VISIBLE);
                setReadyWhenStart();
            }
        } else {
            btnService.setText(getResources().getString(R.string.btn_no_taxicode));
            btnService.setVisibility(View.VISIBLE);
            if (swOnOff != null) {
                swOnOff.setChecked(false);
                swOnOff.setVisibility(View.GONE);
            }
            // Without a taxi code the driver is always set not ready, whatever the switch showed
            // before.
            send_Ready(false);
        }
        // With fromResume true, a cached ready acknowledgement redraws the view from the current
        // LocationService state instead of from the acknowledgement's own payload.
        processEventSocket(true);
        homePresenter.checkActive();
        if (orderLocationManager != null) {
            orderLocationManager.onResume();
        }
        if (menuItemMessage != null && menuItemMessage.getIcon() != null) {
            VindotcomUtils.setBadgeCount(this, menuItemMessage.getIcon(), homePresenter.getCacheDataModel().getUnreadInboxNum());
        }
        // requestAdapter is created in onCreate, which always runs before the first resume, so it
        // is not null here.
        requestAdapter.addRequestMessage(LocationService.requestList);
        moveLocation();
    }

    /**
     * Dispatches the cached socket event by status_event. With no cached event it only re-lists
     * the pending requests, and only while ready. Codes without a case are ignored.
     */
    private void processEventSocket(boolean fromResume) {
        if (cacheTaxiEvent == null) {
            if (LocationService.getImReady()) {
                requestAdapter.addRequestMessage(LocationService.requestList);
            }
            return;
        }
        AppLogger.d(TAG, "RunEventSocket: " + cacheTaxiEvent.status_event);
        switch (cacheTaxiEvent.status_event) {
            case 0: // new request
                requestAdapter.addRequestMessage(LocationService.requestList);
                break;
            // Status "1" for the current request is ignored. Status "4" for it clears the request
            // and opens the cancel screen. Any other combination closes the dialog for that
            // message id and re-lists requests; if it was the request this driver accepted,
            // error_accept is shown and the accepted id reset. Example: accepted id 42, event with
            // messageid 42 and status "2" shows the toast and sets the accepted id to 0.
            case 4: { // request cancelled
                String status = cacheTaxiEvent.status;
                int messageid = cacheTaxiEvent.messageid;
                if (status.equals("1") && messageid == homePresenter.getCacheDataModel().getRequestId()) {
                    break;
                }
                if (status.equals("4") && messageid == homePresenter.getCacheDataModel().getRequestId()) {
                    // Driver Cancel
                    homePresenter.getCacheDataModel().clearCurrentRequest();
                    goToCancelDialogActivity(cacheTaxiEvent, messageid);
                    AppLogger.d(TAG, "goToCancelDialogActivity " + LocationService.requestList.size());
                } else {
                    requestAdapter.cancelDialogIfNeed(new TaxiRequest(messageid));
                    requestAdapter.addRequestMessage(LocationService.requestList);
                    if (homePresenter.getCacheDataModel().getRequestIdAccept() == messageid && messageid > 0) {
                        Toast.makeText(getApplicationContext(), R.string.error_accept, Toast.LENGTH_LONG).show();
                        homePresenter.getCacheDataModel().setRequestIdAccept(0);
                    }
                }
            }
            break;
            // Ignored unless the driver holds a queue position (order number above 0). Error 0
            // hands the event data to the order-location manager; any other error shows the server
            // message.
            case 11:
                AppLogger.d(TAG, "STATUS_DRIVER_CHANGE_NUMBER");
                if (homePresenter.getCacheDataModel().getLocationOrderNum() <= 0) {
                    return;
                }
                if (cacheTaxiEvent.getError() == 0 && orderLocationManager != null) {
                    orderLocationManager.driverChangeNumber(cacheTaxiEvent.getData());
                    return;
                }
                Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();
                break;
            // On success the presenter reloads the network status, whose answer reaches
            // onShowCheckStatusNetwork; code 23 below does the same without checking an error
            // field.
            case 12:
                AppLogger.d(TAG, "STATUS_DRIVER_LOCATION_CANCEL");
                if (cacheTaxiEvent.getError() == 0) {
                    loadCheckStatusNetwork();
                    return;
                }
                Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();
                break;
            case 23:
                loadCheckStatusNetwork();
                break;
            // The data is a JSON array and only its first element is read, with 0, 0 and "" as
            // defaults. Example: [{"order_num":3,"location_id":17,"location_name":"A"}] stores
            // area 17, group "A" and number 3, then resumes the order view for area 17. An empty
            // array or a parse error changes nothing.
            case 22:
                AppLogger.d(TAG, "ORDER_LOCATION_UPDATE");
                if (cacheTaxiEvent.getError() == 0) {
                    try {
                        JSONArray jsonArray = new JSONArray(cacheTaxiEvent.getData());
                        if (jsonArray.length() > 0) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            int number = jsonObject.optInt("order_num", 0);
                            int area = jsonObject.optInt("location_id", 0);
                            String locGroup = jsonObject.optString("location_name", "");
                            homePresenter.getCacheDataModel().setLocationOrder(area, locGroup, number);
                            if (orderLocationManager != null) {
                                orderLocationManager.ResumeOrderLocation(area);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), cacheTaxiEvent.message, Toast.LENGTH_LONG).show();
                }
                break;
            // The toast appears only when a phone number is cached; the cache is then logged out
            // and openInitActivity finishes this screen, so nothing after it runs.
            case 21: { // refresh token error
                if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getDriverPhone())) {
                    Toast.makeText(getApplicationContext(), R.string.force_logout_taxicode, Toast.LENGTH_SHORT).show();
                }
                homePresenter.getCacheDataModel().logout();
                openInitActivity();
                return;
            }
            // Ready acknowledgement: closes the network error dialog and hides the progress that
            // send_Ready showed. For a live event, error 1 forces the not-ready view, error 0 uses
            // the ready flag carried by the event, and any other value leaves the view unchanged.
            case 20: { // ready acknowledged
                synchronized (lock2) {
                    Fragment prev = getSupportFragmentManager()
                            .findFragmentByTag("dialog.network.error");
                    if (prev instanceof DialogFragment) {
                        ((DialogFragment) prev).dismissAllowingStateLoss();
                    }
                    AppLogger.d("Send-Ready", "UI da nhan dc ack: ");
                    hideProgressDialog();
                    if (fromResume) {
                        updateServiceStatusView(LocationService.getImReady(), !SocketManager.getInstance().isConnected());
                    } else {
                        if (cacheTaxiEvent.getError() == 1) {
                            updateServiceStatusView(false, true);
                        } else if (cacheTaxiEvent.getError() == 0) {
                            updateServiceStatusView(cacheTaxiEvent.isReady(), false);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Without a taxi code only the no-taxi-code state is shown. Otherwise the box is connected
     * when the first argument is true and a meter clock is used, and phones show the switch in
     * place of btnService. The ready look needs LocationService ready, the socket connected and no
     * forced block. Because chkServiceStatus keeps its change listener, changing its checked state
     * here re-enters send_Ready; when it already matches, nothing is sent.
     */
    private void updateServiceStatusView(boolean xeDangKiHoatDong, boolean isForceNoRequest) {
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            btnService.setText(getResources().getString(R.string.btn_no_taxicode));
            if (btnService.getVisibility() != View.VISIBLE) {
                btnService.setVisibility(View.VISIBLE);
            }
            if (swOnOff != null) {
                if (swOnOff.getVisibility() != View.GONE) {
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                }
            }
            return;
        }
        if (xeDangKiHoatDong && homePresenter.getCacheDataModel().isUseClock()) {
            connectDevice(false);
        }
        btnService.setEnabled(true);
        if (!VindotcomUtils.isTabletDevice(this)) {
            if (btnService.getVisibility() != View.GONE) {
                btnService.setVisibility(View.GONE);
            }
            if (swOnOff != null) {
                if (swOnOff.getVisibility() != View.VISIBLE) {
                    swOnOff.setVisibility(View.VISIBLE);
                }
            }
        }
        if (LocationService.getImReady() && SocketManager.getInstance().isConnected() && !isForceNoRequest) {
            chkServiceStatus.setChecked(true);
            runOnUiThread(() -> btnService.setText(getResources().getString(R.string.btn_ready)));
            if (VindotcomUtils.isTabletDevice(this)) {
                BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, homePresenter.getCacheDataModel().getColorButtonDefault());
            } else {
                if (swOnOff != null) {
                    swOnOff.setOnCheckedChangeListener(null);
                    if (!swOnOff.isChecked()) {
                        swOnOff.setChecked(true);
                    }
                    swOnOff.setOnCheckedChangeListener(this);
                }
            }
        } else {
            // With requests forced off, the checkbox keeps its value; only the label, button
            // colour and switch show not ready.
            if (!isForceNoRequest)
                chkServiceStatus.setChecked(false);
            btnService.setText(getResources().getString(R.string.btn_no_ready));
            if (VindotcomUtils.isTabletDevice(this)) {
                btnService.setBackgroundResource(R.drawable.background_button_noready);
            } else {
                if (swOnOff != null) {
                    swOnOff.setOnCheckedChangeListener(null);
                    if (swOnOff.isChecked()) {
                        swOnOff.setChecked(false);
                    }
                    swOnOff.setOnCheckedChangeListener(this);
                }
            }
        }
        requestAdapter.changeMessageWhenRequestChange(isForceNoRequest);
        // When the driver is ready and a request id is cached, the trip is restored 3 s later
        // through checkTripCurrent, replacing any copy still pending.
        if (xeDangKiHoatDong && !isForceNoRequest) {
            if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity && MainApp.isHomeActive) {
                if (homePresenter.getCacheDataModel().getRequestId() > 0) {
                    mHandler.removeCallbacks(checkTripCurrent);
                    mHandler.postDelayed(checkTripCurrent, 3000);
                }
            }
        }
    }

    /**
     * Only for cars with a meter clock. Every 30 s, while the link is idle, the driver is ready,
     * the socket is connected and the part of the stored address before the first comma passes the
     * address check, connectDevice(false) reconnects in the background. The task re-posts itself
     * whatever the result.
     */
    private void postCheckBluetooth() {
        if (homePresenter.getCacheDataModel().isUseClock()) {
            if (runnableCheckBluetooth == null) {
                runnableCheckBluetooth = () -> {
                    if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_NONE
                            && LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                        if (BluetoothAdapter.checkBluetoothAddress(homePresenter.getDataManager().getPreferStore().getBluetoothAddress().split(",")[0])
                                && LocationService.getImReady()) {
                            connectDevice(false);
                        }
                    }
                    mHandler.postDelayed(runnableCheckBluetooth, 30 * 1000);
                };
            }
            mHandler.removeCallbacks(runnableCheckBluetooth);
            mHandler.postDelayed(runnableCheckBluetooth, 30 * 1000);
        }
    }

    private void removeCheckBluetooth() {
        if (runnableCheckBluetooth != null) {
            mHandler.removeCallbacks(runnableCheckBluetooth);
        }
    }

    /**
     * forceConnect true is a user pick from the scan screen and connects even while already
     * connecting (2) or connected (3). false is a background reconnect that returns in those
     * states or with an empty address. An address failing the format check shows a toast.
     */
    private void connectDevice(boolean forceConnect) {
        // No meter clock or no taxi code means there is nothing to connect to, for both forced and
        // background calls.
        if (!homePresenter.getCacheDataModel().isUseClock() || StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothServiceFactory == null) {
            // The factory is bound to mHandler, so its state changes and frames arrive in the
            // handler above.
            bluetoothServiceFactory = BluetoothServiceFactory.getInstance(mHandler);
        }
        // If BT is not on, request that it be enabled.
        if (!mBluetoothAdapter.isEnabled()) {
            requestEnableBluetooth();
            if (bluetoothServiceFactory != null) {
                // The factory is told whether the adapter is on; the method then continues, so a
                // connect can still be attempted while the enable prompt is open.
                bluetoothServiceFactory.setEnableBluetooth(false);
            }
        } else if (bluetoothServiceFactory != null) {
            bluetoothServiceFactory.setEnableBluetooth(true);
        }
        // Get the device MAC address
        String dataBluetooth = homePresenter.getDataManager().getPreferStore().getBluetoothAddress();
        boolean isBle = false;
        // The stored value is "address" or "address,flag", where a flag of "1" marks a BLE
        // device. For example, "00:11:22:33:44:55,1" gives that address with isBle true.
        String[] split = dataBluetooth.split(",");
        if (split.length >= 2) {
            isBle = split[1].equals("1");
        }
        String address = split[0];
        BluetoothDevice device;
        // Both branches connect when the address passes the format check. The difference is that
        // with an empty address or a link already connecting or connected, a background call
        // returns silently, while a forced call still connects. A forced call with an empty or
        // malformed address falls through to the toast.
        if (StringUtils.isEmpty(address) || bluetoothServiceFactory == null || bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED
                || bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTING) {
            if (!forceConnect) {
                return;
            }
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                device = mBluetoothAdapter.getRemoteDevice(address);
                bluetoothServiceFactory.connect(isBle, device, forceConnect, homePresenter.getDataManager());
                return;
            }
        } else {
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                device = mBluetoothAdapter.getRemoteDevice(address);
                bluetoothServiceFactory.connect(isBle, device, forceConnect, homePresenter.getDataManager());
                return;
            }
        }
        Toast.makeText(getApplicationContext(), R.string.mac_address_invalid, Toast.LENGTH_SHORT).show();
    }

    /**
     * On Android 12 and later, without the BLUETOOTH_CONNECT permission no prompt is shown. The
     * result comes back to onActivityResult, which clears isRequestEnableBluetooth.
     */
    private void requestEnableBluetooth() {
        if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        if (isRequestEnableBluetooth) {
            return;
        }
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // request code 1: enable bluetooth
        startActivityForResult(enableIntent, 1);
        isRequestEnableBluetooth = true;
    }

    /**
     * Restores a trip after a restart only for registration status 1, a taxi code, the driver
     * ready and a request id above 0. Request statuses 1 to 3 reload the trip through the in-trip
     * presenter, 0 does nothing, and 4 or above sends driver:finish and clears the request.
     */
    private void loadTripCurrent() {
        if (registrationStatus != 1) {
            return;
        }
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (!LocationService.getImReady()) {
            return;
        }
        int requestStatus = homePresenter.getCacheDataModel().getRequestStatus();
        int requestId = homePresenter.getCacheDataModel().getRequestId();
        if (requestId <= 0) return;
        switch (requestStatus) {
            case 1:
            case 2:
            case 3:
                inTripPresenter.loadTrip(String.valueOf(requestId), 0);
                break;
            case 0:
                break;
            default:
                if (requestStatus >= 4) {
                    sendFinished(requestId, homePresenter.getCacheDataModel(), requestStatus);
                }
                break;
        }
    }

    /**
     * Emits driver:finish with status 1 and a note naming the stored request status, plus the
     * shared socket parameters. The cached request is cleared even when building or emitting the
     * message throws, so the stale trip is always dropped locally.
     */
    private void sendFinished(int requestId, CacheDataModel bookingActiveEntity, int requestStatus) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageid", requestId);
            jsonObject.put("status", 1);
            jsonObject.put("notes", "Hủy khi restore request_status = " + requestStatus);
            VindotcomUtils.buildSocketParams(jsonObject, bookingActiveEntity);
            SocketManager.getInstance().getSocket().emit("driver:finish", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bookingActiveEntity.clearCurrentRequest();
    }

    /**
     * Background loop that writes a fixed command to the box once a second while connected,
     * skipping writes while the factory reports isPrint. The field is read into a local each pass,
     * so when onDestroy sets it to null the loop ends on its next check.
     */
    private void sendData2BlackBox() {
        new Thread(() -> {
            BluetoothServiceFactory factory;
            while ((factory = bluetoothServiceFactory) != null && factory.getState() == BluetoothService.STATE_CONNECTED) {
                if (!factory.isPrint()) {
                    String cmd = "TXG01#";
                    factory.write(cmd.getBytes());
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Called when the transaction list
     */
    private void UpdateListView() {
        requestAdapter.changeMessageWhenRequestChange(false);
    }

    /**
     * Sets the static ready flag in LocationService and posts a LocationServiceEvent with
     * status_event 3 carrying it; without a taxi code the value is forced to false. The progress
     * is shown only with a taxi code, and is hidden by the ready acknowledgement in
     * processEventSocket or by any other TaxiEvent in onTaxiEvent.
     */
    private void send_Ready(final boolean ready) {
        AppLogger.d("Send-Ready", "send_Ready: " + ready + " status: " + registrationStatus);
        LocationServiceEvent locationServiceEvent = new LocationServiceEvent();
        locationServiceEvent.status_event = 3;
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            LocationService.setImReady(false);
            locationServiceEvent.setReady(false);
        } else {
            LocationService.setImReady(ready);
            locationServiceEvent.setReady(ready);
        }
        EventBus.getDefault().post(locationServiceEvent);
        if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            // count tg phan hoi tu lenh ready
            showProgressDialog();
        }
        UpdateListView();
    }

    /**
     * Only stops the location service; called from the exit dialog, openInitActivity and
     * onDestroy.
     */
    private void Destroy() {
        stopLocationService();
    }

//----------------LOCATION---------------------------------

    private void startLocationService() {
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            VindotcomUtils.startServiceLocation(this, new Intent(getApplicationContext(), LocationService.class));
            bindService(new Intent(this, LocationService.class), mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Unbinds only when the utility reports the service running, then delivers the
     * STOP_LOCATION_SERVICE action through startService and stops it right away. Any exception,
     * such as unbinding a connection that was never bound, is only printed.
     */
    private void stopLocationService() {
        try {
            if (VindotcomUtils.isMyServiceRunning(this)) {
                if (mConnection != null) {
                    unbindService(mConnection);
                }
            }
            Intent intent = new Intent(getApplicationContext(), LocationService.class);
            intent.setAction("STOP_LOCATION_SERVICE");
            startService(intent);
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The taxi code screen opens only for registration status 1, so other statuses only send
     * not-ready from the callers.
     */
    private void gotoRegister_TaxiCode() {
        if (registrationStatus == 1) {
            startActivity(new Intent(this, RegisterTaxiCodeActivity.class));
        }
    }

    /**
     * On confirm: stop the location service, stop the Bluetooth service, drop every pending task
     * on mHandler (watchdog, fare retry, trip check, Bluetooth check) and exit after 300 ms.
     */
    private void showCancelApplicationAlertToUser() {
        new MaterialDialog.Builder(this)
                .content(R.string.cancel_application_message)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    Destroy();
                    if (BluetoothServiceFactory.getInstance() != null) {
                        BluetoothServiceFactory.getInstance().stop();
                    }
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> exitApp(), 300);
                }).show();
    }

    //------------------event bus-----------------------------------------
    @Override
    public void onTaxiEvent(TaxiEvent taxiEvent) {
        dismissDialogProgress();
        if (taxiEvent == null) return;
        this.cacheTaxiEvent = taxiEvent;
        processEventSocket(false);
    }

    @Override
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        runOnUiThread(() -> {
            setReadyWhenStart();
            requestAdapter.changeMessageWhenRequestChange(notifyDisconnectTaxi == null || !notifyDisconnectTaxi.isConnect());
            if (notifyDisconnectTaxi != null && notifyDisconnectTaxi.isConnect()) {
                hideSnackBar();
                btnService.setEnabled(true);
                if (swOnOff != null) {
                    swOnOff.setEnabled(true);
                }
            } else {
                btnService.setEnabled(false);
                if (swOnOff != null) {
                    swOnOff.setEnabled(false);
                }
                showSnackBarNetworkError();
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapFragment != null) {
            mapFragment.onLowMemory();
        }
    }

    /**
     * Each GPS event moves the marker and passes the newest fix to the order-location manager,
     * which may still be null before the token refresh.
     */
    @Override
    public void onGPSDetectEvent(GPSDetectEvent gpsDetectEvent) {
        moveLocation();
        if (orderLocationManager != null) {
            orderLocationManager.onGPSDetectEvent(currentLocation);
        }
    }

    /**
     * Two fixed driver phone numbers are exempt, and the dialog appears only for tester values
     * above 1. A dialog still showing blocks a second one; a dismissed one is dropped and a new
     * one is shown, each time after setting the driver not ready. The dialog cannot be cancelled
     * and its button opens the developer settings.
     */
    @Override
    public void onFakeGPSDetectEvent(FakeGPSDetectEvent fakeGPSDetectEvent) {
        if (homePresenter.getCacheDataModel().getDriverPhone().equals("0900000001") || homePresenter.getCacheDataModel().getDriverPhone().equals("0900000002"))
            return;
        if (homePresenter.getCacheDataModel().getTester() > 1) {
            boolean isShow = true;
            if (dialogFakeGPS != null) {
                if (dialogFakeGPS.isShowing()) {
                    isShow = false;
                } else {
                    dialogFakeGPS = null;
                }
            }
            if (isShow) {
                send_Ready(false);
                dialogFakeGPS = new MaterialDialog.Builder(this)
                        .content(R.string.dont_fake_gps)
                        .positiveText(R.string.settings)
                        .cancelable(false)
                        .onPositive((dialog, which) -> {
                            try {
                                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    public void onHeatMapEvent(HeatMapEvent heatMapEvent) {
        if (heatMapEvent.heatData == null || heatMapEvent.heatData.size() <= 0) {
            return;
        }
        if (heatmapProvider == null) {
            heatmapProvider = new HeatmapTileProvider.Builder().data(heatMapEvent.heatData).build();
            if (googleMap != null) {
                heatmapOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(heatmapProvider));
            }
        } else {
            heatmapProvider.setData(heatMapEvent.heatData);
            if (heatmapOverlay != null) {
                heatmapOverlay.clearTileCache();
            }
        }

    }

    @Override
    public void onMediaPlayEvent(MediaPlayEvent mediaPlayEvent) {
        if (mediaViewManager != null) {
            mediaViewManager.updateLayout();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // When the scan screen returns with a device to connect
                if (resultCode == Activity.RESULT_OK) {
                    if (homePresenter.getCacheDataModel().isUseClock()) {
                        if (!homePresenter.getDataManager().getPreferStore().isResetBluetooth() && !homePresenter.getDataManager().getPreferStore().isEnableRenameBluetooth()) {
                            String nameInAPI = homePresenter.getDataManager().getPreferStore().getBluetoothName();
                            if (!StringUtils.isEmpty(nameInAPI) && !nameInAPI.equals(data.getStringExtra(Constants.EXTRA_DEVICE_NAME).trim())) {
                                Toast.makeText(this, R.string.please_select_the_correct_bluetooth, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        homePresenter.getCacheDataModel().setBluetoothInfo(data.getStringExtra(Constants.EXTRA_DEVICE_NAME), data.getStringExtra(Constants.EXTRA_DEVICE_ADDRESS));
                    }
                    connectDevice(true);
                }
                break;
            case 1:
                isRequestEnableBluetooth = false;
                // When the request to enable Bluetooth returns
                if (resultCode == Activity.RESULT_OK) {
                    if (bluetoothServiceFactory != null) {
                        bluetoothServiceFactory.setEnableBluetooth(true);
                    }
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(this, R.string.bluetooth_not_enable, Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (chkServiceStatus != null) {
            if (!chkServiceStatus.isChecked()) {
                showCancelApplicationAlertToUser();
            }
        }
    }

    //-------------------------------- Life Cycle---------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        showOverLockScreen();
        setContentView(R.layout.main);
        getActivityComponent().inject(this);
        homePresenter.onAttach(this);
        inTripPresenter.onAttach(this);
        MainApp.isHomeActive = true;
        bluetoothServiceFactory = BluetoothServiceFactory.getInstance(mHandler);
        chkServiceStatus = findViewById(R.id.chkServiceStatus);
        btnService = findViewById(R.id.btnService);

        checkStatusReadyWhenCreateAfterCheckActive();

        btnService.setOnClickListener(view -> setReady());

        // This listener is the only place the ready command is sent from a user toggle; setReady
        // and the switch reach it by flipping this checkbox. Status 0 always sends not-ready, a
        // missing taxi code sends not-ready and opens the taxi code screen, and any status other
        // than 1 returns before sending.
        chkServiceStatus.setOnCheckedChangeListener((compoundButton, changeStatusReady) -> {
            AppLogger.d(TAG, "setOnCheckedChangeListener chkServiceStatus" + changeStatusReady);
            if (registrationStatus == 0) {
                send_Ready(false);
            } else {
                if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
                    send_Ready(false);
                    gotoRegister_TaxiCode();
                    return;
                }
                if (registrationStatus != 1) return;
                send_Ready(changeStatusReady);
                if (VindotcomUtils.isTabletDevice(this)) {
                    if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnService, homePresenter.getCacheDataModel().getColorButtonDefault());
                        btnService.setText(getResources().getString(R.string.btn_ready));
                    } else {
                        btnService.setBackgroundResource(R.drawable.background_button_noready);
                        btnService.setText(getResources().getString(R.string.btn_no_ready));
                    }
                }
            }
        });

        mDrawerLayout = findViewById(R.id.drawer_layout);
        RecyclerView rvMenu = findViewById(R.id.left_drawer);
        mMain_status_TV = findViewById(R.id.main_status_TV);

        rvMenu.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        rvMenu.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        rvMenu.setLayoutManager(layoutManager);
        menuAdapter = new MenuAdapter(this);
        rvMenu.setAdapter(menuAdapter);

        // Opening or closing the drawer rebuilds the options menu and refreshes the Bluetooth
        // icon.
        mDrawerToggle = new ActionBarDrawerToggle(/* host Activity */this,
                /* DrawerLayout object */mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                updateStateBluetooth();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
                updateStateBluetooth();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.logo_driver);

            actionBar.setDisplayShowCustomEnabled(true);

            actionBar.setCustomView(R.layout.custom_actionbar_v3);
            actionBar.show();
        }
        TextView tvTitle = findViewById(R.id.app_title);
        requestAdapter = new TaxiRequestAdapter(this, homePresenter.getDataManager(), this);
        RecyclerView recyclerView = findViewById(R.id.listMessage);
        RecyclerView.LayoutManager requestLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(requestLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(requestAdapter);
        setVersionText();

        homePresenter.checkVersion();

        // getMapAsync leads to onMapReady. A touch sets isTouch so the camera stops following the
        // driver; each release restarts the 5 s timer, so the map recentres 5 s after the last
        // release.
        mapFragment = (TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frMap);
        mapFragment.getMapAsync(this);
        mapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onRelease() {
                mHandler.removeCallbacks(recenterMapRunnable);
                mHandler.postDelayed(recenterMapRunnable, 5000);
            }

            @Override
            public void onTouch() {
                isTouch = true;
            }
        });

        // Driver types 2, 3 and 5 on tablets hide the custom zoom buttons; onMapReady turns on the
        // map's own zoom controls for these same types on tablets.
        int driverType = homePresenter.getCacheDataModel().getDriverType();
        if (driverType == 2 || driverType == 3 || driverType == 5) {
            if (VindotcomUtils.isTabletDevice(this)) {
                View viewById = findViewById(R.id.llZoomControl);
                if (viewById != null && viewById.getVisibility() != View.GONE) {
                    viewById.setVisibility(View.GONE);
                }
            }
        } else {
            View viewById = findViewById(R.id.llZoomControl);
            if (viewById != null) {
                viewById.setVisibility(View.VISIBLE);
            }
        }
        String companyName = homePresenter.getCacheDataModel().getCompanyName();
        if (tvTitle != null && !StringUtils.isEmpty(companyName)) {
            tvTitle.setText(companyName);
        }
        NotificationServiceManager.getInstance().cancelNotificationChat();

        refreshToken();

        checkDozePermission();

    }

    /**
     * Without a cached phone number the driver goes back to the init screen. Otherwise the
     * presenter refreshes the token and answers in showDataRefreshToken, which also hides the
     * progress.
     */
    private void refreshToken() {
        if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getDriverPhone())) {
            openInitActivity();
            return;
        }
        showProgressDialog();
        homePresenter.refreshToken();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_tracking, menu);
        menuItemBluetooth = menu.findItem(R.id.action_bluetooth);
        updateStateBluetooth();
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItemMessage = menu.findItem(R.id.action_message);
        menuItemMessage.setVisible(true);
        menuItemMessage.setIcon(R.drawable.ic_menu_inbox_notification);
        if (menuItemMessage != null && menuItemMessage.getIcon() != null) {
            VindotcomUtils.setBadgeCount(this, menuItemMessage.getIcon(), homePresenter.getCacheDataModel().getUnreadInboxNum());
        }
        menuItemBluetooth = menu.findItem(R.id.action_bluetooth);
        if (!homePresenter.getCacheDataModel().isUseClock()) {
            menuItemBluetooth.setVisible(false);
        }
        menu.findItem(R.id.action_check_network).setVisible(true);
        if (!VindotcomUtils.isTabletDevice(this)) {
            MenuItem menuItem = menu.findItem(R.id.switchOnOff);
            menuItem.setVisible(true);
            swOnOff = menuItem.getActionView().findViewById(R.id.swOnOff);
            if (swOnOff != null) {
                swOnOff.setOnCheckedChangeListener(this);
            }

            if (StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
                if (swOnOff != null) {
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                }
            } else {
                if (swOnOff != null) {
                    swOnOff.setVisibility(View.VISIBLE);
                }
            }
        }
        menuItemEditBluetooth = menu.findItem(R.id.actionEditBluetoothName);
        menuItemEditBluetooth.setVisible(homePresenter.getDataManager().getPreferStore().isEnableRenameBluetooth()
                && homePresenter.getCacheDataModel().isUseClock());
        menuItemQRCode = menu.findItem(R.id.mnQRCode);
        if (menuItemQRCode != null && !StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
            if (homePresenter.getCacheDataModel().isEnableQRCode()) {
                menuItemQRCode.setVisible(true);
                View v = menuItemQRCode.getActionView();
                if (v != null) {
                    ImageView qrcode = v.findViewById(R.id.ivQRCodeMenu);
                    qrcode.setVisibility(View.VISIBLE);
                    qrcode.setOnClickListener(view -> {
                        QRCodeFragment.newInstance().showDialogFragment(getSupportFragmentManager(), "TAG_PAYMENT_DIALOG");
                    });
                }
            }
        }
        updateStateBluetooth();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Does nothing until the menu has been built and the factory exists; otherwise the icon
     * follows the live link state.
     */
    private void updateStateBluetooth() {
        if (menuItemBluetooth != null) {// neu xe khong set theo bluetooth
            if (bluetoothServiceFactory != null) {
                if (bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth_connected);
                } else {
                    menuItemBluetooth.setIcon(R.drawable.ic_bluetooth);
                }
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (mDrawerToggle != null) {
            if (mDrawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }

        // Handle your other action bar items...
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                return true;

            case R.id.action_bluetooth: {
                if (homePresenter.getCacheDataModel().isUseClock()) {
                    if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED
                            && !isFinishing() && MainApp.getInstance().getCurrentActivity() != null
                            && MainApp.getInstance().getCurrentActivity() instanceof HomeActivity) {
                        updateStateBluetooth();
                        NotifyDialog.newInstance(getString(R.string.message_bluetooth_is_connected,
                                bluetoothServiceFactory.getBluetoothName()))
                                .showDialogFragment(getSupportFragmentManager(), "dialog.bluetooth.connect");
                    } else {
                        VindotcomUtils.startScanBluetoothActivity(this, 2);
                    }
                }
                break;
            }
            case R.id.action_check_network: {
                if (VindotcomUtils.isConnected(this)) {
                    Intent intent = new Intent(this, CheckStatusDriverActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, R.string.network_info, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.action_message: {
                Intent intent = new Intent(this, InboxActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.actionEditBluetoothName:
                EditText editBox = new EditText(this);
                editBox.setHint("Nhập biển số xe. (Tối đa 11 Kí tự)");
                editBox.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
                // The rename needs box id 1, 2, 8 or 7 with a meter clock, a taxi code and a live
                // link. The entered name must be 7 to 11 characters: 6 characters show a toast, 7
                // send the rename command to the box and report the new name with the stored
                // address to the server, returning without a toast.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                        .title(R.string.enter_bluetooth_name_to_change)
                        .customView(editBox, false)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive((dialog, which) -> {
                            int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
                            Toast toast;
                            if ((smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 8 || smartBoxId == 7) && homePresenter.getCacheDataModel().isUseClock()) {
                                if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())) {
                                    if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                                        String bluetoothName = editBox.getText().toString();
                                        if (bluetoothName.length() < 7 || bluetoothName.length() > 11) {
                                            toast = Toast.makeText(this, "Biển số xe ít nhất 7 kí tự", Toast.LENGTH_SHORT);
                                        } else {
                                            BlackBoxFactory.cmdRenameBluetooth(homePresenter.getCacheDataModel().getSmartBoxId(), bluetoothServiceFactory, bluetoothName);
                                            String bluetoothAddress = homePresenter.getDataManager().getPreferStore().getBluetoothAddress();
                                            homePresenter.updateBluetooth(bluetoothName, bluetoothAddress, true);
                                            return;
                                        }
                                    } else {
                                        toast = Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    toast = Toast.makeText(this, R.string.please_enter_taxi_code, Toast.LENGTH_SHORT);
                                }
                            } else {
                                toast = Toast.makeText(this, R.string.please_connect_bluetooth, Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        });
                builder.show();
                break;
            case R.id.action_resetTransaction:
                resetTransaction();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu ids 9 and 13 return without opening an activity. 8, 10 and 11 act through dialogs or a
     * restart, so intent stays null.
     */
    @Override
    public void onMenuClick(View v, int menuId) {
        // Wallet has two menu ids that open the same screen; reset and training return early and
        // never reach the intent check below.
        Intent intent = null;
        switch (menuId) {
            case 1: // profile
                intent = new Intent(this, ProfileActivity.class);
                break;
            case 2: // wallet
            case 14:
                intent = VindotcomUtils.getIntentWallet(this);
                break;
            case 3: // search
                intent = new Intent(this, SearchDataActivity.class);
                break;
            case 4: // history
                intent = new Intent(this, TripsHistoryActivity.class);
                break;
            case 5: // map
                intent = new Intent(this, AliMapsActivity.class);
                break;
            case 6: // about
                intent = new Intent(this, AboutActivity.class);
                break;
            case 7: // support
                intent = new Intent(this, SupportActivity.class);
                break;
            case 8: // logout
                showConfirmLogout();
                break;
            case 9: // reset transaction
                resetTransaction();
                return;
            case 10: // language
                LanguagesDialog.newInstance().showDialogFragment(getSupportFragmentManager(), "ChooseLanguagesDialog");
                break;
            case 11: // restart
                restartApp();
                break;
            case 12: // MCC
                intent = MCCManagerActivity.newIntent(this);
                break;
            case 13: // training
                VindotcomUtils.openTrainingDriver(this, homePresenter.getCacheDataModel().getDriverCode());
                return;
            case 15: // business statistic
                intent = StatisticBusinessActivity.newIntent(this);
                break;
            case 16: // operators around
                intent = OperatorsAroundActivity.newIntent(this);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApp.isHomeActive = true;
        checkResume();
        isTouch = false;
        int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
        if (smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 3 || smartBoxId == 8 || smartBoxId == 6 || smartBoxId == 7) {
            if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())) {
                if ((bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) || MainApp.getInstance().checkEstimateMoneyWithGG(homePresenter.getCacheDataModel())) {
                    onUpdateFareEvent(null);
                }
            }
        }
        if (mapFragment != null) {
            mapFragment.onResume();
        }
        if (mediaViewManager != null) {
            mediaViewManager.updateLayout();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (homePresenter.getCacheDataModel().isUseClock()) {
            // If BT is not on, request that it be enabled.
            if (mBluetoothAdapter != null) {
                if (!mBluetoothAdapter.isEnabled()) {
                    requestEnableBluetooth();
                    if (bluetoothServiceFactory == null) {
                        return;
                    }
                    bluetoothServiceFactory.setEnableBluetooth(false);
                } else {
                    if (bluetoothServiceFactory == null) {
                        return;
                    }
                    bluetoothServiceFactory.setEnableBluetooth(true);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() == null) return;
        if (intent.getBooleanExtra("UserInfoActivity:checkLoginNoPass", false)) {
            refreshToken();
        }
    }

    @Override
    public void onPause() {
        if (orderLocationManager != null) {
            orderLocationManager.onPause();
        }
        mHandler.removeCallbacks(recenterMapRunnable);
        if (mapFragment != null) {
            mapFragment.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        homePresenter.onDetach();
        inTripPresenter.onDetach();
        if (bluetoothServiceFactory != null) {
            bluetoothServiceFactory.release();
            bluetoothServiceFactory = null;
        }
        BluetoothServiceFactory.getInstance().release();
        AppLogger.e(TAG, "- OnDestroy");
        mHandler.removeCallbacks(disconnectCheckRunnable);
        mHandler.removeCallbacks(updateFareRetryRunnable);
        Destroy();
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
        removeCheckBluetooth();
        MainApp.isHomeActive = false;
        ExoPlayerManager.getInstance().pause();
        ExoPlayerManager.getInstance().releasePlayers();
        super.onDestroy();
    }

    /**
     * Frames without a status card are ignored. The first frame after a connect compares the box
     * clock, split on "/" into year (added to 2000), month, day, hour, minute and second, with the
     * phone clock; a gap above 60 s sends the phone time to the box. Example: box 61 s behind
     * sends an update, 59 s behind does not. Parse failures are swallowed.
     */
    private void xuLyDuLieuBlackBox(BlackBoxParsing blackBoxParsing) {
        if (blackBoxParsing == null || StringUtils.isEmpty(blackBoxParsing.getStatusCard())) {
            return;
        }
        if (isCheckTimeSmartTaxi) {
            isCheckTimeSmartTaxi = false;
            try {
                if (blackBoxParsing instanceof BlackBoxSmartTaxiMetParsing || blackBoxParsing instanceof BlackboxSmartODBWithoutMoneyParsing) {
                    String[] dataTime = blackBoxParsing.getTimeSystem().split("/");
                    int year = Integer.parseInt(dataTime[0]);
                    int month = Integer.parseInt(dataTime[1]);
                    int day = Integer.parseInt(dataTime[2]);
                    int hour = Integer.parseInt(dataTime[3]);
                    int minute = Integer.parseInt(dataTime[4]);
                    int second = Integer.parseInt(dataTime[5]);
                    Calendar c = Calendar.getInstance();
                    Calendar calendar = Calendar.getInstance();
                    // The box counts months from 1, as cmdUpdateTime sends them.
                    calendar.set(Calendar.MONTH, month - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, second);
                    calendar.set(Calendar.YEAR, 2000 + year);
                    long cDateTime = c.getTimeInMillis();
                    long bluetoothDateTime = calendar.getTimeInMillis();

                    if (Math.abs(cDateTime - bluetoothDateTime) > 60000) {
                        if (bluetoothServiceFactory != null) {
                            if (bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                                if (isSendingBox) return;
                                isSendingBox = true;
                                mHandler.postDelayed(() -> isSendingBox = false, 1000);
                                BlackBoxFactory.cmdUpdateTime(homePresenter.getCacheDataModel()
                                        .getSmartBoxId(), bluetoothServiceFactory, c);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        // When the app computes the fare itself (app calculator 1), box values never start or end
        // a trip here.
        if (homePresenter.getCacheDataModel().getAppCalculator() == 1) {
            return;
        }
        // The booking counts as open while the payment status is anything other than 1.
        boolean isBookingEnd = homePresenter.getCacheDataModel().getRequestPaymentStatus() != 1;
        // Card "1" during an open trip in status 2 forwards distance, money, waiting and speed as
        // a SmartTaxiMetEvent, but only for box ids 1, 2, 3, 8 and 7 and only while the serving or
        // detail screen is current. Card "1" in any other state sends the end-trip command, at
        // most once a second.
        if (blackBoxParsing.getStatusCard().equals("1")) {
            int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
            if (homePresenter.getCacheDataModel().getRequestStatus() == 2 && isBookingEnd) {
                if (smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 3 || smartBoxId == 8 || smartBoxId == 7) {
                    if (MainApp.getInstance().getCurrentActivity() instanceof TaxiServingActivity
                            || MainApp.getInstance().getCurrentActivity() instanceof MoneyDistanceDetailActivity) {
                        SmartTaxiMetEvent smartTaxiMetEvent = new SmartTaxiMetEvent(blackBoxParsing.getDistance(),
                                blackBoxParsing.getMoney(), blackBoxParsing.getWaitingTime(),
                                blackBoxParsing.getWaitingTimeMoney(),
                                blackBoxParsing.getUnitPrice(),
                                blackBoxParsing.isEnableTimeWaiting(),
                                blackBoxParsing.getDistanceMoney());
                        smartTaxiMetEvent.setSpeed(blackBoxParsing.getSpeed());
                        EventBus.getDefault().post(smartTaxiMetEvent);
                    }
                }
            } else{
                // Kết thúc chuyến
                if(isSendingBox){return;}
                isSendingBox = true;
                mHandler.postDelayed(()-> isSendingBox = false, 1000);
                BlackBoxFactory.cmdEndTrip(smartBoxId, BluetoothServiceFactory.getInstance(), homePresenter.getDataManager());
            }
        }

        // Card "0" from any parser other than the infrared one, during an open trip in status 2
        // with the socket connected, sends the start-trip command, again at most once a second.
        if (blackBoxParsing.getStatusCard().equals("0") && !(blackBoxParsing instanceof BlackBoxInfraredParsing)) {
            if (homePresenter.getCacheDataModel().getRequestStatus() == 2 && isBookingEnd) {
                if (SocketManager.getInstance().isConnected()) {
                    if (isSendingBox) {
                        return;
                    }
                    isSendingBox = true;
                    mHandler.postDelayed(() -> isSendingBox = false, 1000);
                    BlackBoxFactory.cmdStartTrip(homePresenter.getCacheDataModel().getSmartBoxId(), BluetoothServiceFactory.getInstance(), homePresenter.getDataManager());
                }
            }
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        isTouch = false;
        this.googleMap = googleMap;
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        this.googleMap.getUiSettings().setZoomGesturesEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.setTrafficEnabled(true);

        if (VindotcomUtils.isTabletDevice(this)) {
            int driverType = homePresenter.getCacheDataModel().getDriverType();
            this.googleMap.getUiSettings().setZoomControlsEnabled(driverType == 2 || driverType == 3 || driverType == 5);
        } else {
            this.googleMap.getUiSettings().setZoomControlsEnabled(true);
        }
        moveLocation();
    }

    /**
     * First fix: the camera jumps to zoom 12 and the marker is created. Later fixes move and
     * rotate the marker by bearing, and unless the map is being touched the camera follows,
     * zooming back to 12 if it is below. Example: zoom 10 animates to 12, zoom 15 only pans. With
     * no fix the camera jumps to the cached location at zoom 16 and no marker is made.
     */
    private void moveLocation() {
        Location location = LocationService.getLastLocation();
        previousLocation = currentLocation;
        currentLocation = location;
        if (location != null) {
            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            if (googleMap != null) {
                if (currentMarker == null) {
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(currentLatLng, 12)));
                    currentMarker = googleMap.addMarker(new MarkerOptions()
                            .position(currentLatLng)
                            .flat(true)
                            .anchor(0.5f, 0.5f)
                            .alpha(0.91f)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_my_location)));
                } else {
                    currentMarker.setPosition(currentLatLng);
                    if (currentLocation.hasBearing()) {
                        currentMarker.setRotation(currentLocation.getBearing());
                    }
                    if (!isTouch) {
                        if (googleMap.getCameraPosition().zoom < 12) {
                            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(currentLatLng, 12)));
                        } else {
                            googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng));
                        }
                    }
                }
            }
        } else {
            LatLng latLng = homePresenter.getDataManager().getPreferStore().getCacheLocation();
            if (latLng != null && googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDataRefreshToken(RefreshTokenModel model) {
        hideProgressDialog();
        if (model == null) {
            showDialogMessageRetry(getString(R.string.error_network), view1 -> {
                refreshToken();
            }, view12 -> {
                openInitActivity();
            });
            return;
        }
        if (model.getResult() == 1) {
            registrationStatus = model.getStatus();

            if (menuItemEditBluetooth != null) {
                menuItemEditBluetooth.setVisible(homePresenter.getDataManager().getPreferStore().isEnableRenameBluetooth() && homePresenter.getCacheDataModel().isUseClock());
            }
            menuAdapter.initData(this, homePresenter.getDataManager());
            startLocationService();

            TextView tv_taxicode, tv_drivername, tv_drivercode, tv_phonenum;
            ImageView img_avatar;
            if (VindotcomUtils.isTabletDevice(this)) {
                tv_drivername = findViewById(R.id.tv_drivername);
                String fullname = model.getFullName();
                tv_drivername.setText(StringUtils.isEmpty(fullname) ? "" : fullname);
                tv_drivercode = findViewById(R.id.tv_drivercode);
                tv_drivercode.setText(getString(R.string.staff_code) + " " + model.getDriverCode());
                tv_taxicode = findViewById(R.id.tv_taxicode);
                tv_taxicode.setText(StringUtils.isEmpty(model.getTaxiCode()) ? getResources().getString(R.string.no_taxicode)
                        : getString(R.string.label_taxicode) + " " + model.getTaxiCode());

                tv_phonenum = findViewById(R.id.tv_phonenum);
                tv_phonenum.setText(StringUtils.isEmpty(model.getPhone()) ? getResources().getString(R.string.no_phonenum)
                        : getString(R.string.phone_label) + " " + model.getPhone());

                img_avatar = findViewById(R.id.img_avatar);
                if (img_avatar == null) return;
                ImageLoader.imageAvatar(this, model.getAvatar(), img_avatar);
            }

            orderLocationManager = new OrderLocationManager(this, this, mHandler, homePresenter.getDataManager());
            orderLocationManager.addView(findViewById(R.id.main_containner_LN), model.getDriverType(), model.getModuleList());
            if (!StringUtils.isEmpty(model.getTaxiCode())) {
                setReadyWhenStart();
                runOnUiThread(this::checkResume);
            }
            if (StringUtils.isEmpty(model.getTaxiCode())) {
                btnService.setText(getResources().getString(R.string.btn_no_taxicode));
                if (VindotcomUtils.isTabletDevice(this)) {
                    btnService.setBackgroundResource(R.drawable.background_button_noready);
                }
                btnService.setVisibility(View.VISIBLE);
                if (swOnOff != null) {
                    swOnOff.setChecked(false);
                    swOnOff.setVisibility(View.GONE);
                }
            }
            invalidateOptionsMenu();
            updateStateBluetooth();
            int driverType = homePresenter.getCacheDataModel().getDriverType();
            // Every driver type except 2 starts the 30 s background reconnect loop.
            if (driverType != 2) {
                postCheckBluetooth();
            }
        }
    }

    @Override
    public void showDataCheckActive(CheckActiveModel model) {
        if (model != null) {
            registrationStatus = model.getStatus();
            if (menuItemMessage != null && menuItemMessage.getIcon() != null) {
                VindotcomUtils.setBadgeCount(HomeActivity.this, menuItemMessage.getIcon(), model.getInboxUnread());
            }

            boolean useClock = model.getUseClock() == 1;
            if (homePresenter.getCacheDataModel().getDriverType() == 4 && !useClock && !StringUtils.isEmpty(homePresenter.getCacheDataModel().getTaxiCode())
                    && homePresenter.getCacheDataModel().getSmartBoxId() != 3) {
                NotifyDialog.newInstance(getString(R.string.edvice_not_yet_declared_bluetooth))
                        .showDialogFragment(getSupportFragmentManager(), "DIALOG_ERROR_MESSAGE",
                                view -> {
                                    homePresenter.checkActive();
                                });
                send_Ready(false);
            }
            if (useClock) {
                if (LocationService.getImReady()) {
                    if (!StringUtils.isEmpty(homePresenter.getDataManager().getPreferStore().getBluetoothAddress())) {
                        mHandler.postDelayed(() -> {
                            if (bluetoothServiceFactory == null || bluetoothServiceFactory.getState() == BluetoothService.STATE_NONE) {
                                if (SocketManager.getInstance().isConnected()) {
                                    connectDevice(false);
                                }
                            }
                        }, 2000);
                    }
                    updateStateBluetooth();
                }
            }
            requestAdapter.addMessageError(model.getReadyMessage(), model.getUnreadyMessage());
            if (mMain_status_TV != null) {
                if (registrationStatus == 1) {
                    mMain_status_TV.setVisibility(View.GONE);
                } else {
                    mMain_status_TV.setVisibility(View.VISIBLE);
                    mMain_status_TV.setText(model.getRegisterInform());
                    if (homePresenter.getDataManager().getCacheDataModel().getRequestStatus() == 0) {
                        send_Ready(false);
                    }
                }
            }
            if (StringUtils.isEmpty(model.getTaxiCode())) {
                btnService.setText(getResources().getString(R.string.btn_no_taxicode));
                if (btnService.getVisibility() != View.VISIBLE) {
                    btnService.setVisibility(View.VISIBLE);
                }
                if (swOnOff != null) {
                    if (swOnOff.getVisibility() != View.GONE) {
                        swOnOff.setChecked(false);
                        swOnOff.setVisibility(View.GONE);
                    }
                }
                send_Ready(false);
            } else {
                if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                    updateServiceStatusView(LocationService.getImReady(), false);
                } else {
                    updateServiceStatusView(false, false);
                }
            }

            // The menu is rebuilt only when the QR or Bluetooth item is missing or its visibility
            // differs from the meter clock flag, which avoids a rebuild on every check.
            if (menuItemQRCode == null || menuItemQRCode.isVisible() != useClock
                    || menuItemBluetooth == null || menuItemBluetooth.isVisible() != useClock) {
                invalidateOptionsMenu();
                updateStateBluetooth();
            }
            loadTripCurrent();
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void openInitActivity() {
        // Stops the location service before opening the init screen and finishing, so the service
        // does not outlive the signed-in session.
        Destroy();
        Intent intent = InitActivity.newIntent(getApplicationContext());
        startActivity(intent);
        finish();
    }

    @Override
    public void resetTransaction() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_reset_transaction)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    try {
                        SocketManager.getInstance().sendReset();
                        SocketManager.getInstance().sendFinished();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    @Override
    public void updateListRequestWhenDeleteRequest(TaxiRequest request) {
        if (LocationService.requestList != null) {
            requestAdapter.updateListRequestWhenDeleteRequest(request);
            if (!SocketManager.getInstance().isConnected()) {
                mHandler.postDelayed(() -> requestAdapter.changeMessageWhenRequestChange(!SocketManager.getInstance().isConnected()), 2000);
            } else
                requestAdapter.changeMessageWhenRequestChange(false);
            requestAdapter.cancelDialogIfNeed(request);
        }
    }

    @Override
    public void onNotifyChangeBluetooth(StateBluetoothEvent stateBluetoothEvent) {
        dismissBluetoothDisconnect();
        if (menuItemBluetooth != null && stateBluetoothEvent != null) {
            if (stateBluetoothEvent.getState() == 3) {
                menuItemBluetooth.setIcon(R.drawable.ic_bluetooth_connected);
                Toast.makeText(this, R.string.the_bluetooth_device_is_connected_successfully, Toast.LENGTH_SHORT).show();
            } else {
                menuItemBluetooth.setIcon(R.drawable.ic_bluetooth);
                if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity
                        && getSupportFragmentManager().findFragmentByTag("dialog.bluetooth.disconnet") == null
                        && !isFinishing()) {
                    NotifyDialog.newInstance(getString(R.string.device_disconnected))
                            .showDialogFragment(getSupportFragmentManager(), "dialog.bluetooth.disconnet");
                }
            }
        }
        if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
            homePresenter.updateBluetooth(bluetoothServiceFactory.getBluetoothName(), homePresenter.getDataManager().getPreferStore().getBluetoothAddress(), false);
            int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
            if (smartBoxId > 0 && smartBoxId != 3) {
                onUpdateFareEvent(new UpdateFareEvent());
            }
        }
    }

    private void dismissBluetoothDisconnect() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog.bluetooth.disconnet");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * Hủy phiên đăng nhập
     */
    private void showConfirmLogout() {
        new MaterialDialog.Builder(this)
                .content(R.string.confirm_logout)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> homePresenter.logout()).show();
    }

    /**
     * Without a message no cancel screen opens and the request status is set to 0; in both cases
     * the current request is cleared.
     */
    private void goToCancelDialogActivity(TaxiEvent taxiEvent, int messageid) {
        String status = taxiEvent.status;
        String msg = taxiEvent.message;
        if (!StringUtils.isEmpty(msg)) {
            Intent intent = CancelTripDialog.newIntent(this, messageid, status, msg);
            startActivity(intent);
        } else {
            homePresenter.getCacheDataModel().setRequestStatus(0);
        }
        homePresenter.getCacheDataModel().clearCurrentRequest();
    }

    /**
     * Shows a progress that hides itself after 6 s and emits accept with the message id, the
     * socket parameters and, when a fix exists, its time formatted in the US locale. In the
     * acknowledgement, a missing error field counts as 1; only error 0 stores the accepted id,
     * which processEventSocket uses to report a later cancellation. Any exception while building
     * or emitting hides the progress.
     */
    private void acceptRequest(TaxiRequest taxiRequest) {
        try {
            showDialogProgress(6000);
            JSONObject root = new JSONObject();
            root.put("messageid", taxiRequest.id);
            VindotcomUtils.buildSocketParams(root, homePresenter.getCacheDataModel());
            Location loc = LocationService.getLastLocation();
            if (loc != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String accept_time = dateFormat.format(new Date(loc.getTime()));
                root.put("time", accept_time);
            }
            SocketManager.getInstance().getSocket().emit("accept", root, (Ack) args -> {
                final JSONObject response = (JSONObject) args[0];
                runOnUiThread(() -> {
                    dismissDialogProgress();
                    if (response != null) {
                        // error = 1 -> loi; error = 0 -> thanh cong
                        int messageid;
                        if (response.optInt("error", 1) == 0) {
                            homePresenter.getCacheDataModel().setRequestIdAccept(taxiRequest.id);
                            messageid = R.string.noti_have_customer;
                        } else {
                            messageid = R.string.error_accept;
                        }
                        Toast.makeText(this, messageid, Toast.LENGTH_SHORT).show();
                    }
                });
            });

        } catch (Exception ignored) {
            dismissDialogProgress();
        }

    }

    /**
     * Emits driver:received with cancel 1, then removes the request locally and stops the alert
     * sound without waiting for the server's reply.
     */
    private void deleteRequest(TaxiRequest taxiRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", homePresenter.getCacheDataModel().getDriverPhone());
            jsonObject.put("messageid", taxiRequest.id);
            jsonObject.put("taxicode", homePresenter.getCacheDataModel().getTaxiCode());
            jsonObject.put("cancel", 1);
            VindotcomUtils.buildSocketParams(jsonObject, homePresenter.getCacheDataModel());
            String sendTaxiRequestCancel = "driver:received";
            SocketManager.getInstance().getSocket().emit(sendTaxiRequestCancel, jsonObject);

            updateListRequestWhenDeleteRequest(taxiRequest);

            BeepManager.getInstance().stopBeepSoundAndroidVibrate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the zoom by one level unless already at the maximum and centres on the marker over
     * 200 ms; for example 14.3 becomes 15.3. Without a marker it zooms in around the current
     * centre.
     */
    public void onZoomIn(View view) {
        if (googleMap != null) {
            float currentZoom = googleMap.getCameraPosition().zoom;
            if (currentZoom < googleMap.getMaxZoomLevel()) {
                currentZoom = currentZoom + 1;
            }
            if (currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), currentZoom), 200, null);
            } else {
                googleMap.animateCamera(CameraUpdateFactory.zoomIn());
            }
        }
    }

    /**
     * Lowers the zoom by one level unless already at the minimum, the mirror of onZoomIn.
     */
    public void onZoomOut(View view) {
        if (googleMap != null) {
            float currentZoom = googleMap.getCameraPosition().zoom;
            if (currentZoom > googleMap.getMinZoomLevel()) {
                currentZoom = currentZoom - 1;
            }
            if (currentMarker != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentMarker.getPosition(), currentZoom), 200, null);
            } else {
                googleMap.animateCamera(CameraUpdateFactory.zoomOut());
            }
        }
    }

    @Override
    public void showDataTripDetail(TripDataDetail tripDataDetail) {

    }

    @Override
    public void onDataReceiverDialog(int keyType, Object... args) {
        if (keyType == 9) { // accept request
            acceptRequest((TaxiRequest) args[0]);
        } else if (keyType == 10) { // delete request
            deleteRequest((TaxiRequest) args[0]);
        }
    }

    /**
     * The progress hides after timeoutMillis ms even if no reply came; it shows only while this
     * screen is current.
     */
    @Override
    public void showDialogProgress(int timeoutMillis) {
        if (MainApp.getInstance().getCurrentActivity() instanceof HomeActivity && !isFinishing()) {
            showProgressDialog();

            mHandler.postDelayed(() -> {
                hideProgressDialog();
            }, timeoutMillis);
        }
    }

    @Override
    public void dismissDialogProgress() {
        hideProgressDialog();
    }

    @Override
    public void loadOperator() {
        Location loc = LocationService.getLastLocation();
        if (loc == null) {
            Toast.makeText(this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        showProgress();
        homePresenter.loadOperator(loc.getLatitude(), loc.getLongitude());
    }

    @Override
    public void onShowDataOperator(DataParser<ArrayList<OperatorModel>> dataParser) {
        hideProgress();
        Toast toast = null;
        if (dataParser != null && dataParser.isNotError()) {
            if (!dataParser.getData().isEmpty()) {
                if (orderLocationManager != null) {
                    orderLocationManager.showDialogOperator(dataParser.getData());
                }
                return;
            } else {
                toast = Toast.makeText(this, R.string.no_data, Toast.LENGTH_LONG);
            }
        } else {
            toast = Toast.makeText(this, dataParser == null || StringUtils.isEmpty(dataParser.getMessage()) ? getString(R.string.error_network) : dataParser.getMessage(), Toast.LENGTH_LONG);
        }
        if (toast != null) {
            toast.show();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showDataStats(StatsDashboardModel statsDashboardModel) {
        if (statsDashboardModel == null) {
            return;
        }
        FrameLayout ratingLayout = findViewById(R.id.flRatingDashboard);
        if (ratingLayout.findViewById(R.id.clRootRating) == null) {
            ratingLayout.addView(LayoutInflater.from(this).inflate(R.layout.layout_rating_dashboard, ratingLayout, false));
            tvAcceptRating = findViewById(R.id.tvAcceptRating);
            tvCancelRating = findViewById(R.id.tvCancelRating);
            tvRatingAvg = findViewById(R.id.tvRatingAvg);
            tvLevel = findViewById(R.id.tvLevel);
            tvIconRating = findViewById(R.id.tvIconRating);
            View tvMoreRating = findViewById(R.id.tvMoreRating);
            if (tvMoreRating != null) {
                tvMoreRating.setOnClickListener(view -> {
                    startActivity(new Intent(this, DashboardStatsActivity.class));
                });
            }
            BackgroundManager.updateBackgroundRatingLayout(ratingLayout.findViewById(R.id.clRootRating), homePresenter.getCacheDataModel().getColorButtonDefault());
        }

        tvAcceptRating.setText("" + statsDashboardModel.getCollected_point());
        tvCancelRating.setText(statsDashboardModel.getSelf_cancellation_rate() + "%");
        tvRatingAvg.setText(String.format(Locale.US, "%.1f", statsDashboardModel.getCustomer_rating()));
        tvLevel.setText("Đối tác " + statsDashboardModel.getLevelName());
        ImageLoader.image(tvIconRating.getContext(), statsDashboardModel.getLevelIcon(), tvIconRating, R.drawable.ic_ranking_platinum);

    }

    @Override
    public void onShowCheckStatusNetwork(int areaId) {
        if (orderLocationManager != null) {
            orderLocationManager.ResumeOrderLocation(areaId);
        }
    }

    @Override
    public void loadCheckStatusNetwork() {
        homePresenter.loadCheckStatusNetwork();
    }

    @Override
    public void onUpdateFareEvent(UpdateFareEvent updateFareEvent) {
        synchronized (lock) {
            if (homePresenter.getCacheDataModel().getRequestId() > 0) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (!StringUtils.isEmpty(homePresenter.getDataManager().getCacheDataModel().getDataUpdateTaxiFareToBox())) {
                if (!isUpdatingTaxiFare) {
                    isUpdatingTaxiFare = true;
                    mHandler.postDelayed(() -> isUpdatingTaxiFare = false, 3000);
                } else {
                    return;
                }
                homePresenter.getCacheDataModel().setDataFormulaTaxiFareOnApp(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox());
                int smartBoxId = homePresenter.getCacheDataModel().getSmartBoxId();
                if (MainApp.getInstance().checkEstimateMoneyWithGG(homePresenter.getCacheDataModel()) || smartBoxId == 7) {
                    UpdateFareEvent fareEvent = homePresenter.getCacheDataModel().getTaxiFare();
                    String tmp = "{maBanTin: TinhTienGG, heSoXung:KoDung, giaMoCua:" + fareEvent.giaMoCua + ", donGiaNoiDo:" + fareEvent.donGiaMoc2 + ", donGiaNgoaiDo:" + fareEvent.dongiaMoc3 + "}";
                    VindotcomUtils.sendUpdateMoneyTaxiFareSuccess(tmp, homePresenter.getDataManager());
                    AppLogger.e(TAG, "devupdatetaxifare update success response = " + tmp);
                    Context applicationContext = MainApp.getInstance().getApplicationContext();
                    if (SettingsPreferUtils.getInstance().getOnOffVibrator()) {
                        ((Vibrator) applicationContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    }
                    try {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(applicationContext, notification);
                        r.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent startServiceChat = new Intent(applicationContext, ChatHeadService.class);
                    startServiceChat.putExtra("ChatHeadService:type", 4);
                    startServiceChat.putExtra("ChatHeadService:content", applicationContext.getString(R.string.content_update_bluetooth_success,
                            String.format(Locale.US, "%.1f", ((double) fareEvent.soMetMoCua) / 1000), VindotcomUtils.getFormatCurrency(fareEvent.giaMoCua),
                            String.format(Locale.US, "%.0f", ((double) fareEvent.nguongKmMoc2) / 1000), VindotcomUtils.getFormatCurrency(fareEvent.donGiaMoc2),
                            String.format(Locale.US, "%.0f", ((double) fareEvent.nguongKmMoc3) / 1000), VindotcomUtils.getFormatCurrency(fareEvent.dongiaMoc3),
                            String.format(Locale.US, "%.0f", ((double) fareEvent.nguongKmMoc3) / 1000), VindotcomUtils.getFormatCurrency(fareEvent.dongiaMoc4)));
                    VindotcomUtils.startService(this, startServiceChat);
                    return;
                }
                // The box receives the fare only if the server's bluetoothName equals the
                // connected name with line breaks removed and trimmed; a mismatch drops the
                // pending fare, cancels the retry and warns. A match sends the fare and arms the
                // retry for 30 s. A JSON error drops the pending fare. With no link the retry runs
                // at once.
                if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == BluetoothService.STATE_CONNECTED) {
                    try {
                        JSONObject jsonData = new JSONObject(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox());
                        UpdateFareEvent fareEvent = new UpdateFareEvent();
                        {
                            // Missing keys become -1, except brand_id, which becomes 0.
                            fareEvent.maBanTin = StringUtils.optInt(jsonData, "mabantin", -1);
                            fareEvent.heSoXung = StringUtils.optInt(jsonData, "hesoxung", -1);
                            fareEvent.giaMoCua = StringUtils.optInt(jsonData, "giamocua", -1);
                            fareEvent.soMetMoCua = StringUtils.optInt(jsonData, "sometmocua", -1);
                            fareEvent.donGiaMoc2 = StringUtils.optInt(jsonData, "dongiakmnoido", -1);
                            fareEvent.buocNhayMoc2 = StringUtils.optInt(jsonData, "buocnhaynoido", -1);
                            fareEvent.giaBuocNhayMoc2 = StringUtils.optInt(jsonData, "giabuocnhaynoido", -1);
                            fareEvent.nguongKmMoc2 = StringUtils.optInt(jsonData, "nguongbuocnhaynoibo1", -1);
                            fareEvent.dongiaMoc3 = StringUtils.optInt(jsonData, "dongiatren1kmngoaido", -1);
                            fareEvent.buocNhayMoc3 = StringUtils.optInt(jsonData, "buocnhayngoaido1", -1);
                            fareEvent.giaBuocNhayMoc3 = StringUtils.optInt(jsonData, "giabuocnhayngoaido1", -1);
                            fareEvent.nguongKmMoc3 = StringUtils.optInt(jsonData, "nguongbuocnhayngoaido1", -1);
                            fareEvent.dongiaMoc4 = StringUtils.optInt(jsonData, "dongiatren1kmngoaido2", -1);
                            fareEvent.buocNhayMoc4 = StringUtils.optInt(jsonData, "buocnhayngoaido2", -1);
                            fareEvent.giaBuocNhayMoc4 = StringUtils.optInt(jsonData, "giabuocnhayngoaido2", -1);
                            //Thời gian chờ
                            fareEvent.thoiGianChoMienPhi = StringUtils.optInt(jsonData, "thoigianchomienphi", -1);
                            fareEvent.buocNhayThoiGianCho = StringUtils.optInt(jsonData, "buocnhaythoigiancho", -1);
                            fareEvent.giaBuocNhayThoiGianCho = StringUtils.optInt(jsonData, "giabuocnhaythoigiancho", -1);
                            fareEvent.brandId = StringUtils.optInt(jsonData, "brand_id", 0);
                        }
                        //check tên bluetooth kết nối có trùng với tên update không trước khi gửi giá xuống
                        String bluetoothNameServer = StringUtils.optString(jsonData, "bluetoothName");
                        if (bluetoothServiceFactory.getBluetoothName() != null && !bluetoothNameServer.trim().equals(bluetoothServiceFactory.getBluetoothName().replaceAll("(\\r|\\n)", "").trim())) {
                            homePresenter.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                            mHandler.removeCallbacks(updateFareRetryRunnable);
                            Intent startServiceChat = new Intent(getApplicationContext(), ChatHeadService.class);
                            startServiceChat.putExtra("ChatHeadService:type", 3);
                            startServiceChat.putExtra("ChatHeadService:content", getString(R.string.update_taxi_fare_but_bluetooth_name_not_correct));
                            VindotcomUtils.startService(this, startServiceChat);
                        } else {
                            // this for device
                            AppLogger.e(TAG, "devupdatetaxifare send update");
                            BlackBoxFactory.cmdUpdateTaxiFare(homePresenter.getCacheDataModel().getSmartBoxId(), bluetoothServiceFactory, fareEvent);
                            mHandler.removeCallbacks(updateFareRetryRunnable);
                            mHandler.postDelayed(updateFareRetryRunnable, 30_000);
                        }
                    } catch (Exception e) {
                        homePresenter.getCacheDataModel().setDataUpdateTaxiFareToBox("");
                    }
                } else {
                    mHandler.removeCallbacks(updateFareRetryRunnable);
                    mHandler.post(updateFareRetryRunnable);
                }
            }
        }
    }

    /**
     * Warns that the new taxi fare has not reached the device yet and retries the update
     */
    public Runnable updateFareRetryRunnable = () -> {
        if (isFinishing()) {
            return;
        }
        if (homePresenter.getCacheDataModel().getRequestId() > 0) {
            return;
        }
        if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())) {
            Intent startServiceChat = new Intent(getApplicationContext(), ChatHeadService.class);
            startServiceChat.putExtra("ChatHeadService:type", 3);
            startServiceChat.putExtra("ChatHeadService:content", getString(R.string.update_new_taxifare_for_device_failded));
            VindotcomUtils.startService(HomeActivity.this, startServiceChat);

            if (!StringUtils.isEmpty(homePresenter.getCacheDataModel().getDataUpdateTaxiFareToBox())) {
                mHandler.postDelayed(() -> {
                    onUpdateFareEvent(null);
                }, 5000);
            }
        }
    };

    /**
     * Trips
     */

    @Override
    public void onTripHomeEvent(TripHomeEvent homeEvent) {
        dismissDialogProgress();
        AppLogger.d(TAG, "handle onTripHomeEvent");
        synchronized (lock) {
            if (homeEvent == null) return;
            int keyType = homeEvent.getType();
            switch (keyType) {
                case 1: { // taxi accepted
                    homePresenter.getCacheDataModel().setRequestStatus(1);
                    homePresenter.getCacheDataModel().setTotalKm(0);
                    TaxiAcceptModel taxiAccept = (TaxiAcceptModel) homeEvent.getData();
                    homePresenter.getCacheDataModel().setRequestId(taxiAccept.getRequestId());
                    Intent intent = TaxiAcceptActivity.newIntent(this, taxiAccept);
                    startActivity(intent);
                    requestAdapter.removeRequestMessage(taxiAccept.getRequestId());
                }
                break;
                case 2:
                case 3: {
                    inTripPresenter.loadTrip(String.valueOf(inTripPresenter.getDataManager().getCacheDataModel().getRequestId()), 0);
                }
                break;
            }
        }
    }

    @Override
    public void initMediaView() {
        FrameLayout flMedia = findViewById(R.id.flRadio);
        if (flMedia.findViewById(R.id.tvMediaTitle) == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_media_play, flMedia, false);
            flMedia.addView(view);
        }
        mediaViewManager = new MediaViewManager(this);

    }

    @Override
    public void createPickUp() {
        Location loc = LocationService.getLastLocation();
        if (loc == null) {
            Toast.makeText(this, "Chưa lấy được vị trí vui lòng thử lại.", Toast.LENGTH_LONG).show();
            return;
        }
        showProgress();
        homePresenter.createPickup(loc.getLatitude(), loc.getLongitude());
    }

}
