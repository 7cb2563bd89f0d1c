/*
 * Runs a background Android service that keeps the driver's position flowing to a socket server
 * and manages the ride requests that arrive over that socket. Raw fixes from LocationProvider pass
 * through handleNewLocation, then TaskExecutor, which gates them by speed and averages them in
 * groups of four before sendLog builds the JSON payload, adds distance and fare figures and emits
 * it, or stores it in a local database for a later flush when the socket is down or rejects it.
 * Socket callbacks add, replace and delete requests and continuation offers in shared lists, each
 * with a timeout task posted on a background handler under an interned string token. The static
 * ready flag, request list and last location are shared with other classes, and the UI is informed
 * through EventBus events.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.LocaleList;
import android.os.Process;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.models.CalMoneyTaxi;
import vn.vallatec.taxi.driver.data.models.SmartBoxDataStore;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.TripContinueEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.LocationModel;
import vn.vallatec.taxi.driver.di.component.DaggerServiceComponent;
import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.LocationProvider;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.RequestListComparator;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.connectivity.ConnectivityListener;
import vn.vallatec.taxi.driver.utils.connectivity.NetworkManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManagerListener;

public class LocationService extends Service implements LocationProvider.LocationListener, SocketManagerListener, ConnectivityListener, LocationServiceContract.View {
    public static final String STOP_LOCATION_SERVICE = "STOP_LOCATION_SERVICE";
    private static final String TAG = "LocationService";
    /**
     * Guards requestList, which is touched by socket callbacks, the handler-thread timeout tasks
     * and the methods below; RemoveRequestTask locks the same object before editing the list.
     */
    private static final Object mLock = new Object();
    /**
     * Serializes the fare calculation and SmartTaxiMetEvent posting inside sendLog, so two sends
     * cannot interleave their totals.
     */
    private static final Object mLock2 = new Object();
    /**
     * Shared request list, resorted with RequestListComparator after every insert; entries leave
     * it by timeout, by a server delete, when a request is accepted or when the service is torn
     * down.
     */
    public static ArrayList<TaxiRequest> requestList = new ArrayList<>();
    /**
     * Latest raw fix, stored before any filtering; it is used for continuation-offer distances and
     * is persisted by destroyAll.
     */
    private static Location lastLocation;
    /**
     * Static ready flag: onCreate sets it to true and a rejected ready ack sets it to false;
     * sendLog, onCheckLocation, the new-request alert and the restart in onTaskRemoved all check
     * it.
     */
    private static boolean isReady = true;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Holds the last four averaged fixes produced by TaskExecutor; the oldest is dropped when a
     * fifth arrives.
     */
    private final Queue<Location> cacheLocation = new LinkedList<>();
    /**
     * Buffers raw fixes until four are present; addLocationToListAndCheck then empties it, so each
     * averaged fix consumes four raw ones.
     */
    private final Queue<Location> checkLocations = new LinkedList<>();
    /**
     * Kept as fields because Handler.removeCallbacks matches the runnable object itself, so the
     * same instance must be posted and removed.
     */
    private final Runnable runnableShowErrorNetworkAfter15s;
    private final Runnable runnableRecheckSocketDisconnect;
    @Inject
    public LocationServiceContract.Presenter<LocationServiceContract.View> presenter;
    public LocationProvider locationProvider;
    /**
     * Wall-clock millis of the last emitted location; onCheckLocation resends when it is more than
     * 35 seconds old.
     */
    public long lastSendTime = 0;
    @Inject
    public CompositeDisposable compositeDisposable;
    @Inject
    public SchedulerProvider schedulerProvider;
    /**
     * Last fix that sendLog accepted; it is the reference for the speed and jump checks, and it is
     * cleared whenever startLocation runs.
     */
    private Location mGoodLocation;
    /**
     * Tolerance multiplier for the jump checks in sendLog, starting at 1; each rejected fix raises
     * it by one, widening both the time window and the distance limit, and an accepted fix resets
     * it to 1.
     */
    private double mBadLocationNum = 1;
    /**
     * Counts consecutive fixes that isBetterLocation refused; once it passes 10 on an out-of-order
     * fix while the provider is missing or disconnected, location updates are restarted.
     */
    private int mBadFreezeNum = 0;
    /**
     * Handler on a background HandlerThread created in onCreate; request and continuation timeouts
     * and the network error and socket recheck runnables all run here.
     */
    private Handler mServiceHandler;
    /**
     * isSendFCM, tokenClient and passengerPosition work as a set: onSocketRequestAccept arms them,
     * handleNewLocation sends one push and disarms them, and onSocketRequestServing clears them.
     */
    private boolean isSendFCM = false;
    private String tokenClient = "";
    private LatLng passengerPosition;

    private NetworkManager networkManager;

    /**
     * The error runnable checks the socket again when it runs, so a reconnection within the delay
     * suppresses the error notice, the not-ready ack and the disconnect event.
     */
    public LocationService() {
        this.runnableShowErrorNetworkAfter15s = () -> {
            if (!SocketManager.getInstance().isConnected()) {
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.error_network), "", null, this);
                sendAckToUI("1", false);
                EventBus.getDefault().post(new NotifyDisconnectTaxi());
            }
        };
        this.runnableRecheckSocketDisconnect = () -> recheckSocketAvailable();
    }

    /**
     * Filters each raw fix: while the request status is 2 it must pass isBetterLocation against
     * mGoodLocation, then it is averaged with three others, and only a fix that sendLog accepts
     * becomes the new reference.
     */
    private void TaskExecutor(Location mLocation) {
        if (mLocation == null || locationProvider == null) {
            return;
        }

        // When the status is not 2 the && short-circuits, so isBetterLocation is not called and
        // its freeze counter is left unchanged.
        if (presenter.getCacheDataModel().getRequestStatus() == 2 && !isBetterLocation(mLocation, mGoodLocation)) {
            if (presenter.getCacheDataModel().getRequestStatus() == 2)
                mBadLocationNum++;
            return;
        }

        // Returns null on three of every four calls while the buffer fills, so on those calls
        // nothing is sent.
        Location mLocationCheck = addLocationToListAndCheck(mLocation);
        if (mLocationCheck == null) {
            return;
        }

        cacheLocation.add(mLocationCheck);
        if (cacheLocation.size() > 4)
            cacheLocation.poll();
        // sendLog returns false when its own jump or low-speed checks reject the fix, so
        // mGoodLocation only moves to fixes the server payload actually used.
        if (sendLog(mLocationCheck, true)) {
            mGoodLocation = mLocationCheck;
            mBadLocationNum = 1;
        }
    }

    /**
     * Rewrites each request's display distance from the provider's last fix, then asks the UI to
     * redraw the list.
     */
    private void UpdateListRequest() {
        for (int i = 0; i < requestList.size(); i++) {
            double distance = 0;
            TaxiRequest request = requestList.get(i);

            // Reconnects a disconnected provider and waits 100 ms so getLastLocation has a chance
            // to return a value; this repeats for each request still disconnected.
            if (locationProvider != null && !locationProvider.isConnect()) {
                locationProvider.connect();
                try {
                    SystemClock.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (locationProvider != null) {
                Location location = locationProvider.getLastLocation();
                if (location != null) {
                    // At 1000 m or more the text is in km with one decimal, otherwise whole
                    // metres: 1234 m becomes "1.2 km" and 850.4 m becomes "850 m". With no last
                    // fix the request keeps its old text.
                    distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), request.lat, request.lng);
                    if (distance >= 1000) {
                        request.distance = String.format(Locale.US, "%.1f", (distance / 1000)) + " km";
                    } else {
                        request.distance = String.format(Locale.US, "%.0f", (distance)) + " m";
                    }
                }
            }
        }
        sendMessageToUI("request", null);
    }

    // Of the four queued fixes, drops the one farthest from all others and averages the rest
    private Location addLocationToListAndCheck(Location location) {
        // The queue is emptied in fours with no overlap, so fixes 1–4 form one group and fixes 5–8
        // the next.
        checkLocations.add(location);
        if (checkLocations.size() < 4) {
            return null;
        }
        try {
            Location location1 = checkLocations.poll();
            Location location2 = checkLocations.poll();
            Location location3 = checkLocations.poll();
            Location location4 = checkLocations.poll();

            // Every pair distance is computed so that each fix's distance to its nearest neighbour
            // can be found below.
            double distance12 = MapUtils.DistanceInMeter(location1.getLatitude(), location1.getLongitude(), location2.getLatitude(), location2.getLongitude());
            double distance13 = MapUtils.DistanceInMeter(location1.getLatitude(), location1.getLongitude(), location3.getLatitude(), location3.getLongitude());
            double distance14 = MapUtils.DistanceInMeter(location1.getLatitude(), location1.getLongitude(), location4.getLatitude(), location4.getLongitude());
            double distance23 = MapUtils.DistanceInMeter(location2.getLatitude(), location2.getLongitude(), location3.getLatitude(), location3.getLongitude());
            double distance24 = MapUtils.DistanceInMeter(location2.getLatitude(), location2.getLongitude(), location4.getLatitude(), location4.getLongitude());
            double distance34 = MapUtils.DistanceInMeter(location3.getLatitude(), location3.getLongitude(), location4.getLatitude(), location4.getLongitude());

            double distance1Min = Math.min(Math.min(distance12, distance13), distance14);
            double distance2Min = Math.min(Math.min(distance12, distance23), distance24);
            double distance3Min = Math.min(Math.min(distance13, distance23), distance34);
            double distance4Min = Math.min(Math.min(distance14, distance24), distance34);

            // The fix whose nearest neighbour is farthest away is the outlier. Example: three
            // fixes within 10 m of each other and a fourth 300 m away give the fourth a nearest
            // distance near 300 m, so it is dropped and the other three are passed to
            // getCheckLocation.
            double maxDistanceMin = Math.max(Math.max(Math.max(distance1Min, distance2Min), distance3Min), distance4Min);
            // On ties the earlier fix in arrival order is dropped, because the checks run from the
            // first fix to the fourth.
            if (maxDistanceMin == distance1Min)
                return MapUtils.getCheckLocation(location2, location3, location4);
            if (maxDistanceMin == distance2Min)
                return MapUtils.getCheckLocation(location1, location3, location4);
            if (maxDistanceMin == distance3Min)
                return MapUtils.getCheckLocation(location1, location2, location4);
            if (maxDistanceMin == distance4Min)
                return MapUtils.getCheckLocation(location1, location2, location3);
        } catch (Exception ignored) {

        }
        // Reached only if an exception was swallowed, for example a null fix in the group; the
        // four fixes were already polled, so they are lost and the next call starts a new group.
        return null;
    }

    private void alertVibrator() {
        BeepManager.getInstance().playBeepSoundAndVibrate();
    }

    /**
     * Announces the driver's current ready state to the server after a socket connect and, on a
     * successful ack, resends a position and restores a request saved across a crash.
     */
    private void authenSocket() {
        try {
            AppLogger.e("Send-Ready", "Authen Socket ready = " + getImReady());
            JSONObject object = new JSONObject();
            if (getImReady()) {
                object.put("ready", "1");
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, this);
                Location mLocation = null;
                if (locationProvider != null) {
                    // Tries getLastLocation up to four times in a row with no wait between tries.
                    for (int i = 0; i < 4; i++) {
                        mLocation = locationProvider.getLastLocation();
                        if (mLocation != null)
                            break;
                    }
                    // Only seeds mGoodLocation when none exists, so an accepted reference from
                    // tracking is not replaced by this one-off send.
                    if (mLocation != null && sendLog(mLocation, false) && mGoodLocation == null) {
                        mGoodLocation = mLocation;
                        mBadLocationNum = 1;
                    }

                }
            } else {
                object.put("ready", "0");
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
            }
            object.put("messageid", presenter.getCacheDataModel().getRequestId());
            VindotcomUtils.buildSocketParams(object, presenter.getCacheDataModel());
            // The notification has already been updated above; when the socket is not connected
            // the emit is skipped and no ack reaches the UI.
            if (!SocketManager.getInstance().isConnected())
                return;
            SocketManager.getInstance().getSocket().emit("taxi", object, (Ack) os -> {
                if (os == null || os.length == 0) {
                    return;
                }
                JSONObject obj = (JSONObject) os[0];
                if (obj == null)
                    return;

                // A missing "error" field counts as "1", so only an explicit "0" is treated as
                // success.
                String error = obj.optString("error", "1");
                if (error.equals("0")) {
                    if (mGoodLocation != null) {
                        sendLog(mGoodLocation, false);
                    } else {
                        Location mLocation = locationProvider.getLastLocation();
                        if (mLocation != null) {
                            if (sendLog(mLocation, false) && mGoodLocation == null)
                                mGoodLocation = mLocation;
                        }
                    }
                    sendAckToUI(error, getImReady());

                    // A request stored by the crash-recovery store is reinstated only if more than
                    // 3 seconds of its response window remain.
                    TaxiRequest storeRequest = presenter.getDataManager().getPreferStore().getRequestListByCrash();
                    AppLogger.e("SocketManager", "get StoreTaxiRequest = " + storeRequest);
                    if (storeRequest != null) {
                        long now = System.currentTimeMillis();
                        // Remaining window = sent time + interval seconds − now. Example: sent 10
                        // 000 ms ago with interval 30 gives 20 000 ms, so interval becomes 20 and
                        // the timeout is posted 20 seconds from now on the uptime clock.
                        long time = storeRequest.request_sent + storeRequest.interval * 1000L - now;
                        if (time > 3000) {
                            storeRequest.interval = (int) time / 1000;
                            long time2 = SystemClock.uptimeMillis() + storeRequest.interval * 1000L;
                            AppLogger.e("SocketManager", "get StoreTaxiRequest Request ID = " + storeRequest.id + " interval  = " + storeRequest.interval);
                            synchronized (mLock) {
                                // If the request is already listed, only its pending timeout is
                                // cancelled before a new one is posted, so one id never has two
                                // timeouts.
                                if (!requestList.contains(storeRequest)) {
                                    requestList.add(storeRequest);
                                } else {
                                    mServiceHandler.removeCallbacksAndMessages(removeRequestToken(storeRequest.id));
                                }
                                mServiceHandler.postAtTime(new RemoveRequestTask(storeRequest.id), removeRequestToken(storeRequest.id), time2);
                                Collections.sort(requestList, new RequestListComparator());
                            }
                            sendMessageToUI("request", null);
                        }
                    }
                } else {
                    // A failed ack forces the not-ready state both locally and in the UI.
                    NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
                    setImReady(false);
                    sendAckToUI("0", false);
                }
                AppLogger.d("SocketManager", "InitReady event init receive taxi error = " + error + ", obj:" + obj);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bundles stored payloads into one JSON array and uploads it; the rows are deleted only after
     * the upload emits a result, so rows stay stored until a later flush succeeds.
     */
    private void backupLocationError(List<LocationModel> list) {
        JSONArray array = new JSONArray();
        for (LocationModel locationModel : list) {
            try {
                JSONObject object = new JSONObject(locationModel.data);
                array.put(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        compositeDisposable.add(this.presenter.getDataManager().getApiService().backupLocation(array.toString())
                .subscribeOn(this.schedulerProvider.io())
                .observeOn(this.schedulerProvider.ui())
                .subscribe(valueParser -> deleteDBBackup(list)));
    }

    /**
     * Reads every stored payload and uploads them when any exist; sendLog calls this after each
     * successful location ack.
     */
    private void checkLocationBackup() {
        compositeDisposable.add(presenter.getDataManager().getDBStore().getAll()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(list -> {
                    if (list != null && !list.isEmpty()) {
                        backupLocationError(list);
                    }
                }));
    }

    /**
     * Removes the uploaded rows from the local database on the io scheduler.
     */
    private void deleteDBBackup(List<LocationModel> list) {
        compositeDisposable.add(presenter.getDataManager().getDBStore().delete(list)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe());
    }

    /**
     * Releases everything the service holds apart from the handler's looper, which onDestroy quits
     * afterwards; onStartCommand, onSocketEventLogout, onTaskRemoved and initSocket call it too.
     */
    private void destroyAll() {
        // The last raw fix is persisted before location updates are stopped.
        presenter.getDataManager().getPreferStore().setCacheLocation(getLastLocation());
        if (requestList != null) {
            synchronized (mLock) {
                requestList.clear();
            }
        }
        stopLocation();
        mServiceHandler.removeCallbacks(runnableShowErrorNetworkAfter15s);
        mServiceHandler.removeCallbacks(runnableRecheckSocketDisconnect);
        SocketManager.getInstance().off();
        NotificationServiceManager.getInstance().off(this);
        networkManager.removeConnectivityListener(this);
        networkManager.removeConnectivityUpdates();
    }

    /**
     * Reads the saved language id: "en" selects English, and any other value, including the "vi"
     * default, selects vi_VN.
     */
    private Locale getDefaultLanguage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE);
        String languageToLoad = prefs.getString("LANGUAGE_ID", "vi");
        if ("en".equals(languageToLoad)) {
            return Locale.ENGLISH;
        } else {
            return new Locale("vi", "VN");
        }
    }

    /**
     * Static accessors let other components read and change the shared ready flag without binding
     * to the service.
     */
    public static boolean getImReady() {
        return isReady;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Static bridges to the private methods, called from the inner RemoveRequestTask.
     */
    public static void stopAlertVibratorFrom(LocationService service) {
        service.stopAlertVibrator();
    }

    public static void sendUiMessageFrom(LocationService service, String event, Bundle bundle) {
        service.sendMessageToUI(event, bundle);
    }

    /**
     * Stops the whole service only when both the socket URL and the driver phone are empty; with a
     * stored URL or a phone it goes on to open the socket if it is not already connected.
     */
    private void initSocket() {
        if (StringUtils.isEmpty(presenter.getDataManager().getPreferStore().getSocketUrl())) {
            if (StringUtils.isEmpty(presenter.getCacheDataModel().getDriverPhone())) {
                SocketManager.getInstance().off();
                destroyAll();
                stopService(new Intent(this, LocationService.class));
                stopSelf();
                return;
            }
        }

        if (SocketManager.getInstance().isConnected()) {
            return;
        }
        SocketManager.getInstance().init(this, presenter.getDataManager());
    }

    /**
     * Accepts a fix unless it has a zero latitude or longitude, is older than the reference, or
     * implies more than 100 km/h from the reference. With no reference any non-zero fix is
     * accepted.
     */
    private boolean isBetterLocation(Location location, Location previousLocation) {
        if (location != null) {
            if (location.getLatitude() == 0.0d || location.getLongitude() == 0.0d) {
                return false;
            }
        }
        if (previousLocation == null) {
            return true;
        }
        // Equal timestamps count as newer; they reach the speed check with zero elapsed time and
        // are rejected there.
        boolean isNewer = location.getTime() >= previousLocation.getTime();
        boolean isOlder = location.getTime() < previousLocation.getTime();
        if (!isNewer) {
            if (!isOlder) {
                return false;
            }
            // An out-of-order fix is rejected and counted; after more than 10 in a row, with the
            // provider missing or disconnected, updates are restarted, which also clears
            // mGoodLocation.
            int freezeCount = mBadFreezeNum + 1;
            mBadFreezeNum = freezeCount;
            if (freezeCount > 10 && (locationProvider == null || !locationProvider.isConnect())) {
                stopLocation();
                startLocation();
            }
            return false;
        }
        double time = location.getTime() - previousLocation.getTime();
        double distance = MapUtils.DistanceInMeter(previousLocation.getLatitude(), previousLocation.getLongitude(), location.getLatitude(), location.getLongitude());
        Double.isNaN(time);
        double hoursScaled = time / 3600.0d;
        if (hoursScaled > 0.0d) {
            // meters per (ms / 3600) equals km/h
            double speed = distance / hoursScaled;
            // Example: 100 m in 10 000 ms gives 100 / (10000 / 3600) = 36 km/h and is accepted;
            // 500 m in the same time gives 180 km/h and is rejected.
            if (speed <= 100.0d) {
                AppLogger.d("vantocLog Van toc Log" + speed + " km/h + met duong= " + distance);
                mBadFreezeNum = 0;
                return true;
            }
        }
        mBadFreezeNum++;
        return false;
    }

    /**
     * Adds or refreshes a request and schedules its removal at the given uptime; a refresh
     * replaces the listed entry and restarts its timeout.
     */
    private void notifyTaxiRequest(TaxiRequest taxiRequest, long time) {
        int size;
        synchronized (mLock) {
            // The size is taken before the change so that a refresh, which removes and then
            // re-adds, is not treated as a new request.
            size = requestList.size();
            if (!requestList.contains(taxiRequest)) {
                requestList.add(taxiRequest);
                mServiceHandler.postAtTime(new RemoveRequestTask(taxiRequest.id), removeRequestToken(taxiRequest.id), time);
            } else {
                // removeRequest also notifies the server with a "delete" receipt before the fresh
                // copy is added back.
                removeRequest(taxiRequest.id);
                mServiceHandler.removeCallbacksAndMessages(removeRequestToken(taxiRequest.id));
                mServiceHandler.postAtTime(new RemoveRequestTask(taxiRequest.id), removeRequestToken(taxiRequest.id), time);
                requestList.add(taxiRequest);
            }
            Collections.sort(requestList, new RequestListComparator());
        }
        // Only a real growth of the list while ready triggers the beep and the chat-head service
        // start; the UI list is refreshed in every case.
        if (requestList.size() != size && getImReady()) {
            if (requestList.size() > 0)
                alertVibrator();

            Intent chatHeadService = new Intent(getApplicationContext(), ChatHeadService.class);
            chatHeadService.putExtra("ChatHeadService:type", 1);
            VindotcomUtils.startService(getApplicationContext(), chatHeadService);

        }
        sendMessageToUI("request", null);
    }

    /**
     * Reopens the socket while the device is online and re-posts itself every 90 seconds until the
     * socket connects or the network goes away.
     */
    private void recheckSocketAvailable() {
        AppLogger.e("SocketManager", "recheckSocketAvailable");
        if (SocketManager.getInstance().isConnected() || !networkManager.isOnline()) {
            return;
        }
        initSocket();
        mServiceHandler.postDelayed(runnableRecheckSocketDisconnect, 90000);
    }

    /**
     * Finds the entry by TaxiRequest equality on a new object carrying only the id; an unknown id
     * does nothing and sends no receipt.
     */
    private void removeRequest(int requestId) {
        synchronized (mLock) {
            int indexOf = requestList.indexOf(new TaxiRequest(requestId));
            if (indexOf < 0)
                return;

            SocketManager.getInstance().sendReceived(requestId, "delete", "Delete by Server", null);
            requestList.remove(indexOf);
        }
    }

    /**
     * Stores one payload as a row for a later upload by checkLocationBackup.
     */
    private void saveLocationBackup(JSONObject object) {
        LocationModel model = new LocationModel();
        model.data = object.toString();
        compositeDisposable.add(presenter.getDataManager().getDBStore().insert(model)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe());
    }

    /**
     * Converts the error text with Integer.parseInt; the callers here pass only "0", "1" or a
     * server error that has already compared equal to "0".
     */
    private void sendAckToUI(String error, boolean ready) {
        int parseInt = Integer.parseInt(error);
        Bundle bundle = new Bundle();
        bundle.putInt("error", parseInt);
        bundle.putBoolean("ready", ready);
        sendMessageToUI("ack", bundle);
    }

    /**
     * Status 3 sends the ready state, status 5 shows a network notice only when offline, and any
     * other status is ignored.
     */
    private void sendEventToSocket(LocationServiceEvent locationServiceEvent) {
        int statusEvent = locationServiceEvent.status_event;
        if (statusEvent != 3) {
            if (statusEvent == 5) {
                if (!VindotcomUtils.isConnected(this)) {
                    NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.error_network), "", null, this);
                }
            }
        } else {
            sendReady(locationServiceEvent.isReady());
        }
    }

    /**
     * Maps a service-side event name to a TaxiEvent code and posts it; unknown names post an event
     * with default fields.
     */
    private void sendMessageToUI(String event, Bundle bundle) {
        TaxiEvent taxiEvent = new TaxiEvent();
        switch (event) {
            // The "delete" and "ack" branches read from the bundle, so those events must be sent
            // with one.
            case "delete":
                taxiEvent.status_event = 4;
                taxiEvent.status = bundle.getString("status");
                taxiEvent.messageid = bundle.getInt("messageid");
                taxiEvent.message = bundle.getString("message");
                break;
            case "ack":
                AppLogger.d("Send-Ready", "Gui tu service len UI: event = " + event, new Object[0]);
                taxiEvent.status_event = 20;
                taxiEvent.setError(bundle.getInt("error"));
                // No caller puts "type" in the bundle, so Bundle.getInt returns its default 0
                // here.
                taxiEvent.setType(bundle.getInt("type"));
                taxiEvent.setReady(bundle.getBoolean("ready"));
                break;
            case "order:location:restore":
                int locationOrderId = presenter.getCacheDataModel().getLocationOrderId();
                // Nothing is posted when there is no location order id to restore.
                if (locationOrderId <= 0) {
                    return;
                }
                taxiEvent.status_event = 23;
                break;
            case "request":
                taxiEvent.status_event = 0;
                break;
            default:
                break;
        }
        EventBus.getDefault().post(taxiEvent);
    }

    public static void setImReady(boolean ready) {
        isReady = ready;
    }

    /**
     * Resets the filter state and reuses an existing provider by reconnecting it; otherwise it
     * builds a new provider from the cached interval.
     */
    private void startLocation() {
        mGoodLocation = null;
        mBadFreezeNum = 0;
        mBadLocationNum = 1;
        LocationProvider provider = locationProvider;
        if (provider != null) {
            if (!provider.isConnect())
                locationProvider.connect();
            return;
        }
        // The update interval is a quarter of the configured interval in milliseconds: an interval
        // of 20 gives 20 / 4 × 1000 = 5000 ms, so about four raw fixes arrive per interval,
        // matching the four-fix averaging.
        long interval = presenter.getCacheDataModel().getInterval() / 4 * 1000L;

        LocationRequest builder = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(interval)
                .setMaxWaitTime(presenter.getCacheDataModel().getInterval())
                .setFastestInterval(interval);
        locationProvider = new LocationProvider(this, this, builder);
        // Starting the send clock here keeps onCheckLocation from resending during the first 35
        // seconds.
        lastSendTime = System.currentTimeMillis();
        locationProvider.connect();
        UpdateListRequest();
    }

    private void stopAlertVibrator() {
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }

    /**
     * Nulling the provider means the next startLocation builds a new one instead of reconnecting
     * the old one.
     */
    private void stopLocation() {
        AppLogger.d(TAG, " stopLocation ");
        LocationProvider provider = locationProvider;
        if (provider != null) {
            provider.disconnect();
            locationProvider = null;
        }
    }

    /**
     * Wraps the base context in a configuration using the saved language and also sets the JVM
     * default locale, so strings and formats used by the service follow the in-app language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        Locale newLocale = getDefaultLanguage(newBase);
        Locale.setDefault(newLocale);
        Resources res = newBase.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(newLocale);
        Context context = newBase.createConfigurationContext(config);
        config.locale = newLocale;
        res.updateConfiguration(config, res.getDisplayMetrics());
        super.attachBaseContext(context);
    }

    /**
     * Reapplies the saved language on every call, so getString always follows the current
     * preference; from Android O it changes the existing configuration in place, and before O it
     * returns a new Resources object built with that configuration.
     */
    @Override
    public Resources getResources() {
        Locale locale = getDefaultLanguage(this);
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            return resources;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return new Resources(getAssets(), metrics, configuration);
    }

    /**
     * Every raw fix updates lastLocation and posts GPSDetectEvent before filtering, so listeners
     * see fixes that TaskExecutor may later drop.
     */
    @Override
    public void handleNewLocation(Location location) {
        if (location == null)
            return;
        lastLocation = location;
        EventBus.getDefault().post(new GPSDetectEvent());
        TaskExecutor(location);
        if (passengerPosition != null && isSendFCM) {
            try {
                double distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), passengerPosition.latitude, passengerPosition.longitude);
                // The pickup push is sent once, on the first fix within 200 m, and only when a
                // client token is present; the flag is cleared first, so it does not repeat.
                if (distance <= 200) {
                    isSendFCM = false;
                    if (!StringUtils.isEmpty(tokenClient)) {
                        String content = "Còn khoảng " + (int) distance + "m tài xế sẽ đến. Quý khách vui lòng chuẩn bị.";
                        presenter.sendFCMToClient(tokenClient, content);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Watchdog for missed sends: when ready and nothing was emitted for more than 35 seconds, it
     * resends the reference fix, or restarts this service when there is none.
     */
    @Override
    public void onCheckLocation() {
        if (!isReady) {
            return;
        }
        long lastSent = lastSendTime;
        // Example: a last send at t and a call at t + 40 000 ms exceeds t + 35 000, so a resend
        // happens.
        if (lastSent + 35000 < System.currentTimeMillis()) {
            if (mGoodLocation != null) {
                sendLog(mGoodLocation, false);
            } else if (isReady) {
                VindotcomUtils.startServiceLocation(this, new Intent(this.getApplicationContext(), LocationService.class));
            }
        }
    }

    /**
     * Only the offline transition is handled; a reconnect is left to the socket callbacks.
     */
    @Override
    public void onConnectivityChanged(boolean isCon) {
        AppLogger.e(TAG, "onConnectivityChanged " + isCon);

        if (!isCon) {
            EventBus.getDefault().post(new NotifyDisconnectTaxi());
            NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.error_network), "", null, this);
        }
    }

    /**
     * Injection must come first because startLocation reads the interval through the presenter;
     * the handler thread is created before any callback can post to mServiceHandler.
     */
    @Override
    public void onCreate() {
        DaggerServiceComponent.builder().serviceModule(new ServiceModule(this))
                .applicationComponent(((MainApp) getApplicationContext()).getComponent())
                .build().inject(this);
        presenter.onAttach(this);
        // Every new service instance starts in the ready state.
        isReady = true;
        NotificationServiceManager.getInstance().showNotification(this);
        HandlerThread handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        startLocation();
        networkManager = new NetworkManager(this);
        networkManager.addConnectivityListener(this);
        networkManager.requestConnectivityUpdates();
        VindotcomUtils.setNeverSleepPolicy(this);
    }

    /**
     * destroyAll still removes callbacks from mServiceHandler, so the looper is quit only after
     * it.
     */
    @Override
    public void onDestroy() {
        destroyAll();
        mServiceHandler.getLooper().quit();
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onLocationServiceEvent(LocationServiceEvent locationServiceEvent) {
        if (locationServiceEvent == null)
            return;
        sendEventToSocket(locationServiceEvent);
    }

    @Override
    public void onMockLocationsDetected() {
        EventBus.getDefault().post(new FakeGPSDetectEvent());
    }

    /**
     * On each connect the ready state is announced again, location-order restoring is requested, a
     * fare update is triggered for the listed smart-box ids when fare data is stored and the box
     * state is 3, and chat history is loaded when the module list contains "15".
     */
    @Override
    public void onSocketConnect() {
        authenSocket();
        sendMessageToUI("order:location:restore", null);
        int smartBoxId = presenter.getCacheDataModel().getSmartBoxId();
        if (smartBoxId == 1 || smartBoxId == 2 || smartBoxId == 8 || smartBoxId == 3 || smartBoxId == 7) {
            BluetoothServiceFactory bluetoothServiceFactory = BluetoothServiceFactory.getInstance();
            if (!StringUtils.isEmpty(presenter.getCacheDataModel().getDataUpdateTaxiFareToBox()) && bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == 3) {
                EventBus.getDefault().post(new UpdateFareEvent());
            }
        }
        EventBus.getDefault().post(new NotifyDisconnectTaxi(true));
        int lastRequestId = presenter.getCacheDataModel().getRequestId();
        if (lastRequestId > 0) {
            if (presenter.getCacheDataModel().getRequestStatus() == 1) {
                if (VindotcomUtils.isContainsModuleList(presenter.getCacheDataModel().getModuleList(), "15")) {
                    presenter.getChatMessagesHistory(lastRequestId);
                }
            }
        }
    }

    /**
     * Only a real disconnect is handled: the error notice appears after 15 seconds while the
     * device has network, or at once without it, and a socket recheck runs after 90 seconds.
     */
    @Override
    public void onSocketDisconnect(boolean disconnected) {
        if (!disconnected) {
            return;
        }
        // Removing the pending error runnable first keeps repeated disconnects from stacking error
        // notices.
        this.mServiceHandler.removeCallbacks(this.runnableShowErrorNetworkAfter15s);
        if (VindotcomUtils.isConnected(MainApp.getInstance().getApplicationContext())) {
            this.mServiceHandler.postDelayed(this.runnableShowErrorNetworkAfter15s, 15000);
        } else {
            this.mServiceHandler.post(this.runnableShowErrorNetworkAfter15s);
        }
        this.mServiceHandler.postDelayed(this.runnableRecheckSocketDisconnect, 90000);
    }

    @Override
    public void onSocketEventLogout() {
        destroyAll();
        stopSelf();
    }

    @Override
    public void onSocketNotification(String message) {
        NotificationServiceManager.getInstance().updateNotifyStatus(message, "", null, this);
    }

    /**
     * A maxDistance of zero or less disables the distance filter. The removal time is two seconds
     * before the offered interval ends: interval 30 schedules removal 28 seconds from now on the
     * uptime clock.
     */
    @Override
    public void onSocketReceiverRequest(TaxiRequest taxiRequest, double maxDistance, int interval, long timeSent, double distance) {
        if (maxDistance <= 0 || distance <= maxDistance) {
            notifyTaxiRequest(taxiRequest, SystemClock.uptimeMillis() + ((interval - 2) * 1000L));
        }
    }

    /**
     * Accepting a request clears every pending offer; the pickup push is armed only when a client
     * token exists, a fix is available and the driver is more than 200 m from the pickup.
     */
    @Override
    public void onSocketRequestAccept(String data, double lat, double lng, String tokenClient) {
        synchronized (mLock) {
            requestList.clear();
        }
        if (locationProvider == null || StringUtils.isEmpty(tokenClient))
            return;

        Location location = locationProvider.getLastLocation();
        if (location == null)
            return;
        double distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), lat, lng);
        if (distance > 200) {
            isSendFCM = true;
            this.tokenClient = tokenClient;
            passengerPosition = new LatLng(lat, lng);
        }
    }

    /**
     * Handles a listed request, or any id with status "4" while the request status is 1; other
     * deletes are ignored.
     */
    @Override
    public void onSocketRequestDeleted(TaxiRequest taxiRequest, String status, String message) {
        if (requestList.contains(taxiRequest) || (status.equalsIgnoreCase("4") && presenter.getCacheDataModel().getRequestStatus() == 1)) {
            // The beep stops when at most one request is left, which covers the one being removed.
            if (requestList == null || requestList.size() <= 1)
                stopAlertVibrator();
            int requestId = taxiRequest.id;
            // With status "4" and no listed requests, the deleted id is stored as the current
            // request id while the request status is above 0.
            if (status.equals("4") && requestList.size() == 0) {
                int requestStatus = presenter.getCacheDataModel().getRequestStatus();
                if (requestStatus > 0)
                    presenter.getCacheDataModel().setRequestId(requestId);
            }
            removeRequest(requestId);
            TaxiEvent taxiEvent = new TaxiEvent();
            taxiEvent.status_event = 4;
            taxiEvent.status = status;
            taxiEvent.messageid = requestId;
            taxiEvent.message = message;
            EventBus.getDefault().post(taxiEvent);
            // The pending timeout for the id is cancelled so RemoveRequestTask does not send a
            // second delete receipt.
            mServiceHandler.removeCallbacksAndMessages(removeRequestToken(requestId));
        }
    }

    @Override
    public void onSocketRequestServing(int requestIdLast, double originLat, String data) {
        if (passengerPosition != null) {
            isSendFCM = false;
            tokenClient = null;
            passengerPosition = null;
        }
    }

    /**
     * Handles continuation-trip offers and their cancellations; any parse or data error is caught
     * and printed, so a bad payload leaves the state unchanged from that point.
     */
    @Override
    public void onSocketTripContinues(JSONObject obj, boolean isCancel) {
        try {
            if (!isCancel) {
                // A new offer is taken only when second requests are enabled and no continuing
                // trip is set yet.
                if (presenter.getCacheDataModel().isReceive2ndRequest()) {
                    if (presenter.getCacheDataModel().getTripIdContinue() > 0)
                        return;
                    int tripId = obj.getInt("messageid");
                    int interval = obj.optInt("interval", 30);
                    long timeSend = obj.optLong("time_sent");
                    double originLat = obj.getDouble("lat");
                    double originLng = obj.getDouble("lng");
                    double distance = lastLocation != null ? MapUtils.DistanceInMeter(originLat, originLng, lastLocation.getLatitude(), lastLocation.getLongitude()) : 0;
                    // The offer's lifetime comes from its expiry time converted to local time
                    // minus now; it is added to the uptime clock below to schedule removal.
                    long endTime = VindotcomUtils.convertTimeUnixToLocal(obj.getLong("time_expire"));
                    long expiry = endTime - System.currentTimeMillis();
                    TripContinueModel continuesRequest = new TripContinueModel(tripId,
                            obj.getString("address"),
                            obj.optString("address_end", ""),
                            originLat,
                            originLng,
                            distance,
                            endTime,
                            interval);

                    Activity currentActivity = MainApp.getInstance().getCurrentActivity();
                    // While the invoice screen is open and the payment status is not 1, the offer
                    // is answered with status "3" and dropped.
                    if (currentActivity instanceof InvoiceActivity) {
                        if (presenter.getCacheDataModel().getRequestPaymentStatus() != 1) {
                            SocketManager.getInstance().sendReceived(tripId, null, "Đang thanh toán", "3");
                            return;
                        }
                    }
                    presenter.getCacheDataModel().addRequestsContinues(continuesRequest);
                    EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.HAVE_TRIP));
                    // A pending removal for the same trip id is cancelled before the new one is
                    // posted, so repeated offers keep one timer.
                    mServiceHandler.removeCallbacksAndMessages(tripContinuesToken(continuesRequest.getId()));
                    long time2 = SystemClock.uptimeMillis() + expiry;
                    mServiceHandler.postAtTime(new RemoveTripContinuesTask(continuesRequest.getId()), tripContinuesToken(continuesRequest.getId()), time2);

                    SocketManager.getInstance().sendReceived(tripId, "request2", "interval = " + interval + ", time_sent = " + timeSend, null);
                    if (presenter.getCacheDataModel().getRequestsContinues().size() > 0)
                        alertVibrator();
                }
            } else {
                // A cancellation removes the offer; when it is the current continuing trip and its
                // status is 4, that trip is also cleared and the cancel dialog is shown.
                int tripId = obj.getInt("messageid");
                TripContinueModel continuesRequest = new TripContinueModel();
                continuesRequest.setId(tripId);
                int status = obj.getInt("status");
                presenter.getCacheDataModel().deleteRequestsContinues(continuesRequest);
                if (tripId > 0) {
                    if (tripId == presenter.getCacheDataModel().getTripIdContinue()) {
                        if (status == 4) {
                            presenter.getCacheDataModel().deleteTripContinue();
                            String message = obj.optString("message", "Rất tiếc, khách hàng đã hủy cuốc nối chuyến");
                            Intent cancelTripDialog = CancelTripDialog.newIntent(this, tripId, String.valueOf(status), message, true);
                            startActivity(cancelTripDialog);
                        }
                    }
                }
                // The cancel event, timer removal and "delete2" receipt happen for every
                // cancellation, even for an unknown trip id.
                EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.CANCEL_TRIP));
                mServiceHandler.removeCallbacksAndMessages(tripContinuesToken(continuesRequest.getId()));
                SocketManager.getInstance().sendReceived(tripId, "delete2", "Delete by server", null);
                if (presenter.getCacheDataModel().getRequestsContinues().size() <= 0)
                    stopAlertVibrator();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSocketUpdateFare(int interval) {
        presenter.getPriceConfig(interval);
    }

    /**
     * A STOP_LOCATION_SERVICE intent tears the service down; otherwise it shows the notification,
     * opens the socket, starts location and tells the UI the ready state. START_STICKY asks the
     * system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(STOP_LOCATION_SERVICE)) {
                    destroyAll();
                    stopSelf();
                    return super.onStartCommand(intent, flags, startId);
                }
            }
        }
        try {
            // Without a socket URL the service cannot report, so it stops and tells the UI it is
            // not ready.
            if (StringUtils.isEmpty(presenter.getDataManager().getPreferStore().getSocketUrl())) {
                NotificationServiceManager.getInstance().off(this);
                sendAckToUI("1", false);
                stopSelf();
                return START_STICKY;
            }

            NotificationServiceManager.getInstance().showNotification(this);
            initSocket();
            startLocation();

            // A disconnected socket is reported as error 1 with the current ready flag; a
            // connected one as error 0.
            if (!SocketManager.getInstance().isConnected()) {
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
                sendAckToUI("1", getImReady());
            } else {
                if (getImReady()) {
                    NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, this);
                } else {
                    NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
                }
                sendAckToUI("0", getImReady());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    /**
     * When the app task is swiped away and the driver is ready, two one-shot alarms restart
     * things: the chat-head service after 100 ms and a boot broadcast after 1 second, each aimed
     * at the package set on its intent.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        AppLogger.d(TAG, "onTaskRemoved");
        destroyAll();
        if (isReady) {
            AppLogger.d(TAG, "onTaskRemoved Start");
            Intent intentStart = new Intent(getApplicationContext(), ChatHeadService.class);
            intentStart.setPackage("ml.online.driver");
            intentStart.putExtra("ChatHeadService:type", 1);
            PendingIntent broadcast1;
            int intentFlag;
            // From Android 12 a PendingIntent must state FLAG_MUTABLE or FLAG_IMMUTABLE, so the
            // flag is chosen by SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
                broadcast1 = PendingIntent.getService(this, 1, intentStart, intentFlag);
            } else {
                intentFlag = PendingIntent.FLAG_ONE_SHOT;
                broadcast1 = PendingIntent.getService(this, 1, intentStart, intentFlag);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 100, broadcast1);

            Intent i = new Intent("vn.vallatec.taxi.service.BootLocationServiceBroadcast");
            i.setPackage("ml.online.driver");
            PendingIntent pIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlag = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE;
                pIntent = PendingIntent.getBroadcast(this, 0, i, intentFlag);
            } else {
                intentFlag = PendingIntent.FLAG_ONE_SHOT;
                pIntent = PendingIntent.getBroadcast(this, 0, i, intentFlag);
            }
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, pIntent);
        }
        super.onTaskRemoved(intent);
    }

    /**
     * Builds and emits one location payload and returns whether the fix was used: false when there
     * is no provider, no taxi code, no ready state, or a jump or low-speed rejection; true when it
     * was emitted, stored for later or stored after an exception.
     */
    public boolean sendLog(Location location, boolean fromTracking) {
        if (location == null) {
            return false;
        }
        // With no provider the chat-head service is started again and a log event is posted
        // instead of sending.
        if (locationProvider == null) {
            EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được. do locationProvider null"));
            Intent chatHeadService = new Intent(this, ChatHeadService.class);
            chatHeadService.putExtra("ChatHeadService:type", 1);
            VindotcomUtils.startService(this, chatHeadService);
            return false;
        }
        if (StringUtils.isEmpty(presenter.getCacheDataModel().getTaxiCode())) return false;

        if (!isReady) return false;

        // Time is the send time formatted in US locale, not the fix's own timestamp.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        JSONObject object = new JSONObject();
        try {
            object.put("lat", location.getLatitude());
            object.put("lng", location.getLongitude());
            // NaN speed or bearing is sent as 0 so the JSON stays numeric.
            object.put("speed", Float.isNaN(location.getSpeed()) ? 0.0d : (double) location.getSpeed());
            object.put("bear", Float.isNaN(location.getBearing()) ? 0.0d : (double) location.getBearing());
            object.put("request_id", presenter.getCacheDataModel().getRequestId());
            object.put("locat_id", presenter.getCacheDataModel().getLocationOrderId());
            object.put("locat_num_id", presenter.getCacheDataModel().getLocationOrderNum());
            object.put("taxi_code", presenter.getCacheDataModel().getTaxiCode());
            object.put("phone", presenter.getCacheDataModel().getDriverPhone());
            object.put("time", time);
            object.put("status", presenter.getCacheDataModel().getRequestStatus());
            object.put("hhtx", "1");
            VindotcomUtils.buildSocketParams(object, presenter.getCacheDataModel());

            BluetoothServiceFactory bluetoothServiceFactory = BluetoothServiceFactory.getInstance();
            // Bluetooth details are added only when the factory reports state 3; box trip figures
            // are added only for the listed smart-box ids with stored box data.
            if (bluetoothServiceFactory != null && bluetoothServiceFactory.getState() == 3) {
                object.put("bth_connect", 1);
                object.put("bth_mac", presenter.getCacheDataModel().getBluetoothAddress());
                object.put("bth_name", presenter.getCacheDataModel().getBluetoothName());
                int smartBoxId = presenter.getCacheDataModel().getSmartBoxId();
                if (smartBoxId == 1 || smartBoxId == 8 || smartBoxId == 2) {
                    SmartBoxDataStore boxDataStore = presenter.getCacheDataModel().getSmartBoxDataStore();
                    if (boxDataStore != null) {
                        String carStatus = boxDataStore.getStatusBox();
                        // A box status of "0" adds the box kilometre totals; any other status adds
                        // the current trip's waiting time, trip id, start time, money and
                        // kilometres.
                        if ("0".equals(carStatus)) {
                            object.put("km_box", boxDataStore.getTotalKmBox());
                            object.put("km_passenger_box", boxDataStore.getTotalKmPassengerBox());
                        } else {
                            String waitingTime = boxDataStore.getWaitingTime();
                            if (!StringUtils.isEmpty(waitingTime))
                                object.put("waiting_time_box", waitingTime);

                            String tripId = boxDataStore.getTripId();
                            if (!StringUtils.isEmpty(tripId)) {
                                object.put("trip_id_box", presenter.getCacheDataModel().getBluetoothName() + "_" + tripId);
                                String startTimeTrip = boxDataStore.getStartTimeTrip();
                                if (!StringUtils.isEmpty(startTimeTrip))
                                    object.put("start_time_box", startTimeTrip);
                            }
                            object.put("money_trip_box", boxDataStore.getTotalMoneyTrip());
                            object.put("km_trip_box", boxDataStore.getKmTrip());
                        }
                        object.put("car_status", carStatus);
                    }
                }
            } else {
                object.put("bth_connect", 0);
            }
            // Distance is only accumulated while the request status is 2 and the fix came from
            // tracking; other sends while at status 2 just report the stored total, and any other
            // status reports zero.
            if (presenter.getCacheDataModel().getRequestStatus() == 2) {
                if (fromTracking) {
                    double delta = 0;
                    Location goodLocation = mGoodLocation;
                    // isBetterLocation is evaluated again here and also updates mBadFreezeNum; if
                    // it fails, or no reference exists, delta stays 0 and the stored total is sent
                    // unchanged.
                    if (goodLocation != null && isBetterLocation(location, goodLocation)) {
                        double distance = MapUtils.DistanceInMeter(location.getLatitude(), location.getLongitude(), mGoodLocation.getLatitude(), mGoodLocation.getLongitude());
                        double abs = Math.abs(location.getTime() - mGoodLocation.getTime());
                        // Example with interval 20: maxTimeDiff = 20 × 1000 + 10000 = 30 000 ms.
                        // At 10 m/s with mBadLocationNum 1 the limit is 1 × 20 × 10 × 2 = 400 m,
                        // so a 500 m jump within 30 s is rejected and the multiplier becomes 2,
                        // widening the next check to 60 s and 800 m.
                        double maxTimeDiff = presenter.getCacheDataModel().getInterval() * 1000 + 10000;
                        // reject fixes that jumped too far for the elapsed time
                        if (location.getSpeed() > 0.0f) {
                            if (abs < maxTimeDiff * mBadLocationNum) {
                                double location_distance = mBadLocationNum * presenter.getCacheDataModel().getInterval();
                                double location_speed = (double) location.getSpeed();
                                if (distance > location_distance * location_speed * 2.0d) {
                                    mBadLocationNum += 1.0;
                                    return false;
                                }
                            }
                        } else {
                            // With no reported speed, a fix within the time window is rejected
                            // once it is more than 50 m × the multiplier away.
                            if (abs < maxTimeDiff * mBadLocationNum && distance > 50 * mBadLocationNum) {
                                mBadLocationNum++;
                                return false;
                            }
                        }
                        // The multiplier is reset before the low-speed check, so a slow fix still
                        // clears earlier jump rejections.
                        mBadLocationNum = 1.0d;
                        double location_speed = (double) location.getSpeed();
                        // Fixes below 5 km/h add no distance: 1.2 m/s × 3.6 = 4.32 km/h returns
                        // false here.
                        if ((location_speed * 3.6d) < 5.0d) {
                            return false;
                        }

                        // The distance to the reference in km is added to the running total and
                        // stored back as a float.
                        delta = distance / 1000.0d;
                        object.put("delta", delta);
                    }
                    double totalKmTemp = presenter.getCacheDataModel().getTotalKm();
                    totalKmTemp += delta;
                    presenter.getCacheDataModel().setTotalKm((float) totalKmTemp);
                    object.put("km1", totalKmTemp);
                    int smartBoxId = presenter.getCacheDataModel().getSmartBoxId();
                    //dùng phần mềm cần tính tiền
                    if (smartBoxId == 6 || smartBoxId == 3) {
                        // The fare is calculated from the running total in metres with level 0 and
                        // posted to the meter display; the same money and km figures go into the
                        // payload.
                        if (MainApp.getInstance().checkEstimateMoneyWithGG(presenter.getCacheDataModel())) {
                            synchronized (mLock2) {
                                double totalMet = totalKmTemp * 1000;
                                int currentLevel = 0; //chưa xác định level
                                CalMoneyTaxi priceInfo = VindotcomUtils.calculatorMoneyFromDistance(totalMet, currentLevel, presenter.getCacheDataModel().getTaxiFare(), presenter.getCacheDataModel().getProvinceId());
                                double totalMoney = priceInfo.getTotalMoney();
                                SmartTaxiMetEvent smartTaxiMetEvent = new SmartTaxiMetEvent(String.format(Locale.US, "%.0f", totalMet), String.format(Locale.US, "%.0f", totalMoney), -1, -1, 1, (int) priceInfo.getPriceUnit(), false, (int) totalMoney);
                                EventBus.getDefault().post(smartTaxiMetEvent);

                                object.put("money_trip_box", totalMoney);
                                object.put("km_trip_box", totalKmTemp);

                            }
                        }
                    }
                } else {
                    object.put("km1", presenter.getCacheDataModel().getTotalKm());
                }
            } else {
                object.put("delta", 0);
                object.put("km1", 0);
            }
            // While disconnected the payload is stored and true is returned, so the caller still
            // promotes the fix; lastSendTime is not advanced in this case.
            if (!SocketManager.getInstance().isConnected()) {
                saveLocationBackup(object);
                return true;
            }
            // A server error of 0 triggers a flush of stored payloads; any other error, or a null
            // ack object, stores this payload for a later upload.
            SocketManager.getInstance().getSocket().emit("location", object, (Ack) os -> {
                JSONObject objectError = (JSONObject) os[0];
                if (objectError != null) {
                    int iError = StringUtils.optInt(objectError, "error", -1);
                    if (iError == 0) {
                        checkLocationBackup();
                    } else {
                        saveLocationBackup(object);
                        EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được."));
                    }
                } else {
                    saveLocationBackup(object);
                    EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được do rớt mạng."));
                }

            });
            lastSendTime = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            // A failure while building or emitting still stores what was built and reports true.
            saveLocationBackup(object);
            EventBus.getDefault().post(new SentLogEvent("location_error", "Gửi log vị trí không được: " + e + object + " " + location));
            return true;
        }
    }

    //Gửi dữ liệu sẵn sàng để bắt đầu nhận chuyến
    public void sendReady(boolean imReady) {
        // Sends the requested ready state, forcing it to false when a reference fix exists but the
        // provider is gone or has no last fix; the flag is only changed after the server acks.
        AppLogger.d("Send-Ready", "chuan bi du lieu goij socket: ");
        if (locationProvider == null && mGoodLocation != null) {
            imReady = false;
        }
        if (locationProvider != null && mGoodLocation != null) {
            Location locationProviderLast = locationProvider.getLastLocation();
            if (locationProviderLast == null) {
                imReady = false;
            }
        }
        // A final copy is needed because the ack lambda captures it after imReady may have been
        // reassigned.
        final boolean finalImReady = imReady;
        // Without a socket the UI gets error 1 and not-ready at once, and the shared flag is left
        // unchanged.
        if (!SocketManager.getInstance().isConnected()) {
            NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.error_network), "", null, this);
            sendAckToUI("1", false);
            return;
        }
        AppLogger.d(TAG, "DDDDD sendReady");
        JSONObject object = new JSONObject();
        try {
            if (imReady) {
                object.put("ready", "1");
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_ready), "", null, this);
            } else {
                object.put("ready", "0");
                NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
            }
            object.put("messageid", presenter.getCacheDataModel().getRequestId());
            object.put("bth_mac", presenter.getDataManager().getPreferStore().getBluetoothAddress());
            VindotcomUtils.buildSocketParams(object, presenter.getCacheDataModel());
            AppLogger.d("Send-Ready", "Bat dau goi Socket: ");
            presenter.sendLogReady(imReady);
            SocketManager.getInstance().getSocket().emit("taxi", object, (Ack) args -> {
                AppLogger.d("Send-Ready", "Nhan du lieu socket: ");
                JSONObject objectReceive = (JSONObject) args[0];
                if (objectReceive != null) {
                    String error = objectReceive.optString("error", "1");
                    // On success a position is sent straight away so the server has one for the
                    // driver just marked ready; a missing fix is only logged.
                    if (error.equals("0")) {
                        Location mLocation = mGoodLocation;
                        if (mLocation == null) {
                            mLocation = locationProvider.getLastLocation();
                            if (mLocation == null) {
                                EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng ko có vị trí"));
                            } else {
                                sendLog(mLocation, false);
                            }
                        } else {
                            sendLog(mLocation, false);
                        }

                        setImReady(finalImReady);

                        sendAckToUI(error, finalImReady);

                    } else {
                        EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng lỗi: " + objectReceive));
                        NotificationServiceManager.getInstance().updateNotifyStatus(getResources().getString(R.string.status_noready), "", null, this);
                        setImReady(false);
                        sendAckToUI("0", false);
                    }
                } else {
                    EventBus.getDefault().post(new SentLogEvent("error_location", "SendReady nhưng response null"));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned from onBind so a bound component in the same process can call the service directly.
     */
    public class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public LocationService getService() {
            return LocationService.this;
        }
    }

    /**
     * The handler token of a request's timeout. Handler compares tokens by identity, so the string
     * is interned and every post and removal for one id uses the same object.
     */
    private static String removeRequestToken(int requestId) {
        return (requestId + "RemoveRequest").intern();
    }

    /** The handler token of a continuation offer's timeout, interned as removeRequestToken's. */
    private static String tripContinuesToken(int tripId) {
        return (tripId + "TripContinues").intern();
    }

    /**
     * Handler task that expires a continuation offer: it removes the offer, tells the server with
     * a "delete2" receipt and posts a cancel event.
     */
    public class RemoveTripContinuesTask implements Runnable {
        public int tripId;

        public RemoveTripContinuesTask(int tripId) {
            this.tripId = tripId;
        }

        /**
         * Equality and hash use only the trip id, so two tasks for one trip compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return this.tripId == ((RemoveTripContinuesTask) obj).tripId;
        }

        @Override
        public int hashCode() {
            return this.tripId + 24059367;
        }

        @Override
        public void run() {
            TripContinueModel continuesRequest = new TripContinueModel();
            continuesRequest.setId(tripId);
            presenter.getCacheDataModel().deleteRequestsContinues(continuesRequest);
            SocketManager.getInstance().sendReceived(tripId, "delete2", "Delete by timeout", null);
            EventBus.getDefault().post(new TripContinueEvent(TripContinueEvent.TripContinueEnum.CANCEL_TRIP));
        }
    }

    /**
     * Handler task that expires a pending request at the time notifyTaxiRequest or authenSocket
     * scheduled it.
     */
    public class RemoveRequestTask implements Runnable {
        public int requestId;

        public RemoveRequestTask(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return this.requestId == ((RemoveRequestTask) obj).requestId;
        }

        @Override
        public int hashCode() {
            // Hash equals the request id, consistent with equals comparing only that id.
            return this.requestId;
        }

        @Override
        public void run() {
            // The expiry is applied only while the request status is 0 and no request has been
            // accepted; otherwise the task does nothing and the entry remains listed.
            if (presenter.getCacheDataModel().getRequestStatus() == 0 && presenter.getCacheDataModel().getRequestIdAccept() <= 0) {
                TaxiRequest taxiRequest = new TaxiRequest(this.requestId);
                synchronized (mLock) {
                    if (LocationService.requestList.contains(taxiRequest)) {
                        SocketManager.getInstance().sendReceived(this.requestId, "delete", "Delete by timeout", null);
                        LocationService.requestList.remove(taxiRequest);
                        // The beep stops once the list is empty, and the UI receives a "delete"
                        // event with empty status and message for the expired id.
                        if (LocationService.requestList == null || LocationService.requestList.size() <= 0) {
                            LocationService.stopAlertVibratorFrom(LocationService.this);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("messageid", this.requestId);
                        bundle.putString("status", "");
                        bundle.putString("message", "");
                        LocationService.sendUiMessageFrom(LocationService.this, "delete", bundle);
                    }
                }
            }
        }
    }
}
