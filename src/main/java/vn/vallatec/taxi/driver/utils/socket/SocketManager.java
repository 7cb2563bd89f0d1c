/*
 * A single shared Socket.IO connection links the driver app to its server. init builds the socket
 * with credentials and the URL from the data manager, registers every server-event handler and
 * connects, and off tears it all down. Incoming events are parsed from JSON and become listener
 * callbacks, EventBus posts, or service and activity starts, and many are acknowledged back
 * through sendReceived or event-specific emits. The static socket, the listener, the data manager
 * and startTime are set by init, cleared by off, and guarded by lock only inside those two
 * methods. Outgoing send methods read the data manager, so they rely on init having run.
 */
package vn.vallatec.taxi.driver.utils.socket;

import io.reactivex.schedulers.Schedulers;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.bluetooth.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxSmartTaxiMetParsing;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.models.events.ChatNotifyEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity;

/**
 * No constructor is declared, so the implicit public one exists, but getInstance hands out the
 * eagerly built instance. The socket is static, while listener, dataManager and startTime are per
 * instance.
 */
public class SocketManager {
    private static final String TAG = "SocketManager";
    /**
     * Created at class load, so getInstance needs no locking or null check.
     */
    private static final SocketManager instance = new SocketManager();
    /**
     * Null before init, after off and after a failed setup. Handlers read this field rather than a
     * captured local, so they see it change when off or a later init replaces it.
     */
    private static Socket socket;
    /**
     * Held by init and off only. getSocket, isConnected and the send methods read socket without
     * it.
     */
    private static final Object lock = new Object();

    /**
     * Replaced by every init call that gets past the 60-second throttle and nulled by off.
     * Handlers skip the callback when it is null but still do their other work, such as EventBus
     * posts.
     */
    private SocketManagerListener listener;
    /**
     * Supplies the socket URL, handshake credentials and cached trip state. The handlers and the
     * send methods dereference it, so it must be set by init before any of them run.
     */
    private DataManager dataManager;
    /**
     * Wall-clock millis of the last successful socket setup, or 0 after off. init ignores calls
     * made within 60,000 ms of it.
     */
    private long startTime = 0;

    /**
     * Used by the accept and serving handlers when the payload's alarm field equals 1.
     */
    private void alertVibrator() {
        BeepManager.getInstance().playBeepSoundAndVibrate();
    }

