// Backend stand-in (stubs/server, test scope): the socket.io side of the taxi company's backend
// (dispatch of passenger requests, trip state from the driver's emissions, chat, stand queues and
// operator pushes). Not part of the app; it only speaks the app's protocol.
package backend;

import static backend.Store.d;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.s;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.DataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves socket.io under /v1/socket.io on localhost, admitting only connections whose jwt query
 * value finds a stored driver with the same phone, and keeps a driver-id-to-socket map for pushes.
 * Each event handler re-resolves the driver from the handshake and runs under the Store's monitor,
 * and its non-null return becomes the ack (error 0 otherwise). Trips go from status 0 while
 * offered to 1 once assigned, 2 after pickup and 3 when served, or to 4 when cancelled and 5 when
 * unanswered. A daemon timer lapses offers after the company's request_interval and sends accept
 * 300 ms after its ack. Stand queues hold driver ids per place, renumbered when one leaves.
 */
final class SocketHub {
    private final Store store;
    private final SocketIOServer server;
    private final Map<Integer, SocketIOClient> clients = new ConcurrentHashMap<>(); // driver id -> socket
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-timer");
        t.setDaemon(true);
        return t;
    });

    SocketHub(Store store, int port) {
        this.store = store;
        Configuration config = new Configuration();
        config.setHostname("localhost");
        config.setPort(port);
        config.setContext("/v1/socket.io");
        config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
        config.getSocketConfig().setReuseAddress(true);
        // The connection carries token (android id), phone and jwt (the session token) in its query.
        config.setAuthorizationListener(handshake -> {
            synchronized (store) {
                Map<String, Object> driver = store.driverByToken(handshake.getSingleUrlParam("jwt"));
                return driver != null && s(driver, "phone").equals(handshake.getSingleUrlParam("phone"));
            }
        });
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            synchronized (store) {
                Map<String, Object> driver = driverOf(client);
                if (driver == null) {
                    client.disconnect();
                    return;
                }
                clients.put(i(driver, "driver_id"), client);
                driver.put("android_id", client.getHandshakeData().getSingleUrlParam("token"));
            }
        });
        server.addDisconnectListener(client -> {
            synchronized (store) {
                clients.values().remove(client);
            }
        });
        on("taxi", this::onTaxi);
        on("location", this::onLocation);
        on("accept", this::onAccept);
        on("driver:received", this::onReceived);
        on("serving", this::onServing);
        on("cancel", this::onCancel);
        on("driver:finish", this::onFinish);
        on("driver:reset", (driver, data, ack) -> record(driver, "driver:reset", data));
        on("driver:waving", (driver, data, ack) -> record(driver, "driver:waving", data));
        on("driver:order:location", this::onOrderLocation);
        on("driver:order:location:cancel", this::onOrderLocationCancel);
        on("heatmap", (driver, data, ack) -> push(driver, "heatmap", m("error", 0, "message", "", "data", heatPoints())));
        on("successFare", (driver, data, ack) -> {
            record(driver, "successFare", data);
            return m("error", 0, "message", "");
        });
        on("chotCa", (driver, data, ack) -> record(driver, "chotCa", data));
        on("chat:send", this::onChatSend);
        on("chat:receive:ack", (driver, data, ack) -> {
            for (Map<String, Object> c : store.chats)
                if (s(c, "message_id").equals(s(data, "message_id"))) c.put("delivered", true);
            return null;
        });
        on("pong", (driver, data, ack) -> {
            driver.put("last_pong", System.currentTimeMillis());
            return null;
        });
    }

    void start() {
        server.start();
    }

    void stop() {
        timer.shutdownNow();
        server.stop();
    }

    /** A handler runs under the store lock; a non-null result is the ack payload. */
    private interface Handler {
        Object handle(Map<String, Object> driver, Map<String, Object> data, AckRequest ack);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void on(String event, Handler handler) {
        server.addEventListener(event, Map.class, (DataListener<Map>) (client, data, ack) -> {
            Object reply;
            synchronized (store) {
                Map<String, Object> driver = driverOf(client);
                // A revoked session still gets an answer, as the app reads the ack's first argument.
                reply = driver == null ? m("error", 1, "message", "Phiên đăng nhập đã hết hạn.") : handler.handle(driver, data == null ? m() : (Map<String, Object>) data, ack);
            }
            if (ack.isAckRequested()) ack.sendAckData(reply != null ? reply : m("error", 0, "message", ""));
        });
    }

    private Map<String, Object> driverOf(SocketIOClient client) {
        Map<String, Object> driver = store.driverByToken(client.getHandshakeData().getSingleUrlParam("jwt"));
        return driver != null && s(driver, "phone").equals(client.getHandshakeData().getSingleUrlParam("phone")) ? driver : null;
    }

    private Object record(Map<String, Object> driver, String event, Map<String, Object> data) {
        store.records.add(m("kind", event, "driver_id", i(driver, "driver_id"), "time", System.currentTimeMillis(), "data", data));
        return null;
    }

    boolean isConnected(Map<String, Object> driver) {
        return driver != null && clients.containsKey(i(driver, "driver_id"));
    }

    /** Sends an event to the driver's socket; false when the driver is not connected. */
    boolean push(Map<String, Object> driver, String event, Object... payload) {
        SocketIOClient client = driver == null ? null : clients.get(i(driver, "driver_id"));
        if (client == null) return false;
        client.sendEvent(event, payload);
        return true;
    }

    // ---------------------------------------------------------------- availability and location

    private Object onTaxi(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        boolean ready = "1".equals(s(data, "ready"));
        if (ready && s(driver, "taxi_code").isEmpty())
            return m("error", 1, "message", "Bạn chưa đăng ký mã xe.");
        driver.put("ready", ready);
        if (!s(data, "bth_mac").isEmpty()) driver.put("bth_mac", s(data, "bth_mac"));
        return m("error", 0, "message", "", "ready", ready ? 1 : 0);
    }

    private Object onLocation(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        if (Boolean.TRUE.equals(driver.get("refuse_location"))) return m("error", 1, "message", "Không lưu được vị trí.");
        if (d(data, "lat") != 0 || d(data, "lng") != 0) {
            driver.put("lat", d(data, "lat"));
            driver.put("lng", d(data, "lng"));
            driver.put("speed", d(data, "speed"));
            driver.put("bear", d(data, "bear"));
            driver.put("location_time", System.currentTimeMillis());
        }
        Map<String, Object> trip = store.currentTrip(driver);
        if (trip != null && i(trip, "status") == 2 && d(data, "km1") > d(trip, "distance")) {
            trip.put("distance", d(data, "km1"));
            trip.put("restore_km", d(data, "km1"));
        }
        return m("error", 0, "message", "");
    }

    List<Map<String, Object>> heatPoints() {
        List<Map<String, Object>> points = new ArrayList<>(list(store.seed, "heat_points"));
        long since = System.currentTimeMillis() - 3600_000;
        for (Map<String, Object> t : store.trips.values())
            if (d(t, "created") > since) points.add(m("lat", d(t, "lat"), "lng", d(t, "lng")));
        return points;
    }

    // ---------------------------------------------------------------- dispatch and trip life cycle

    /** The drivers a new request reaches: connected, ready, with a taxi code and no trip in hand. */
    List<Map<String, Object>> readyDrivers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> driver : store.drivers)
            if (isConnected(driver) && Boolean.TRUE.equals(driver.get("ready")) && !s(driver, "taxi_code").isEmpty()
                    && !busy(driver)) out.add(driver);
        return out;
    }

    /** A driver is busy while its current trip is accepted or under way (a finished one no longer counts). */
    boolean busy(Map<String, Object> driver) {
        Map<String, Object> t = store.currentTrip(driver);
        return t != null && i(t, "status") < 3;
    }

    Map<String, Object> requestPayload(Map<String, Object> t) {
        Map<String, Object> pay = store.billing(i(t, "payment_method_id"));
        return m("messageid", i(t, "request_id"), "address", s(t, "address"), "address_end", s(t, "address_end"),
                "lat", d(t, "lat"), "lng", d(t, "lng"), "fullname", s(t, "fullname"), "phone", s(t, "phone"),
                "money", Store.money(t, "money_estimate") > 0 ? s(Store.money(t, "money_estimate")) : "",
                "way", i(t, "enable_2way") == 1 ? "2 chiều" : "1 chiều", "type_name", s(t, "type_name"),
                "payment_method_name", s(pay, "name"), "radius", d(store.company, "request_radius"),
                "interval", i(store.company, "request_interval"), "time_sent", System.currentTimeMillis() / 1000);
    }

    /** Sends the request to the ready drivers; it expires after the company's interval. */
    void dispatch(Map<String, Object> t) {
        List<Object> recipients = new ArrayList<>();
        double radius = d(store.company, "request_radius");
        for (Map<String, Object> driver : readyDrivers()) {
            // With a radius (m), a driver whose last known position is farther from the pick-up is left out.
            if (radius > 0 && d(driver, "lat") != 0
                    && HttpApi.km(d(driver, "lat"), d(driver, "lng"), d(t, "lat"), d(t, "lng")) * 1000 > radius) continue;
            push(driver, "request", List.of(requestPayload(t)));
            recipients.add(i(driver, "driver_id"));
        }
        t.put("recipients", recipients);
        int id = i(t, "request_id");
        timer.schedule(() -> {
            synchronized (store) {
                if (i(t, "status") != 0) return;
                t.put("status", 5);
                t.put("notice", "Không có lái xe nhận chuyến");
                notifyRecipients(t, m("messageid", id, "status", "0", "message", ""), 0);
            }
        }, i(store.company, "request_interval"), TimeUnit.SECONDS);
    }

    private void notifyRecipients(Map<String, Object> t, Map<String, Object> delete, int except) {
        for (Object id : (List<?>) t.getOrDefault("recipients", List.of()))
            if ((Integer) id != except) push(store.driverById((Integer) id), "delete", delete);
    }

    private Object onAccept(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        Map<String, Object> t = store.trip(i(data, "messageid"));
        if (t == null || i(t, "status") != 0)
            return m("error", 1, "message", "Chuyến đi đã có lái xe khác nhận hoặc đã bị hủy.");
        if (busy(driver)) return m("error", 1, "message", "Bạn đang có chuyến đi chưa kết thúc.");
        assign(t, driver);
        t.put("accept_time", s(data, "time"));
        Map<String, Object> accept = acceptPayload(t);
        notifyRecipients(t, m("messageid", i(t, "request_id"), "status", "1", "message", ""), i(driver, "driver_id"));
        // The driver gets the trip right after the ack of its accept.
        timer.schedule(() -> push(driver, "accept", accept), 300, TimeUnit.MILLISECONDS);
        return m("error", 0, "message", "");
    }

    /** Gives the trip to the driver (status 1) and takes the driver out of any stand queue. */
    void assign(Map<String, Object> t, Map<String, Object> driver) {
        t.put("driver_id", i(driver, "driver_id"));
        t.put("status", 1);
        t.put("accepted_at", System.currentTimeMillis());
        t.put("taxi_code", s(driver, "taxi_code"));
        driver.put("current_trip", i(t, "request_id"));
        leaveQueue(driver);
    }

    Map<String, Object> acceptPayload(Map<String, Object> t) {
        return m("messageid", i(t, "request_id"), "fullname", s(t, "fullname"), "avatar", s(t, "avatar"),
                "phone", s(t, "phone"), "address", s(t, "address"), "type_name", s(t, "type_name"),
                "notice", s(t, "notice"), "lat", d(t, "lat"), "lng", d(t, "lng"),
                "app_calculate", i(t, "app_calculate"), "alarm", 1, "fcm_client_token", "");
    }

    private Object onReceived(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        Map<String, Object> t = store.trip(i(data, "messageid"));
        String cancel = s(data, "cancel");
        if (t != null && !cancel.isEmpty()) {
            // "1" declines a request; "2"/"3" decline an offered continuation trip.
            list(t, "declined_by").add(m("driver_id", i(driver, "driver_id"), "cancel", cancel, "notes", s(data, "notes")));
        }
        return record(driver, "driver:received", data);
    }

    private Map<String, Object> ownTrip(Map<String, Object> driver, Map<String, Object> data) {
        Map<String, Object> t = store.trip(i(data, "messageid"));
        return t != null && i(t, "driver_id") == i(driver, "driver_id") ? t : null;
    }

    private Object onServing(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        Map<String, Object> t = ownTrip(driver, data);
        int status = i(data, "status");
        if (t == null || i(t, "status") >= 3 && status != 3 || i(t, "status") == 4)
            return m("error", 1, "message", "Chuyến đi không hợp lệ.");
        long now = System.currentTimeMillis();
        if (status == 2 && i(t, "status") < 2) {
            t.put("status", 2);
            t.put("time_up", now);
            if (d(data, "lat") != 0) t.put("pickup", m("lat", d(data, "lat"), "lng", d(data, "lng")));
        } else if (status == 3) {
            t.put("status", 3);
            if (d(t, "time_up") == 0) t.put("time_up", now);
            if (d(t, "time_out") == 0) t.put("time_out", now);
            if (d(t, "lat_end") == 0 && d(data, "lat") != 0) {
                t.put("lat_end", d(data, "lat"));
                t.put("lng_end", d(data, "lng"));
            }
        }
        return m("error", 0, "message", "");
    }

    private Object onCancel(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        Map<String, Object> t = ownTrip(driver, data);
        if (t == null || i(t, "status") >= 3) return m("error", 1, "message", "Chuyến đi không hợp lệ.");
        t.put("status", 4);
        t.put("cancel_by", "driver");
        t.put("reason", s(data, "reason"));
        t.put("time_out", System.currentTimeMillis());
        driver.remove("current_trip");
        return m("error", 0, "message", "");
    }

    private Object onFinish(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        Map<String, Object> t = ownTrip(driver, data);
        if (t != null && i(t, "status") < 3) {
            // A trip cleared by the driver's reset before its end counts as cancelled.
            t.put("status", 4);
            t.put("cancel_by", "reset");
            t.put("time_out", System.currentTimeMillis());
        }
        if (t == null || i(driver, "current_trip") == i(t, "request_id")) driver.remove("current_trip");
        return record(driver, "driver:finish", data);
    }

    /** The passenger (or operator) cancels: a pending request disappears, an accepted trip is cancelled. */
    boolean cancelByPassenger(Map<String, Object> t, String message) {
        int status = i(t, "status");
        if (status >= 3) return false;
        t.put("status", 4);
        t.put("cancel_by", "passenger");
        t.put("reason", message);
        t.put("time_out", System.currentTimeMillis());
        if (status == 0) {
            notifyRecipients(t, m("messageid", i(t, "request_id"), "status", "2", "message", ""), 0);
        } else {
            Map<String, Object> driver = store.driverById(i(t, "driver_id"));
            boolean current = i(driver, "current_trip") == i(t, "request_id");
            if (current) driver.remove("current_trip");
            // A continuation trip not yet started is withdrawn with delete2.
            if (i(t, "parent_id") > 0 && !current) {
                push(driver, "delete2", m("messageid", i(t, "request_id"), "status", "4", "message", message));
            } else {
                push(driver, "delete", m("messageid", i(t, "request_id"), "status", "4", "message", message));
            }
        }
        return true;
    }

    /** Offers a continuation trip to a driver who is serving (socket request2). */
    void offerContinuation(Map<String, Object> t, Map<String, Object> driver) {
        int interval = i(store.company, "request_interval");
        t.put("recipients", new ArrayList<>(List.of(i(driver, "driver_id"))));
        push(driver, "request2", List.of(m("messageid", i(t, "request_id"), "address", s(t, "address"),
                "address_end", s(t, "address_end"), "lat", d(t, "lat"), "lng", d(t, "lng"), "interval", interval,
                "time_sent", System.currentTimeMillis() / 1000, "time_expire", System.currentTimeMillis() / 1000 + interval)));
        timer.schedule(() -> {
            synchronized (store) {
                if (i(t, "status") == 0) t.put("status", 5);
            }
        }, interval, TimeUnit.SECONDS);
    }

    // ---------------------------------------------------------------- taxi stand queues

    private Object onOrderLocation(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        int placeId = i(data, "location_id");
        Map<String, Object> place = place(placeId);
        if (place == null) return m("error", 1, "message", "Điểm xếp tài không tồn tại.");
        leaveQueue(driver);
        List<Integer> queue = store.queues.computeIfAbsent(placeId, k -> new ArrayList<>());
        queue.add(i(driver, "driver_id"));
        return m("error", 0, "message", "", "data", List.of(m("number", queue.size(), "location_id", placeId,
                "location_name", s(place, "name"))));
    }

    private Object onOrderLocationCancel(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        if (queuePlace(driver) == 0) return m("error", 1, "message", "Bạn chưa xếp tài.");
        leaveQueue(driver);
        return m("error", 0, "message", "Đã hủy xếp tài.");
    }

    Map<String, Object> place(int id) {
        for (Map<String, Object> p : list(store.seed, "places")) if (i(p, "id") == id) return p;
        return null;
    }

    int queuePlace(Map<String, Object> driver) {
        for (Map.Entry<Integer, List<Integer>> e : store.queues.entrySet())
            if (e.getValue().contains(i(driver, "driver_id"))) return e.getKey();
        return 0;
    }

    int queueNumber(Map<String, Object> driver) {
        int place = queuePlace(driver);
        return place == 0 ? 0 : store.queues.get(place).indexOf(i(driver, "driver_id")) + 1;
    }

    /** Takes the driver out of its queue; the drivers behind move up and are told their number. */
    void leaveQueue(Map<String, Object> driver) {
        int placeId = queuePlace(driver);
        if (placeId == 0) return;
        List<Integer> queue = store.queues.get(placeId);
        int index = queue.indexOf(i(driver, "driver_id"));
        queue.remove(index);
        for (int n = index; n < queue.size(); n++)
            push(store.driverById(queue.get(n)), "order:change:number",
                    m("error", 0, "message", "", "data", List.of(m("number", n + 1, "location_id", placeId))));
    }

    /** The operator removes the driver from its stand queue (socket order:location:cancel). */
    boolean removeFromQueue(Map<String, Object> driver, String message) {
        int placeId = queuePlace(driver);
        if (placeId == 0) return false;
        leaveQueue(driver);
        push(driver, "order:location:cancel", m("error", 0, "message", message, "data", List.of(m("location_id", placeId))));
        return true;
    }

    // ---------------------------------------------------------------- chat

    private Object onChatSend(Map<String, Object> driver, Map<String, Object> data, AckRequest ack) {
        long now = System.currentTimeMillis();
        Map<String, Object> msg = m("message_id", "m" + store.newId(), "from", s(data, "from"), "to", s(data, "to"),
                "message", s(data, "message"), "message_en", s(data, "message_en"), "type", i(data, "type"),
                "lang", s(data, "lang"), "time_sent", now, "request_id", s(data, "request_id"), "user_type", 2);
        store.chats.add(msg);
        return m("error", 0, "message", "", "data", List.of(m("message_id", msg.get("message_id"), "time_sent", now)));
    }

    /** A passenger's chat message to the driver of the trip (socket chat:receive). */
    Map<String, Object> passengerChat(Map<String, Object> t, String text) {
        Map<String, Object> msg = m("message_id", "m" + store.newId(), "from", s(t, "client_id"), "to", s(t, "driver_id"),
                "message", text, "message_en", "", "type", 1, "lang", "vi", "time_sent", System.currentTimeMillis(),
                "request_id", s(t, "request_id"), "user_type", 1);
        store.chats.add(msg);
        push(store.driverById(i(t, "driver_id")), "chat:receive", msg);
        return msg;
    }
}
