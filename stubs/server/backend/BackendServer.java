// Backend stand-in (stubs/server, test scope): a small working replacement of the taxi company's
// backend (HTTP API and socket.io server) that the app reaches through its settings
// (R.string.URL_TAXI_API / URL_SIGN_UP_API, then url_api and url_socket from the answers).
// Not part of the app; it only speaks the app's protocol. Tests start it in-process and use the
// methods below to act as dispatcher and passenger; main runs it alone.
package backend;

import static backend.Store.i;
import static backend.Store.m;
import static backend.Store.s;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int HTTP_PORT = 8765;
    public static final int SOCKET_PORT = 8766;

    private Store store;
    private SocketHub hub;
    private HttpApi api;
    private HttpServer http;

    /** Starts both servers on a fresh store seeded from /backend/seed.json. */
    public synchronized BackendServer start(int httpPort, int socketPort) throws Exception {
        store = new Store("http://localhost:" + httpPort + "/", "http://localhost:" + socketPort);
        hub = new SocketHub(store, socketPort);
        api = new HttpApi(store, hub);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/", api);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        hub.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
        if (hub != null) {
            hub.stop();
            hub = null;
        }
    }

    /** Runs the stand-in alone: ports from the arguments (HTTP, socket.io) or 8765 and 8766. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : HTTP_PORT;
        int socketPort = args.length > 1 ? Integer.parseInt(args[1]) : SOCKET_PORT;
        BackendServer server = new BackendServer().start(httpPort, socketPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[backend] HTTP API on " + server.apiUrl() + ", socket.io on " + server.socketUrl()
                + "/v1/socket.io; drivers: 0901234567 / 123456, 0907654321 / 654321, 0903456789 / 123456; OTPs are printed here.");
        Thread.currentThread().join();
    }

    public String apiUrl() {
        return store.apiUrl;
    }

    public String socketUrl() {
        return store.socketUrl;
    }

    private Map<String, Object> driver(String phone) {
        Map<String, Object> d = store.driverByPhone(phone);
        if (d == null) throw new IllegalArgumentException("no driver with phone " + phone);
        return d;
    }

    private Map<String, Object> trip(int id) {
        Map<String, Object> t = store.trip(id);
        if (t == null) throw new IllegalArgumentException("no trip " + id);
        return t;
    }

    private static Map<String, Object> copy(Map<String, Object> map) {
        return Store.GSON.fromJson(Store.GSON.toJson(map), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }

    // ---------------------------------------------------------------- accounts

    /** The last OTP sent by SMS to the phone (forgotten password or partner sign-up), or null. */
    public String lastOtp(String phone) {
        synchronized (store) {
            String[] forgot = store.otps.get("forgot:" + phone), reg = store.otps.get("reg:" + phone);
            String[] last = forgot == null ? reg : reg == null ? forgot : Long.parseLong(forgot[1]) >= Long.parseLong(reg[1]) ? forgot : reg;
            return last == null ? null : last[0];
        }
    }

    /** Changes a setting of the company (seed.json "company", e.g. id, module_list) for the next sign-in. */
    public void companySetting(String key, Object value) {
        synchronized (store) {
            store.company.put(key, value);
        }
    }

    /** Issues a session token for the driver, as a successful driver/login_by_phone does. */
    public String login(String phone) {
        synchronized (store) {
            return store.issueToken(driver(phone));
        }
    }

    /** A copy of the driver's record (balances, taxi code, ready flag, token, current_trip ...). */
    public Map<String, Object> driverState(String phone) {
        synchronized (store) {
            return copy(driver(phone));
        }
    }

    /**
     * Fits the driver's taxi with a meter box: its smartbox id (the app's box types: 1 SmartTaxiMet,
     * 2/7 ODB, 3/6 fare estimated in the app, 4 LGB, 5 five-button, 8 HBX), whether the box is the
     * taxi's clock (use_clock) and whether the driver may rename the box (resetbluetoothname).
     */
    public void fitSmartBox(String phone, int smartBoxId, boolean useClock, boolean renameAllowed) {
        synchronized (store) {
            Map<String, Object> d = driver(phone);
            d.put("smartbox_id", smartBoxId);
            d.put("use_clock", useClock ? 1 : 0);
            d.put("rename_bth", renameAllowed ? 1 : 0);
        }
    }

    /** The session tokens of the driver expire (no socket event): its next call is answered 401. */
    public void expireSession(String phone) {
        synchronized (store) {
            store.revokeTokens(driver(phone));
        }
    }

    /** A copy of the partner registration of the phone (password, invitation code, image URLs ...), or null. */
    public Map<String, Object> registration(String phone) {
        synchronized (store) {
            Map<String, Object> reg = store.registrationByPhone(phone);
            return reg == null ? null : copy(reg);
        }
    }

    /** The box the driver connected last, as the app's driver/bluetooth_name/update stores it. */
    public void registerBox(String phone, String bluetoothName, String bluetoothMac) {
        synchronized (store) {
            driver(phone).put("bth_name", bluetoothName);
            driver(phone).put("bth_mac", bluetoothMac);
        }
    }

    /** While set, the driver's location reports are answered with an error (the server could not take them). */
    public void refuseLocations(String phone, boolean refuse) {
        synchronized (store) {
            driver(phone).put("refuse_location", refuse);
        }
    }

    public boolean isConnected(String phone) {
        synchronized (store) {
            return hub.isConnected(driver(phone));
        }
    }

    public boolean isReady(String phone) {
        synchronized (store) {
            return hub.isConnected(driver(phone)) && Boolean.TRUE.equals(driver(phone).get("ready"));
        }
    }

    // ---------------------------------------------------------------- dispatcher and passenger

    /**
     * A passenger's request reaches the ready drivers (socket request). Fields (all optional):
     * fullname, phone, client_id, address, lat, lng, address_end, lat_end, lng_end, money_estimate,
     * app_calculate, payment_method_id, notice, type_name, enable_2way, money_trip (a fare fixed
     * beforehand), sys_tot (the taxi reports its meter fare with a photo), widget_id. Returns the
     * request id.
     */
    public int dispatchRequest(Map<String, Object> request) {
        synchronized (store) {
            Map<String, Object> t = store.newTrip(new LinkedHashMap<>(request));
            hub.dispatch(t);
            return i(t, "request_id");
        }
    }

    /** A request from the seed passenger at the given pick-up point, without destination. */
    public int dispatchRequest(String address, double lat, double lng) {
        return dispatchRequest(m("address", address, "lat", lat, "lng", lng));
    }

    /**
     * The driver already carries a passenger of a request from the given pick-up point (accepted
     * and picked up: status 2), as when the app starts again in the middle of a trip. Returns the
     * request id.
     */
    public int tripUnderWay(String phone, String address, double lat, double lng) {
        synchronized (store) {
            Map<String, Object> t = store.newTrip(m("address", address, "lat", lat, "lng", lng));
            hub.assign(t, driver(phone));
            t.put("status", 2);
            t.put("time_up", System.currentTimeMillis());
            return i(t, "request_id");
        }
    }

    /** Phones of the drivers a new request would reach now. */
    public List<String> readyDrivers() {
        synchronized (store) {
            List<String> phones = new ArrayList<>();
            for (Map<String, Object> d : hub.readyDrivers()) phones.add(s(d, "phone"));
            return phones;
        }
    }

    /**
     * A finished trip of the driver, made days ago at the hour and paid with the method, as the
     * seed's trips are (fields as in seed.json "trips", e.g. address, money_trip). Returns its id.
     */
    public int pastTrip(String phone, int daysAgo, int hour, int paymentMethodId, Map<String, Object> fields) {
        synchronized (store) {
            Map<String, Object> spec = new LinkedHashMap<>(fields);
            spec.putAll(m("driver_id", i(driver(phone), "driver_id"), "days_ago", daysAgo, "hour", hour,
                    "payment_method_id", paymentMethodId));
            return i(store.seedTrip(spec), "request_id");
        }
    }

    /** The passenger cancels: a pending request is withdrawn, an accepted trip is cancelled (socket delete, status 4). */
    public boolean cancelByPassenger(int requestId, String message) {
        synchronized (store) {
            return hub.cancelByPassenger(trip(requestId), message);
        }
    }

    /** Offers a continuation trip (socket request2) to the driver; returns its request id. */
    public int offerContinuation(String phone, Map<String, Object> request) {
        synchronized (store) {
            Map<String, Object> t = store.newTrip(new LinkedHashMap<>(request));
            hub.offerContinuation(t, driver(phone));
            return i(t, "request_id");
        }
    }

    /** The passenger pays what the driver asked for (QR code, passenger app, card): the trip becomes paid. */
    public boolean passengerPays(int requestId) {
        synchronized (store) {
            Map<String, Object> t = trip(requestId);
            if (i(t, "payment_status") == 1 || i(t, "driver_id") == 0) return false;
            Object pending = t.get("pending_payment");
            int method = pending instanceof Map ? i(Store.obj(t, "pending_payment"), "method_id") : 4;
            store.pay(t, store.driverById(i(t, "driver_id")), store.billing(method) != null ? method : 4);
            return true;
        }
    }

    /** The passenger writes to the driver (socket chat:receive); returns the message id. */
    public String passengerChat(int requestId, String text) {
        synchronized (store) {
            return s(hub.passengerChat(trip(requestId), text), "message_id");
        }
    }

    /** The passenger sets a new destination while being driven (socket client:destination). */
    public boolean passengerDestination(int requestId, String address, double lat, double lng) {
        synchronized (store) {
            Map<String, Object> t = trip(requestId);
            t.putAll(m("address_end", address, "lat_end", lat, "lng_end", lng));
            return hub.push(store.driverById(i(t, "driver_id")), "client:destination",
                    m("data", List.of(m("address", address, "lat", lat, "lng", lng))));
        }
    }

    /** The payment provider confirms a wallet top-up (the pay page itself only shows the order's result). */
    public boolean completeTopup(String orderId) {
        synchronized (store) {
            return api.completeTopup(orderId);
        }
    }

    /** A copy of the trip as stored (status 0 pending, 1 accepted, 2 serving, 3 finished, 4 cancelled, 5 expired). */
    public Map<String, Object> tripState(int requestId) {
        synchronized (store) {
            return copy(trip(requestId));
        }
    }

    /** The trip as the app reads it from request/detail/status. */
    public Map<String, Object> tripDetail(int requestId) {
        synchronized (store) {
            return copy(api.tripDetail(trip(requestId)));
        }
    }

    public List<Map<String, Object>> chat(int requestId) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : store.chats) if (s(c, "request_id").equals(String.valueOf(requestId))) out.add(copy(c));
            return out;
        }
    }

    /** What the app sent that has no other effect: kind is e.g. report, feedback, alimap, write-log, driver:received. */
    public List<Map<String, Object>> records(String kind) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : store.records) if (kind == null || kind.equals(s(r, "kind"))) out.add(copy(r));
            return out;
        }
    }

    // ---------------------------------------------------------------- operator pushes

    /** Sends any event to the driver's socket; false when the driver is not connected. */
    public boolean push(String phone, String event, Object payload) {
        synchronized (store) {
            return payload == null ? hub.push(driver(phone), event) : hub.push(driver(phone), event, payload);
        }
    }

    /** Text of the driver's foreground notification (socket notification). */
    public boolean notification(String phone, String message) {
        return push(phone, "notification", m("message", message));
    }

    /** Operator message shown as a chat head (socket message). */
    public boolean operatorMessage(String phone, String content) {
        return push(phone, "message", m("content", content));
    }

    /** New fare table for the meter (socket updateFare). */
    public boolean updateFare(String phone, int coefficient) {
        return push(phone, "updateFare", m("mabantin", (int) (System.currentTimeMillis() / 1000 % 100000), "hesoxung", coefficient));
    }

    /** Shift closing (socket chotCa). */
    public boolean closeShift(String phone, String bluetoothName) {
        return push(phone, "chotCa", m("mabantin", (int) (System.currentTimeMillis() / 1000 % 100000), "bluetoothName", bluetoothName));
    }

    /** Forced logout: the session token is revoked and the socket told (socket logout). */
    public boolean forceLogout(String phone) {
        synchronized (store) {
            boolean sent = hub.push(driver(phone), "logout");
            hub.leaveQueue(driver(phone));
            store.revokeTokens(driver(phone));
            return sent;
        }
    }

    /** Clears the driver's current trip on both sides (socket resettransaction). */
    public boolean resetTransaction(String phone) {
        synchronized (store) {
            driver(phone).remove("current_trip");
            return hub.push(driver(phone), "resettransaction");
        }
    }

    public boolean restartApp(String phone) {
        return push(phone, "restart", null);
    }

    public boolean ping(String phone) {
        return push(phone, "ping", null);
    }

    /** The operator takes the driver out of its stand queue (socket order:location:cancel). */
    public boolean removeFromQueue(String phone, String message) {
        synchronized (store) {
            return hub.removeFromQueue(driver(phone), message);
        }
    }

    /** The driver's number in its stand queue, 0 when not queued. */
    public int queueNumber(String phone) {
        synchronized (store) {
            return hub.queueNumber(driver(phone));
        }
    }

    /** Tells the driver its stand and number again (socket order:update). */
    public boolean queueUpdate(String phone) {
        synchronized (store) {
            Map<String, Object> d = driver(phone);
            int place = hub.queuePlace(d);
            return place > 0 && hub.push(d, "order:update", m("error", 0, "message", "", "data",
                    List.of(m("order_num", hub.queueNumber(d), "location_id", place, "location_name", s(hub.place(place), "name")))));
        }
    }
}