    /**
     * Reports a status code for a "chotCa" request back under the same event name. When there is
     * no connected socket the report is dropped silently, and JSON errors are only printed.
     */
    private void emitChotCa(int idRequest, int status) {
        try {
            if (socket != null && socket.connected()) {
                JSONObject jsonObject = new JSONObject();
                // Common fields from the cache model go in first, then the request id and status
                // keys.
                VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
                jsonObject.put("maBanTin", idRequest);
                jsonObject.put("status", status);

                socket.emit("chotCa", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SocketManager getInstance() {
        return instance;
    }

    /**
     * accept calls this whenever alarm is not 1, and serving calls it unconditionally before any
     * other check.
     */
    private void stopAlertVibrator() {
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }

    /**
     * Gửi thông điệp là đã nhận được bản tin
     */
    private void sendAckMessage(String messageId) {
        // Takes phone and taxi code from the prefer store, whereas sendReceived reads them from
        // the cache model. Any failure, including a null socket, is only logged, so chat:receive
        // carries on storing and showing the message either way.
        try {
            JSONObject json = new JSONObject();
            json.put("phone", dataManager.getPreferStore().getPhoneNumber());
            json.put("message_id", messageId);
            json.put("taxicode", dataManager.getPreferStore().getTaxiCode());
            VindotcomUtils.buildSocketParams(json, dataManager.getCacheDataModel());
            socket.emit("chat:receive:ack", json);
        } catch (Exception e) {
            AppLogger.d(TAG, "chat:receive:ack " + e);
        }
    }

    /**
     * May return null before init, after off or after a failed setup.
     */
    public Socket getSocket() {
        return socket;
    }

    /**
     * Steps run in this order: throttle check, take over listener and data manager, keep a live
     * connection, otherwise discard the old socket, build a new one, register handlers and
     * connect.
     */
    public void init(SocketManagerListener listener, DataManager dataManager) {
        synchronized (lock) {
            // Example: after a successful setup at 1,000,000 ms, a call at 1,030,000 returns here
            // and does not even replace the listener. A call at 1,060,000 proceeds.
            if (System.currentTimeMillis() - startTime < 60 * 1000) {
                return;
            }

            // Assigned before the connection check, so an already connected socket gets the new
            // listener and data manager without reconnecting.
            this.listener = listener;
            this.dataManager = dataManager;

            // A live socket is kept, so handler registration below happens only for a fresh
            // socket.
            if (isConnected()) {
                return;
            }
            // close ends the old connection, and off removes all of its handlers, so a stale
            // socket cannot call into the new listener.
            if (socket != null) {
                socket.close();
                socket.off();
            }
            socket = null;
            try {
                IO.Options options = new IO.Options();
                // Credentials travel in the handshake query and are read once here. Later changes
                // to the cache model take effect only with a new socket.
                options.query = "token=" + this.dataManager.getCacheDataModel().getAppId()
                        + "&phone=" + this.dataManager.getCacheDataModel().getDriverPhone()
                        + "&jwt=" + this.dataManager.getCacheDataModel().getAccessToken();
                options.forceNew = false;
                // Reconnection is left to the client with an effectively unlimited number of
                // attempts, so a dropped link does not need init to be called again.
                options.reconnectionAttempts = Integer.MAX_VALUE;
                options.reconnection = true;
                options.path = "/v1/socket.io";
                // Websocket-only transport on a custom path. The server must serve Socket.IO at
                // that path.
                options.transports = new String[]{"websocket"};

                socket = IO.socket(this.dataManager.getPreferStore().getSocketUrl(), options);

                // These lifecycle events are registered with empty handlers, so they have no
                // effect.
                socket.on("reconnect_attempt", args -> {
                });

                socket.on(Socket.EVENT_ERROR, args -> {
                });
                socket.on("reconnect", args -> {
                });
                socket.on("connect_error", args -> {
                });
                // Answers a server "ping" event with "pong" while the connection is up.
                socket.on("ping", args -> {
                    if (socket != null && socket.connected()) {
                        socket.emit("pong");
                    }
                });
                socket.on("connect_timeout", args -> {
                });
                // Reports a disconnect only when the socket is gone or no longer connected, and
                // passes true. off passes false, which lets the listener tell the two cases apart.
                socket.on(Socket.EVENT_DISCONNECT, args -> {
                    if (socket == null || !socket.connected())
                        if (this.listener != null)
                            this.listener.onSocketDisconnect(true);
                });
                socket.on(Socket.EVENT_CONNECT, args -> {
                    if (this.listener != null)
                        this.listener.onSocketConnect();
                });

                // Expects a JSONArray and forwards only its first object, with the flag false. A
                // wrong payload type or an empty array is caught and printed.
                socket.on("request2", args -> {
                    if (args != null && args.length > 0) {
                        try {
                            JSONArray args2 = (JSONArray) args[0];
                            JSONObject json = args2.getJSONObject(0);

                            if (this.listener != null)
                                this.listener.onSocketTripContinues(json, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Unlike request2, the payload is a single object, and the flag passed is true.
                socket.on("delete2", args -> {
                    if (args != null && args.length > 0) {
                        try {
                            JSONObject json = (JSONObject) args[0];
                            if (this.listener != null)
                                this.listener.onSocketTripContinues(json, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Offers are dropped while LocationService reports not ready or a trip is already
                // in progress. Otherwise each element of the array is handled on its own, and
                // continue skips just that element.
                socket.on("request", args -> {
                    try {
                        if (!LocationService.getImReady()) {
                            // Check in "busy" status
                            return;
                        }

                        if (this.dataManager.getCacheDataModel().getRequestStatus() > 0) {
                            // Taxi is on the way
                            return;
                        }

                        JSONArray datas = (JSONArray) args[0];

                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject item = datas.getJSONObject(i);
                            if (item == null)
                                continue;

                            // messageid defaults to 0 when absent.
                            int messageid = StringUtils.optInt(item, "messageid", 0);
                            String address = StringUtils.optString(item, "address");
                            String end_address = StringUtils.optString(item, "address_end");
                            String money = StringUtils.optString(item, "money");
                            String way = StringUtils.optString(item, "way");
                            String fullname = StringUtils.optString(item, "fullname");
                            String phone = StringUtils.optString(item, "phone");
                            double lat = StringUtils.optDouble(item, "lat");
                            double lng = StringUtils.optDouble(item, "lng");
                            double radius = StringUtils.optDouble(item, "radius");
                            String taxiname = StringUtils.optString(item, "type_name");
                            String payMethod = item.optString("payment_method_name");
                            // Defaults to 30 when the server omits interval.
                            int interval = StringUtils.optInt(item, "interval", 30);
                            long timeSent = item.optLong("time_sent");

                            // Replace "\n" to ", "
                            address = address.replaceAll("\n", ", ");

                            //calculate distance
                            Location myLocation = LocationService.getLastLocation();
                            // Without a last known location, both coordinates fall back to 0.
                            double myLat = myLocation !=null?myLocation.getLatitude():0;
                            double myLng =myLocation !=null? myLocation.getLongitude():0;

                            String txtDistance = "";
                            double distanceInMeter = 0;
                            try {
                                double distance = MapUtils.DistanceInMeter(myLat, myLng, lat, lng);
                                // Example: myLat 21.0, radius 2000 m, distance 3500 m, so the
                                // offer is skipped. With no location fix (myLat 0) or a radius of
                                // 0, offers are never filtered by distance.
                                if ((myLat > 0) && (radius > 0) && (distance > radius)) {
                                    // Distance to destination is farther than radius
                                    continue;
                                }
                                distanceInMeter = distance;
                                // Example: 1534.2 m gives "1.5 km" and 820.6 m gives "821 m".
                                // Locale.US keeps the decimal point a dot whatever the device
                                // locale.
                                if (distance >= 1000) {
                                    txtDistance = String.format(Locale.US, "%.1f", distance / 1000)
                                            + " km";
                                } else {
                                    txtDistance = String.format(Locale.US, "%.0f", distance) + " m";
                                }
                            } catch (Exception e) {
                                // If the distance calculation throws, the offer is still
                                // delivered, with empty text and a distance of 0.
                                txtDistance = "";
                                distanceInMeter = 0;
                            }

                            // Pauses any audio playback before the offer is handed on.
                            ExoPlayerManager.getInstance().pause();
                            TaxiRequest request = new TaxiRequest(
                                    messageid, fullname, phone,
                                    address, lat, lng, txtDistance);
                            request.address_end = end_address;
                            request.money = money;
                            request.way = way;
                            request.serviceTypeName = taxiname;
                            request.interval = interval;
                            // request_sent is the local receive time, while the server's time_sent
                            // goes to the listener separately.
                            request.request_sent = System.currentTimeMillis();
                            request.paymentMethodName = payMethod;

                            // Acknowledges receipt before the listener runs, with notes such as
                            // "interval = 30, time_sent = 0".
                            sendReceived(messageid, "request", "interval = " + interval + ", time_sent = " + timeSent, null);

                            // Persisted to the prefer store before the listener is notified.
                            this.dataManager.getPreferStore().storeRequestListByCrash(request);

                            if (this.listener != null) {
                                this.listener.onSocketReceiverRequest(request, radius, interval, timeSent,distanceInMeter);
                            }
                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, e);
                    }

                });

                // Cancellation of an offer. status defaults to "0" and is passed on as a string
                // along with the message.
                socket.on("delete", args -> {
                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;
                    int messageId = StringUtils.optInt(item, "messageid", 0);
                    TaxiRequest request = new TaxiRequest(messageId);
                    String error = StringUtils.optString(item, "status", "0");
                    String message = StringUtils.optString(item, "message");
                    if (this.listener != null)
                        this.listener.onSocketRequestDeleted(request, error, message);
                });

                // With error 0 and a non-empty data array, the event is dropped unless the first
                // entry's location_id is positive and equals the cached location order id. A
                // missing id gives -1 and is dropped. A data value that is not an array throws and
                // returns. Any other case is posted with status_event 12.
                socket.on("order:location:cancel", args -> {
                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    // The raw data is also read as a string, and that string is what the event
                    // carries.
                    String data = StringUtils.optString(item, "data");
                    int error = StringUtils.optInt(item, "error", 0);
                    String message = StringUtils.optString(item, "message");
                    if (error == 0) {
                        try {
                            JSONArray dataArr = item.getJSONArray("data");
                            if (dataArr.length() > 0) {
                                int location_order_id = StringUtils.optInt(dataArr.getJSONObject(0), "location_id", -1);
                                if (location_order_id <= 0 || location_order_id != this.dataManager.getCacheDataModel().getLocationOrderId())
                                    return;
                            }
                        } catch (Exception e) {
                            return;
                        }
                    }
                    TaxiEvent taxiEvent = new TaxiEvent();
                    taxiEvent.status_event = 12;
                    taxiEvent.message = message;
                    taxiEvent.setError(error);
                    taxiEvent.setData(data);

                    EventBus.getDefault().post(taxiEvent);
                });

                socket.on("order:change:number", args -> {
                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    String data = StringUtils.optString(item, "data");
                    int error = StringUtils.optInt(item, "error", 0);
                    String message = StringUtils.optString(item, "message");
                    TaxiEvent taxiEvent = new TaxiEvent();
                    // Same relay as above but with status_event 11, and no location-order filter.
                    taxiEvent.status_event = 11;
                    taxiEvent.message = message;
                    taxiEvent.setError(error);
                    taxiEvent.setData(data);

                    EventBus.getDefault().post(taxiEvent);
                });

                socket.on("order:update", args -> {
                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    String data = StringUtils.optString(item, "data");
                    int error = StringUtils.optInt(item, "error", 0);
                    String message = StringUtils.optString(item, "message");
                    TaxiEvent taxiEvent = new TaxiEvent();
                    // Same relay with status_event 22.
                    taxiEvent.status_event = 22;
                    taxiEvent.message = message;
                    taxiEvent.setError(error);
                    taxiEvent.setData(data);

                    EventBus.getDefault().post(taxiEvent);
                });

                socket.on("client:destination", args -> {
                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    String data = StringUtils.optString(item, "data");
                    // Only the data string is forwarded, wrapped in a TripServingEvent with code
                    // 13.
                    EventBus.getDefault().post(new TripServingEvent(13, data));
                });

                socket.on("accept", args -> {
                    // The pending offer list is cleared even when the driver is busy and the event
                    // is ignored.
                    LocationService.requestList.clear();

                    if (!LocationService.getImReady()) {
                        // Check in "busy" status
                        return;
                    }
                    // Current request and location order are cleared before the payload is read,
                    // so a null payload still leaves them cleared.
                    this.dataManager.getCacheDataModel().clearCurrentRequest();
                    this.dataManager.getCacheDataModel().clearLocationOrder();

                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    int messageid = item.optInt("messageid", 0);
                    // The request id is cached and acknowledged before the remaining fields are
                    // parsed.
                    this.dataManager.getCacheDataModel().setRequestId(messageid);
                    sendReceived(messageid, "accept", null, null);

                    String fullname = StringUtils.optString(item, "fullname");
                    String avatar = StringUtils.optString(item, "avatar");
                    String phone = StringUtils.optString(item, "phone");
                    String address = StringUtils.optString(item, "address");
                    String taxiname = StringUtils.optString(item, "type_name");
                    String notice = StringUtils.optString(item, "notice");
                    double lat = StringUtils.optDouble(item, "lat", 0);
                    double lng = StringUtils.optDouble(item, "lng", 0);
                    // app_calculate defaults to 0 when absent.
                    int acceptApp = StringUtils.optInt(item, "app_calculate", 0);

                    // Replace "\n" to ", "
                    address = address.replaceAll("\n", ", ");

                    TaxiAcceptModel model = new TaxiAcceptModel(messageid, address, notice, fullname, phone,
                            avatar, lat, lng, taxiname, acceptApp);

                    int alarm = StringUtils.optInt(item, "alarm", 0);
                    if (alarm == 1) {
                        alertVibrator();
                    } else {
                        stopAlertVibrator();
                    }

                    //Firebase
                    String fcmClientToken = StringUtils.optString(item, "fcm_client_token");
                    if (this.listener != null)
                        this.listener.onSocketRequestAccept(String.valueOf(messageid), lat, lng, fcmClientToken);

                    // When the home screen is not active, ChatHeadService is started with type 1
                    // and the parsed model is not used. Otherwise the model goes to the home
                    // screen as a TripHomeEvent with code 1.
                    if (!MainApp.isHomeActive) {
                        Context applicationContext = MainApp.getInstance().getApplicationContext();
                        Intent intent = new Intent(applicationContext, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 1);
                        VindotcomUtils.startService(applicationContext, intent);
                    } else {
                        EventBus.getDefault().post(new TripHomeEvent(
                                1, model));
                    }
                });

                socket.on("serving", args -> {
                    // As in accept, pending offers are cleared before any check.
                    LocationService.requestList.clear();

                    // A trip is adopted only when no request id is cached. Unlike accept, this
                    // handler never clears the current request itself.
                    if (dataManager.getCacheDataModel().getRequestId() > 0) {
                        // Ignore when a request is already set
                        return;
                    }

                    stopAlertVibrator();

                    // The whole restore runs only when the driver is ready. Otherwise nothing
                    // beyond the clears above happens.
                    if (LocationService.getImReady()) {
                        this.dataManager.getCacheDataModel().clearLocationOrder();

                        JSONObject item = (JSONObject) args[0];
                        if (item == null)
                            return;

                        int messageid = item.optInt("messageid", 0);
                        String status = StringUtils.optString(item, "status", "0");
                        dataManager.getCacheDataModel().setRequestId(messageid);
                        sendReceived(messageid, "serving", null, null);

                        // Total km is restored only for positive values, so a missing field keeps
                        // the cached total.
                        double restore_km = StringUtils.optDouble(item, "restore_km", 0);
                        if (restore_km > 0) {
                            dataManager.getCacheDataModel().setTotalKm((float) restore_km);
                        }
                        int acceptApp = StringUtils.optInt(item, "app_calculate", 0);
                        double distance = StringUtils.optDouble(item, "distance", 0);
                        int alarm = StringUtils.optInt(item, "alarm", 0);

                        if (alarm == 1) {
                            alertVibrator();
                        }

                        if (this.listener != null)
                            this.listener.onSocketRequestServing(acceptApp, distance, status);

                        // Example: status "3" gives event code 3. Any other value, such as "1" or
                        // the default "0", gives 2 and also caches payment_status, which defaults
                        // to 0.
                        int status_event;
                        if (status.equals("3")) {
                            status_event = 3;
                        } else {
                            status_event = 2;
                            int payment_status = StringUtils.optInt(item, "payment_status", 0);
                            dataManager.getCacheDataModel().setRequestPaymentStatus(payment_status);
                        }

                        Context applicationContext = MainApp.getInstance().getApplicationContext();
                        // Same routing as accept, but the TripHomeEvent carries no model.
                        if (!MainApp.isHomeActive) {
                            Intent intent = new Intent(applicationContext, ChatHeadService.class);
                            intent.putExtra("ChatHeadService:type", 1);
                            VindotcomUtils.startService(applicationContext, intent);
                        } else {
                            EventBus.getDefault().post(new TripHomeEvent(
                                    status_event, null));
                        }
                    }
                });

                socket.on("notification", args -> {
                    if (!LocationService.getImReady()) {
                        // Check in "busy" status
                        return;
                    }

                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    String message = StringUtils.optString(item, "message");
                    // The exact text "taxi connected" is filtered out. Every other message goes to
                    // the listener.
                    if (!message.equals("taxi connected") && this.listener != null)
                        this.listener.onSocketNotification(message);
                });

                socket.on("message", args -> {
                    if (!LocationService.getImReady()) {
                        // Check in "busy" status
                        return;
                    }

                    JSONObject item = (JSONObject) args[0];
                    if (item == null)
                        return;

                    String content = StringUtils.optString(item, "content");
                    // An empty content does nothing. Otherwise the phone vibrates, ChatHeadService
                    // is started with type 2 and the content, and an open InvoiceActivity also
                    // gets a PaymentInvoiceEvent.
                    if (!StringUtils.isEmpty(content)) {
                        Context applicationContext = MainApp.getInstance().getApplicationContext();
                        VibratorUtils.alertVibrator();
                        Intent intent = new Intent(applicationContext, ChatHeadService.class);
                        intent.putExtra("ChatHeadService:type", 2);
                        intent.putExtra("ChatHeadService:content", content);
                        VindotcomUtils.startService(applicationContext, intent);

                        if (MainApp.getInstance().getCurrentActivity() instanceof InvoiceActivity) {
                            EventBus.getDefault().post(new PaymentInvoiceEvent());
                        }
                    }
                });

                socket.on("updateFare", args -> {
                    if (args != null && args.length > 0) {
                        JSONObject json = (JSONObject) args[0];
                        if (json == null) {
                            return;
                        }
                        final int idrequest = StringUtils.optInt(json, "mabantin", -1);
                        // Both fields default to -1 when missing.
                        final int hesoxung = StringUtils.optInt(json, "hesoxung", -1);

                        // Xac nhan voi server
                        try {
                            // Confirms with status "1" as a string. The listener is notified below
                            // even if the socket is down or the emit throws.
                            if (socket != null && socket.connected()) {
                                JSONObject object = new JSONObject();
                                VindotcomUtils.buildSocketParams(object, this.dataManager.getCacheDataModel());

                                object.put("maBanTin", idrequest);
                                object.put("status", "1");
                                socket.emit("successFare", object);
                            }
                        } catch (Exception ignored) {

                        }
                        if (this.listener != null)
                            this.listener.onSocketUpdateFare(hesoxung);
                    }
                });

                socket.on("chotCa", args -> {
                    if (args != null && args.length > 0) {
                        final JSONObject json = (JSONObject) args[0];
                        if (json == null) {
                            return;
                        }
                        // The request is always answered with status 1 first, and the raw payload
                        // is cached for the box. Further reports are sent only for smartbox ids 1,
                        // 8 and 2, and other ids get nothing after status 1.
                        final int idrequest = StringUtils.optInt(json, "mabantin", -1);
                        final String bluetoothName = StringUtils.optString(json, "bluetoothName");
                        emitChotCa(idrequest, 1);
                        this.dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox(json.toString());
                        int smartboxId = this.dataManager.getCacheDataModel().getSmartBoxId();
                        int doneStatus = 2;
                        // Within those ids: with no request id cached the reply is 2. Otherwise it
                        // is 4 when the factory is null or its state is not 3, 5 when the names
                        // differ, and 3 after the command has been sent.
                        if (smartboxId == 1 || smartboxId == 8 || smartboxId == 2) {
                            if (this.dataManager.getCacheDataModel().getRequestId() > 0) {
                                BluetoothServiceFactory bluetoothServiceFactory = BluetoothServiceFactory.getInstance();
                                if (bluetoothServiceFactory == null) {
                                    //chưa kết nối hộp
                                    emitChotCa(idrequest, 4);
                                    return;
                                }
                                int state = bluetoothServiceFactory.getState();
                                if (state != 3) {
                                    //chưa kết nối hộp
                                    emitChotCa(idrequest, 4);
                                    return;
                                }
                                // check xem hop nay co phai la hop lai chuyen khong
                                String addressRealBox = bluetoothServiceFactory.getBluetoothName().replaceAll("(\\r|\\n)", "");
                            /*
                            Nếu là lái khác
                             */
                                if (!bluetoothName.equals(addressRealBox)) {
                                    emitChotCa(idrequest, 5);
                                    return;
                                }

                                bluetoothServiceFactory.sendData(BlackBoxSmartTaxiMetParsing.cmdChotCa());
                                // 3 once the command has been sent to the box
                                doneStatus = 3;
                            }
                            //Done
                            emitChotCa(idrequest, doneStatus);
                        }
                    }
                });

                socket.on("logout", args -> {
                    // Posts status_event 21 first, then notifies the listener.
                    TaxiEvent taxiEvent = new TaxiEvent();
                    taxiEvent.status_event = 21;
                    EventBus.getDefault().post(taxiEvent);
                    if (this.listener != null)
                        this.listener.onSocketEventLogout();
                });

                socket.on("heatmap", args -> {
                    // An event is always posted. The list is empty when the payload is null, when
                    // error is not 0 (a missing error counts as -1) or when data is missing or
                    // empty.
                    HeatMapEvent heatMapEvent = new HeatMapEvent();
                    JSONObject data = (JSONObject) args[0];
                    ArrayList<LatLng> heatData = new ArrayList<>();
                    if (data != null) {
                        int error = StringUtils.optInt(data, "error", -1);
                        if (error == 0) {
                            JSONArray datas = data.optJSONArray("data");
                            if (datas != null && datas.length() > 0) {
                                for (int i = 0, size = datas.length(); i < size; i++) {
                                    JSONObject item = datas.optJSONObject(i);
                                    if (item != null) {
                                        // A missing lat or lng becomes 0, so a malformed item
                                        // still yields a point rather than being skipped.
                                        double lat = item.optDouble("lat", 0);
                                        double lng = item.optDouble("lng", 0);
                                        heatData.add(new LatLng(lat, lng));
                                    }
                                }
                            }
                        }
                    }
                    heatMapEvent.heatData = heatData;
                    EventBus.getDefault().post(heatMapEvent);
                });
                socket.on("resettransaction", args -> {
                    // Clears the current request and starts ChatHeadService with type 1 whether or
                    // not the home screen is active.
                    this.dataManager.getCacheDataModel().clearCurrentRequest();
                    Context applicationContext = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(applicationContext, ChatHeadService.class);
                    intent.putExtra("ChatHeadService:type", 1);
                    VindotcomUtils.startService(applicationContext, intent);
                });
                socket.on("restart", args -> {
                    Context applicationContext = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(applicationContext, NotificationProcessActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("restart", true);
                    applicationContext.startActivity(intent);

                });
                socket.on("chat:receive", args -> {
                    if (args != null && args.length > 0) {
                        AppLogger.e(TAG, " jdoechat:receive", args[0].toString());
                        JSONObject json = (JSONObject) args[0];
                        if (json == null) {
                            return;
                        }
                        // The ack goes out with message_id before the rest is parsed, so it is
                        // sent even if later parsing or storage fails.
                        String messageId = StringUtils.optString(json, "message_id");
                        sendAckMessage(messageId);
                        try {
                            String message = StringUtils.optString(json, "message");
                            String messageEn = StringUtils.optString(json, "message_en");
                            int type = StringUtils.optInt(json, ("type"));
                            String lang = StringUtils.optString(json, "lang");
                            int requestId = StringUtils.optInt(json, "request_id", 0);
                            String from = StringUtils.optString(json, "from");
                            String to = StringUtils.optString(json, "to");
                            long timeSent = StringUtils.optLong(json, "time_sent", 0);
                            // A missing or zero time_sent is replaced with the local clock.
                            if (timeSent == 0) {
                                timeSent = System.currentTimeMillis();
                            }

                            ChatMessageModel model = new ChatMessageModel(messageId, from, to, message, messageEn,
                                    type, lang, timeSent, String.valueOf(requestId), "", false);
                            //luu db
                            this.dataManager.getDBStore().insert(model).subscribeOn(Schedulers.io()).subscribe();

                            EventBus.getDefault().post(new ChatEvent(model));

                            // Show dialog khi không ở màn Chat
                            if (!(MainApp.getInstance().getCurrentActivity() instanceof ChatActivity)) {
                                this.dataManager.getPreferStore().setChatUnreadNum(requestId,
                                        this.dataManager.getPreferStore().getChatUnreadNum(requestId) + 1);

                                String locale = this.dataManager.getCacheDataModel().getLanguage();
                                // Example: with locale "vi", an empty message and messageEn
                                // "Hello", "Hello" is shown. Any other locale prefers messageEn
                                // and falls back to message when it is empty.
                                String msgView = ("vi".equals(locale)) ? StringUtils.isEmpty(message) ? messageEn : message :
                                        StringUtils.isEmpty(messageEn) ? message : messageEn;

                                // The popup service starts only while some activity is current.
                                if (MainApp.getInstance().getCurrentActivity() != null) {
                                    Context applicationContext = MainApp.getInstance().getApplicationContext();
                                    Intent intent = new Intent(applicationContext, ChatPopupService.class);
                                    intent.putExtra("CHAT_MESSAGE_TITLE", "Tin nh\u0103\u0301n t\u01b0\u0300 kha\u0301ch ha\u0300ng " + this.dataManager.getCacheDataModel().getClientName());
                                    intent.putExtra("CHAT_MESSAGE_CONTENT", msgView);
                                    VindotcomUtils.startService(applicationContext, intent);
                                }
                                //notify lai cho man hinh chapo

                                if (MainApp.getInstance().getCurrentActivity() instanceof TaxiAcceptActivity) {
                                    EventBus.getDefault().post(new ChatNotifyEvent());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // connect is called only after every handler is registered, so no early event
                // finds its handler missing.
                socket.connect();
            } catch (Exception e) {
                // Any failure during setup tears down through off, which also notifies the old
                // listener with false.
                off();
                return;
            }

            // Reached only after a successful setup. A failed setup returns above, leaving
            // startTime at 0 as off() set it, so the next init runs at once.
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Reads socket without the lock, so the answer can change right after it returns.
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Notifies the listener with false before anything is cleared, then discards the socket and
     * its handlers. Resetting startTime to 0 lets the next init run at once.
     */
    public void off() {
        synchronized (lock) {
            if (listener != null) {
                listener.onSocketDisconnect(false);
            }
            if (socket != null) {
                socket.close();
                socket.off();
            }
            listener = null;
            dataManager = null;
            socket = null;
            startTime = 0;
        }
    }

    /**
     * Throws NetworkErrorException when not connected. Otherwise it emits the finish for the
     * cached request id and clears the current request locally without waiting for any server
     * reply.
     */
    public void sendFinished() throws NetworkErrorException, JSONException {
        // ON SOCKET
        if (!isConnected())
            throw new NetworkErrorException();

        final JSONObject lastData = new JSONObject();
        lastData.put("messageid", dataManager.getCacheDataModel().getRequestId());
        VindotcomUtils.buildSocketParams(lastData, dataManager.getCacheDataModel());
        socket.emit("driver:finish", lastData);

        dataManager.getCacheDataModel().clearCurrentRequest();
    }

    /**
     * When not connected, the error callback gets an empty string and nothing is sent. The
     * listener parameter shadows the field, so callbacks go only to the caller's object.
     */
    public void sendMessageChat(ChatMessageModel model, ChatSocketResponseListener listener) {
        // ON SOCKET
        if (!isConnected()) {
            listener.onErrorResponseSocket("");
            return;
        }
        final JSONObject lastData = new JSONObject();
        try {
            // A JSON exception while filling fields is only printed, so the message is sent with
            // whatever keys were already added.
            lastData.put("user_type", 2);
            lastData.put("from", model.senderId);
            lastData.put("to", model.receiveId);
            lastData.put("message", model.message);
            lastData.put("message_en", model.messageEn);
            lastData.put("type", model.type);
            lastData.put("lang", model.lang);
            lastData.put("request_id", model.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ack's first data entry supplies message_id and time_sent. The model is updated in
        // place, and time is replaced only when time_sent is positive, before the success
        // callback. A parse failure is printed and neither callback runs.
        socket.emit("chat:send", lastData, (Ack) args -> {
            if (args != null && args.length != 0) {
                try {
                    JSONObject jsonObject = (JSONObject) args[0];
                    JSONArray arrayResponse = jsonObject.getJSONArray("data");
                    JSONObject responseSocket = arrayResponse.getJSONObject(0);
                    long timeSent = StringUtils.optLong(responseSocket, "time_sent", 0);
                    model.messageId = responseSocket.optString("message_id");
                    if (timeSent > 0) {
                        model.time = timeSent;
                    }
                    listener.onSuccessResponseSocket(model, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty ack is reported as an error with an empty string.
                listener.onErrorResponseSocket("");
            }
        });
    }

    /**
     * Silently does nothing without a connected socket. Null notes, type or cancel values are left
     * out of the payload, and phone and taxi code come from the cache model.
     */
    public void sendReceived(int messageId, String pushTag, String scount, String acknownledge) {
        if (socket == null || !socket.connected())
            return;
        try {
            final JSONObject lastData = new JSONObject();
            lastData.put("phone", dataManager.getCacheDataModel().getDriverPhone());
            lastData.put("messageid", messageId);
            if (scount != null)
                lastData.put("notes", scount);
            lastData.put("taxicode", dataManager.getCacheDataModel().getTaxiCode());
            if (pushTag != null) {
                lastData.put("type", pushTag);
            }
            if (acknownledge != null) {
                lastData.put("cancel", acknownledge);
            }

            VindotcomUtils.buildSocketParams(lastData, dataManager.getCacheDataModel());

            socket.emit("driver:received", lastData);
        } catch (Exception e) {
            AppLogger.d(TAG, "sendReceived " + e);
        }
    }

    /**
     * Like sendFinished it throws when not connected, but it also sends the taxi code and leaves
     * the cached request untouched.
     */
    public void sendReset() throws NetworkErrorException, JSONException {
        // ON SOCKET
        if (!isConnected())
            throw new NetworkErrorException();
        final JSONObject data = new JSONObject();
        data.put("messageid", dataManager.getCacheDataModel().getRequestId());
        data.put("taxicode", dataManager.getCacheDataModel().getTaxiCode());
        VindotcomUtils.buildSocketParams(data, dataManager.getCacheDataModel());
        socket.emit("driver:reset", data);
    }
}
