// Backend stand-in (stubs/server, test scope): the HTTP API of the taxi company's backend that the
// app's ApiService calls (signed form POSTs and multipart uploads), answering in the envelopes the
// app's models read. Not part of the app; it only speaks the app's protocol.
package backend;

import static backend.Store.GSON;
import static backend.Store.d;
import static backend.Store.fmt;
import static backend.Store.i;
import static backend.Store.list;
import static backend.Store.m;
import static backend.Store.money;
import static backend.Store.obj;
import static backend.Store.s;
import static backend.Store.time;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class HttpApi implements HttpHandler {
    private final Store store;
    private final SocketHub hub;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths answered without a session token (before login, and the files the app loads). */
    private static final Set<String> OPEN = Set.of("hbx/driver/authorize", "company/list", "driver/login_by_phone",
            "authen/generate_auth", "authen/generate_otp", "driver/change-password/verify-otp",
            "driver/update/password_via_otp", "terms-of-use", "tot/geocode", "geocode");
    private static final String[] OPEN_PREFIXES = {"driver_registration/", "img/", "uploads/", "pages/", "media/", "pay/"};
    private static final String[] REG_IMAGES = {"", "front_img_id_card", "back_img_id_card", "front_img_license",
            "back_img_license", "front_img_registration", "back_img_registration", "front_img_insurance",
            "back_img_insurance", "front_img_exterior", "back_img_exterior", "side1_img_exterior", "side2_img_exterior",
            "img1_interior", "img2_interior"};

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-JSON answer (image, HTML page, audio). */
    private static final class Raw {
        final byte[] body;
        final String type;
        /** Where a redirect (302) sends the browser, or null. */
        final String location;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
            this.location = null;
        }

        Raw(String location) {
            this.body = new byte[0];
            this.type = "text/html; charset=utf-8";
            this.location = location;
        }
    }

    /** One request: its form, query and multipart fields, uploaded files and the driver of its token. */
    static final class Req {
        String path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, Object> driver;

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
        }

        int pi(String k) {
            return i(Map.of("v", p(k)), "v");
        }

        double pd(String k) {
            return d(Map.of("v", p(k)), "v");
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    HttpApi(Store store, SocketHub hub) {
        this.store = store;
        this.hub = hub;
        account();
        session();
        stands();
        trips();
        payments();
        history();
        wallet();
        support();
        registration();
        files();
    }

    private void route(String path, Handler h) {
        routes.put(path, h);
    }

    // ---------------------------------------------------------------- envelopes

    static Map<String, Object> ok(Object data) {
        return m("error", 0, "result", 1, "message", "", "data", data);
    }

    static Map<String, Object> done(String message) {
        return m("error", 0, "result", 1, "message", message, "data", m());
    }

    static Map<String, Object> err(String message) {
        return m("error", 1, "result", 0, "message", message);
    }

    private static List<Object> one(Object item) {
        List<Object> l = new ArrayList<>();
        l.add(item);
        return l;
    }

    private static <T> List<T> page(List<T> all, int page, int number) {
        if (number <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * number);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + number)));
    }

    private static String plain(String text) {
        return Normalizer.normalize(text.toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd');
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The companies the phone is registered with: the company, and each other company that lists the phone. */
    private List<Object> companies(String phone) {
        List<Object> out = one(companyModel(store.company));
        for (Map<String, Object> c : list(store.seed, "other_companies"))
            if (((List<?>) c.get("phones")).contains(phone)) out.add(companyModel(c));
        return out;
    }

    private Map<String, Object> companyModel(Map<String, Object> c) {
        return m("id", i(c, "id"), "name", s(c, "name"), "color_primary", s(c, "color_primary"),
                "color_primary_dark", s(c, "color_primary_dark"), "color_button", s(c, "color_button"));
    }

    private Map<String, Object> taxi(String code) {
        for (Map<String, Object> t : list(store.company, "taxis"))
            if (!code.isEmpty() && s(t, "taxi_code").equalsIgnoreCase(code)) return t;
        return null;
    }

    /** The trip of the request_id field when it is the driver's, or null. */
    private Map<String, Object> ownTrip(Req r) {
        Map<String, Object> t = store.trip(r.p("request_id"));
        return t != null && i(t, "driver_id") == i(r.driver, "driver_id") ? t : null;
    }

    private static final String NO_TRIP = "Không tìm thấy chuyến đi.";

    // ---------------------------------------------------------------- dispatch of one request

    @Override
    public void handle(HttpExchange ex) {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Handler h = routes.get(r.path);
            if (h == null && r.path.contains("/")) h = routes.get(r.path.substring(0, r.path.lastIndexOf('/')) + "/*");
            if (h == null) {
                send(ex, 404, err("Không tìm thấy đường dẫn " + r.path));
                return;
            }
            parse(ex, r);
            Object answer;
            synchronized (store) {
                if (!isOpen(r.path)) {
                    r.driver = store.driverByToken(ex.getRequestHeaders().getFirst("access-token"));
                    if (r.driver == null) {
                        send(ex, 401, err("Phiên đăng nhập đã hết hạn."));
                        return;
                    }
                    // The language the driver's app speaks now (its messages are sent in it).
                    if (r.params.containsKey("language")) r.driver.put("language", r.p("language"));
                }
                answer = h.handle(r);
            }
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, err("Lỗi máy chủ: " + e));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static boolean isOpen(String path) {
        if (OPEN.contains(path)) return true;
        for (String prefix : OPEN_PREFIXES) if (path.startsWith(prefix)) return true;
        return false;
    }

    private static void send(HttpExchange ex, int code, Object answer) throws Exception {
        byte[] body;
        String type;
        if (answer instanceof Raw) {
            body = ((Raw) answer).body;
            type = ((Raw) answer).type;
        } else {
            body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        if (answer instanceof Raw && ((Raw) answer).location != null) {
            ex.getResponseHeaders().set("Location", ((Raw) answer).location);
            ex.sendResponseHeaders(302, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws Exception {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) form(query, r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, boundary.group(1), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void form(String text, Req r) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.add(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; file parts go to files, the others to params (Gson-quoted values unquoted). */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : all.split(Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8);
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) value = value.substring(1, value.length() - 1);
                r.add(name.group(1), value);
            }
        }
    }

    /** Keeps an uploaded file and returns the URL it is served from. */
    private String keep(byte[] bytes, String prefix) {
        String name = prefix + store.newId() + ".png";
        store.uploads.put(name, bytes);
        return store.apiUrl + "uploads/" + name;
    }

    private Object record(Req r, String kind) {
        Map<String, Object> rec = new LinkedHashMap<>();
        r.params.forEach((k, v) -> rec.put(k, v.size() == 1 ? v.get(0) : v));
        rec.putAll(m("kind", kind, "driver_id", r.driver == null ? 0 : i(r.driver, "driver_id"), "time", System.currentTimeMillis()));
        store.records.add(rec);
        return rec;
    }

    // ---------------------------------------------------------------- A. phone check, login, forgotten password

    private void account() {
        route("hbx/driver/authorize", r -> {
            String phone = r.p("phone").trim();
            Map<String, Object> driver = store.driverByPhone(phone);
            Map<String, Object> reg = store.registrationByPhone(phone);
            if (driver == null && reg == null)
                return m("error", 1, "message", "Số điện thoại chưa được đăng ký làm đối tác lái xe.");
            if (driver != null && i(driver, "status") != 1)
                return m("error", 1, "message", "Tài khoản của bạn đã bị khóa. Vui lòng liên hệ tổng đài.");
            String token = "pre." + Store.randomKey(32, "abcdef0123456789");
            store.phoneTokens.put(token, phone);
            return m("error", 0, "message", "", "token", token, "url", store.apiUrl, "phone", phone,
                    "driver_registration", driver == null ? 1 : 0, "roles", list(store.company, "roles"),
                    "data", companies(phone));
        });
        route("company/list", r -> known(r.p("phone")) ? ok(companies(r.p("phone").trim())) : err("Số điện thoại chưa được đăng ký."));
        route("driver/login_by_phone", r -> {
            Map<String, Object> driver = store.driverByPhone(r.p("phone").trim());
            if (driver == null) return m("error", 1, "result", 0, "message", "Tài khoản không tồn tại.");
            if (!s(driver, "password").equalsIgnoreCase(r.p("password")))
                return m("error", 1, "result", 0, "message", "Mật khẩu không đúng.");
            if (i(driver, "status") != 1) return m("error", 1, "result", -1, "message", "Tài khoản của bạn đã bị khóa.");
            return m("error", 0, "result", 1, "message", "Đăng nhập thành công.", "token", store.issueToken(driver),
                    "driver_id", s(driver, "driver_id"), "fullname", s(driver, "fullname"), "phone", s(driver, "phone"),
                    "taxi_code", s(driver, "taxi_code"), "driver_type", i(driver, "driver_type"));
        });
        // Forgotten password: generate_auth hands out a sealed random key, generate_otp must return it sealed.
        route("authen/generate_auth", r -> {
            if (store.driverByPhone(r.p("phone")) == null) return err("Số điện thoại chưa được đăng ký.");
            String key = Store.randomKey(16, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
            store.authKeys.put(r.p("phone"), key);
            return ok(one(m("result", 1, "message", Store.seal(System.currentTimeMillis() / 1000 + "|" + key))));
        });
        route("authen/generate_otp", r -> {
            String opened = Store.open(r.p("authen_key"));
            String issued = store.authKeys.get(r.p("phone"));
            int bar = opened == null ? -1 : opened.indexOf('|');
            if (issued == null || bar <= 0 || !opened.substring(0, bar).equals(issued))
                return err("Yêu cầu không hợp lệ. Vui lòng thử lại.");
            long sentAt = (long) d(m("v", opened.substring(bar + 1)), "v");
            if (Math.abs(System.currentTimeMillis() / 1000 - sentAt) > 300) return err("Yêu cầu đã hết hạn. Vui lòng thử lại.");
            store.authKeys.remove(r.p("phone"));
            store.issueOtp("forgot:" + r.p("phone"));
            return ok(one(m("result", 1, "message", "Mã OTP đã được gửi tới số " + r.p("phone") + ".")));
        });
        route("driver/change-password/verify-otp", r -> store.checkOtp("forgot:" + r.p("phone"), r.p("otp"))
                ? ok(one(m("result", 1, "message", "Xác thực thành công."))) : err("Mã OTP không đúng hoặc đã hết hạn."));
        route("driver/update/password_via_otp", r -> {
            Map<String, Object> driver = store.driverByPhone(r.p("phone"));
            if (driver == null || !store.checkOtp("forgot:" + r.p("phone"), r.p("otp")))
                return err("Mã OTP không đúng hoặc đã hết hạn.");
            driver.put("password", r.p("newpassword"));
            store.otps.remove("forgot:" + r.p("phone"));
            store.revokeTokens(driver);
            return ok(one(m("result", 1, "message", "Đổi mật khẩu thành công.")));
        });
        route("terms-of-use", r -> ok(one(m("title", "Điều khoản sử dụng", "value", s(store.seed, "terms")))));
    }

    // ---------------------------------------------------------------- A/B. session, home settings, profile

    private void session() {
        route("driver/login_by_phone_no_pass", r -> {
            Map<String, Object> d = r.driver, c = store.company;
            if (i(d, "status") != 1) return m("result", -1, "message", "Tài khoản của bạn đã bị khóa.");
            Map<String, Object> trip = store.currentTrip(d);
            Map<String, Object> taxi = taxi(s(d, "taxi_code"));
            return m("result", 1, "message", "", "token", s(d, "token"),
                    "driver_id", s(d, "driver_id"), "company_id", i(c, "id"), "fullname", s(d, "fullname"),
                    "province_id", i(c, "province_id"), "driver_code", s(d, "driver_code"), "avatar", s(d, "avatar"),
                    "taxi_code", s(d, "taxi_code"), "phone", s(d, "phone"), "register_inform", s(c, "register_inform"),
                    "URL_DRIVER_SOCKET", store.socketUrl, "radius_allow_serving", i(c, "radius_allow_serving"),
                    "request_id", trip == null ? 0 : i(trip, "request_id"), "request_status", trip == null ? 0 : i(trip, "status"),
                    "payment_status", trip == null ? 0 : i(trip, "payment_status"),
                    "module_list", s(c, "module_list"), "in_interval", i(c, "request_interval"),
                    "billing_code_prefix", s(c, "billing_code_prefix"), "reason_cancel_list", list(c, "reason_cancel_list"),
                    "branch_address", s(c, "branch_address"), "branch_phone", s(c, "branch_phone"),
                    "branch_name", s(c, "branch_name"), "branch_tax_number", s(c, "branch_tax_number"),
                    "branch_logo", s(c, "branch_logo"), "enable_qrcode", i(c, "enable_qrcode"),
                    "taxi_serial", s(taxi, "taxi_serial"), "bth_mac", s(d, "bth_mac"), "bth_name", s(d, "bth_name"),
                    "status", i(d, "status"), "driver_type", i(d, "driver_type"), "smartbox_id", i(d, "smartbox_id"),
                    "ott_calling", i(c, "ott_calling"), "resetbluetoothname", i(d, "rename_bth"), "reset_bth", 0,
                    "show_ml_maps", i(c, "show_ml_maps"), "show_address", i(c, "show_address"), "tester", i(c, "tester"),
                    "escape", i(c, "escape"), "is_receive_2ndrequest", i(c, "is_receive_2ndrequest"));
        });
        route("driver/check_active", r -> {
            Map<String, Object> d = r.driver, c = store.company;
            if (i(d, "status") != 1) return m("result", 0, "message", "Tài khoản của bạn đã bị khóa.");
            List<?> read = (List<?>) d.getOrDefault("inbox_read", List.of());
            int unread = 0;
            for (Map<String, Object> item : list(store.seed, "inbox")) if (!read.contains(i(item, "id"))) unread++;
            return m("result", 1, "message", "", "status", i(d, "status"), "inbox_unread", unread,
                    "use_clock", i(d, "use_clock"), "ready_message", s(c, "ready_message"),
                    "unready_message", s(c, "unready_message"), "register_inform", s(c, "register_inform"),
                    "taxi_code", s(d, "taxi_code"));
        });
        route("driver/check_version/*", r -> m("version_code", i(store.company, "version_code"),
                "content", s(store.company, "version_content"), "new_feature_code", i(store.company, "new_feature_code"),
                "url", s(store.company, "new_feature_url")));
        route("driver/sign_in_taxicode", r -> {
            Map<String, Object> taxi = taxi(r.p("taxi_code").trim());
            if (taxi == null) return err("Mã xe không tồn tại.");
            for (Map<String, Object> other : store.drivers)
                if (other != r.driver && s(other, "taxi_code").equalsIgnoreCase(s(taxi, "taxi_code")))
                    return err("Mã xe đang được lái xe khác sử dụng.");
            r.driver.put("taxi_code", s(taxi, "taxi_code"));
            return done("Đăng ký mã xe thành công.");
        });
        route("driver/sign_out", r -> {
            hub.leaveQueue(r.driver);
            store.revokeTokens(r.driver);
            return done("Đăng xuất thành công.");
        });
        route("driver/update_fcm_token", r -> {
            r.driver.put("fcm_token", r.p("fcm_token"));
            return done("");
        });
        route("driver/write-log", r -> {
            record(r, "write-log");
            return done("");
        });
        route("driver/location/backup", r -> {
            record(r, "location-backup");
            return done("");
        });
        route("driver/notify-call", r -> {
            record(r, "notify-call");
            return done("");
        });
        route("driver-stats/driver-ready", r -> {
            record(r, "driver-ready");
            return done("");
        });
        route("driver/bluetooth_name/update", r -> {
            r.driver.put("bth_name", r.p("bluetooth_name"));
            r.driver.put("bth_mac", r.p("bluetooth_mac"));
            return done("Cập nhật tên thiết bị thành công.");
        });
        route("driver/price/config", r -> {
            Map<String, Object> fare = new LinkedHashMap<>(obj(store.company, "fare"));
            fare.putAll(m("mabantin", store.newId(), "brand_id", i(store.company, "id"), "bluetoothName", s(r.driver, "bth_name")));
            return m("error", 0, "message", "", "data", one(fare));
        });
        route("driver/profile", r -> {
            Map<String, Object> d = r.driver, taxi = taxi(s(d, "taxi_code"));
            return ok(one(m("fullname", s(d, "fullname"), "driver_code", s(d, "driver_code"), "email", s(d, "email"),
                    "birthday", s(d, "birthday"), "identity_card", s(d, "identity_card"), "avatar", s(d, "avatar"),
                    "rating", d(d, "rating"), "status", i(d, "status"), "taxi_name", s(d, "taxi_code"),
                    "taxi_serial", s(taxi, "taxi_serial"), "taxi_type_name", s(taxi, "taxi_type_name"),
                    "driver_type_name", s(d, "driver_type_name"))));
        });
        route("driver/profile/update_password", r -> {
            if (!s(r.driver, "password").equalsIgnoreCase(r.p("password"))) return err("Mật khẩu cũ không đúng.");
            r.driver.put("password", r.p("newpassword"));
            return done("Đổi mật khẩu thành công.");
        });
        route("driver/get-url-report33", r -> ok(one(m("url", s(store.company, "report33_url")))));
        route("driver/get-lastest-news-audio", r -> ok(obj(store.company, "radio")));
        route("message/template", r -> ok(list(store.seed, "chat_templates")));
        route("message/lists", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : store.chats) if (s(c, "request_id").equals(r.p("request_id"))) out.add(c);
            return ok(out);
        });
        route("driver/level/stats", r -> ok(one(stats(r.driver))));
        route("driver/level/stats-home", r -> ok(one(stats(r.driver))));
        route("driver/level/list", r -> ok(list(store.seed, "levels")));
        route("driver/level/meta", r -> {
            for (Map<String, Object> l : list(store.seed, "levels"))
                if (i(l, "level_id") == r.pi("driver_level")) return ok(one(l));
            return err("Không có thông tin cấp độ.");
        });
        route("driver/my-qr", r -> ok(m("qr", "LOTUSPAY|DRIVER|" + s(r.driver, "driver_code") + "|" + s(r.driver, "phone"),
                "qr_type", "text", "expired_at", "", "trace_id", "")));
    }

    /** Level statistics of the current month from the driver's trips. */
    private Map<String, Object> stats(Map<String, Object> d) {
        LocalDate today = LocalDate.now();
        int completed = 0, cancelled = 0;
        long revenue = 0, total = 0;
        for (Map<String, Object> t : store.tripsOf(d)) {
            long rev = store.driverRevenue(t);
            total += rev;
            if (!Store.day(Store.money(t, "created")).withDayOfMonth(1).equals(today.withDayOfMonth(1))) continue;
            if (i(t, "status") == 3) {
                completed++;
                revenue += rev;
            } else if (i(t, "status") == 4 && !"passenger".equals(s(t, "cancel_by"))) cancelled++;
        }
        List<Map<String, Object>> levels = list(store.seed, "levels");
        int current = Math.max(1, Math.min(levels.size(), i(d, "level")));
        Map<String, Object> level = levels.get(current - 1), next = levels.get(Math.min(levels.size() - 1, current));
        double rate = completed + cancelled == 0 ? 0 : 100.0 * cancelled / (completed + cancelled);
        return m("driver_name", s(d, "fullname"), "avatar", s(d, "avatar"), "bussiness_start_date", "01/01/2023",
                "statistic_date", today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "level_current", current,
                "level_name", s(level, "level_name"), "level_icon", s(level, "icon"), "level_next_name", s(next, "level_name"),
                "level_next_icon", s(next, "icon"), "num_of_completed_trip", completed,
                "maintenance_target", i(level, "target_trips"), "completed_revenue", revenue,
                "required_completed_revenue", i(level, "target_revenue"),
                "self_cancellation_rate", String.format(java.util.Locale.US, "%.1f", rate), "required_self_cancellation_rate", "10",
                "collected_point", completed * 10, "required_collected_point", i(next, "target_trips") * 10,
                "accumulated_revenue", total, "required_accumulated_revenue", i(next, "target_revenue"),
                "customer_rating", d(d, "rating"), "required_customer_rating", 4.5, "num_of_5_star", completed,
                "num_of_4_star", 0, "num_of_3_star", 0, "num_of_2_star", 0, "num_of_1_star", 0);
    }

    // ---------------------------------------------------------------- B. stands, places, maps

    private List<Object> placesNear(double lat, double lng, double radiusKm) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list(store.seed, "places")) {
            double dist = km(lat, lng, d(p, "lat"), d(p, "lng"));
            if (radiusKm <= 0 || dist <= radiusKm) {
                Map<String, Object> o = new LinkedHashMap<>(p);
                o.put("distance", Math.round(dist * 100) / 100.0);
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        return new ArrayList<>(out);
    }

    private Map<String, Object> nearestAddress(double lat, double lng) {
        Map<String, Object> best = null;
        for (Map<String, Object> a : list(store.seed, "addresses"))
            if (best == null || km(lat, lng, d(a, "lat"), d(a, "lng")) < km(lat, lng, d(best, "lat"), d(best, "lng"))) best = a;
        return best;
    }

    private void stands() {
        route("driver/location_operate", r -> ok(placesNear(r.pd("lat"), r.pd("lng"), 20)));
        route("place-list", r -> ok(placesNear(r.pd("lat"), r.pd("lng"), r.pi("radius"))));
        route("driver/list_driver_operator", r -> {
            List<Object> out = new ArrayList<>();
            for (int id : store.queues.getOrDefault(r.pi("operator_id"), List.of())) {
                Map<String, Object> d = store.driverById(id);
                out.add(m("fullname", s(d, "fullname"), "phone", s(d, "phone"), "taxi_code", s(d, "taxi_code")));
            }
            return ok(out);
        });
        route("driver/check_status_network", r -> {
            Map<String, Object> d = r.driver, taxi = taxi(s(d, "taxi_code")), trip = store.currentTrip(d);
            int place = hub.queuePlace(d);
            boolean online = hub.isConnected(d);
            return ok(m("taxi_id", s(d, "taxi_code"), "taxi_serial", s(taxi, "taxi_serial"),
                    "taxi_type_name", s(taxi, "taxi_type_name"), "fullname", s(d, "fullname"), "lat", d(d, "lat"),
                    "lng", d(d, "lng"), "ready", Boolean.TRUE.equals(d.get("ready")) ? 1 : 0, "status", online ? 1 : 0,
                    "status_name", online ? "Đang kết nối" : "Mất kết nối", "message_id", trip == null ? 0 : i(trip, "request_id"),
                    "place_id", place, "place_name", place == 0 ? "" : s(hub.place(place), "name"),
                    "place_order_num", hub.queueNumber(d)));
        });
        route("maps/autocomplete", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : list(store.seed, "addresses"))
                if (plain(s(a, "address")).contains(plain(r.p("input")))) out.add(a);
            return ok(out);
        });
        route("maps/place-detail", r -> {
            for (Map<String, Object> a : list(store.seed, "addresses")) if (s(a, "place_id").equals(r.p("place_id"))) return ok(a);
            return err("Không tìm thấy địa điểm.");
        });
        route("maps/geocoding", r -> ok(one(nearestAddress(r.pd("lat"), r.pd("lng")))));
        // Reverse geocoding (the app's geocache / cachemap calls, when routed here): a bare list.
        Handler geocode = r -> {
            String[] ll = r.p("latlng").split(",");
            Map<String, Object> a = ll.length == 2 ? nearestAddress(d(m("v", ll[0]), "v"), d(m("v", ll[1]), "v")) : null;
            return a == null ? new ArrayList<>() : one(m("formatted_address", s(a, "address")));
        };
        route("tot/geocode", geocode);
        route("geocode", geocode);
    }

    // ---------------------------------------------------------------- D. trips

    Map<String, Object> tripDetail(Map<String, Object> t) {
        Map<String, Object> cont = store.trip(i(t, "continue_id"));
        Map<String, Object> pickup = t.get("pickup") instanceof Map ? obj(t, "pickup") : null;
        return m("messageid", i(t, "request_id"), "client_id", s(t, "client_id"), "type_name", s(t, "type_name"),
                "status", i(t, "status"), "notice", s(t, "notice"), "address", s(t, "address"),
                "address_end", s(t, "address_end"), "lat", d(t, "lat"), "lng", d(t, "lng"), "lat_end", d(t, "lat_end"),
                "lng_end", d(t, "lng_end"), "polyline", s(t, "polyline"), "restore_km", d(t, "restore_km"),
                "enable_2way", i(t, "enable_2way"), "time_up", time(money(t, "time_up")), "time_out", time(money(t, "time_out")),
                "promo_code", s(t, "promo_code"), "promo_name", s(t, "promo_code"), "promo_value", d(t, "money_promote"),
                "payment_status", i(t, "payment_status"), "request_from_app", i(t, "request_from_app"),
                "email", s(t, "email"), "get_email_receipt", s(t, "email").isEmpty() ? 0 : 1, "enable_free_call", 0,
                "money_estimate", money(t, "money_estimate"), "app_calculate", i(t, "app_calculate"),
                "money_trip", money(t, "money_trip"), "show_econtract", 1, "fullname", s(t, "fullname"),
                "avatar", s(t, "avatar"), "phone", s(t, "phone"), "money_bonus", d(t, "money_bonus"),
                "money_final", Store.moneyFinal(t), "money_evoucher", d(t, "money_evoucher"),
                "money_surcharge", d(t, "money_surcharge"), "distance", d(t, "distance"),
                "request2_info", cont == null ? null : continuation(cont), "money_discount_2way", d(t, "money_discount_2way"),
                "ott_fullname", s(t, "fullname"), "widget_id", "",
                "message_popup", pickup == null && i(t, "status") == 1 && !s(t, "notice").isEmpty()
                        ? m("title", "Ghi chú của khách", "body", s(t, "notice")) : null);
    }

    private static Map<String, Object> continuation(Map<String, Object> t) {
        return m("request_id", i(t, "request_id"), "address_start", s(t, "address"), "address_end", s(t, "address_end"),
                "lat_start", d(t, "lat"), "lng_start", d(t, "lng"), "status", i(t, "status"), "notes", s(t, "notice"));
    }

    private void trips() {
        route("request/detail/status", r -> {
            Map<String, Object> t = ownTrip(r);
            return t == null ? err(NO_TRIP) : ok(one(tripDetail(t)));
        });
        route("driver/request/pickup/create", r -> {
            if (hub.busy(r.driver)) return err("Bạn đang có chuyến đi chưa kết thúc.");
            Map<String, Object> parent = store.trip(r.p("parent_id"));
            if (parent != null && i(parent, "driver_id") == i(r.driver, "driver_id")) parent.put("return_trip", true);
            Map<String, Object> t = store.newTrip(m("client_id", "", "fullname", "Khách vãng lai", "phone", "", "avatar", "",
                    "address", r.p("address"), "lat", r.pd("lat"), "lng", r.pd("lng"), "request_from_app", 4,
                    "parent_trip", parent == null ? 0 : i(parent, "request_id"), "enable_2way", parent == null ? 0 : 1,
                    "address_end", parent == null ? "" : s(parent, "address"), "lat_end", parent == null ? 0 : d(parent, "lat"),
                    "lng_end", parent == null ? 0 : d(parent, "lng")));
            hub.assign(t, r.driver);
            t.put("status", 2);
            t.put("time_up", System.currentTimeMillis());
            return ok(one(m("request_id", i(t, "request_id"), "enable_2way", i(t, "enable_2way"))));
        });
        route("request/check-use-2way", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            return returnTrip(t) == 1 ? done("") : err("Chuyến đi này không thể tạo chiều về.");
        });
        route("request/receipt/send", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            t.put("email", r.p("email"));
            record(r, "e-receipt");
            return done("Đã gửi hóa đơn điện tử tới " + r.p("email") + ".");
        });
        route("group2/request/detail", r -> {
            Map<String, Object> t = store.trip(r.p("request_id"));
            return t == null ? err(NO_TRIP) : ok(one(continuation(t)));
        });
        route("group2/driver/accept", r -> {
            Map<String, Object> t = store.trip(r.p("request_id")), current = store.currentTrip(r.driver);
            if (t == null || i(t, "status") != 0 || current == null || i(current, "continue_id") > 0
                    || !((List<?>) t.getOrDefault("recipients", List.of())).contains(i(r.driver, "driver_id")))
                return err("Chuyến nối không còn hiệu lực.");
            t.putAll(m("driver_id", i(r.driver, "driver_id"), "status", 1, "parent_id", i(current, "request_id"),
                    "taxi_code", s(r.driver, "taxi_code"), "accepted_at", System.currentTimeMillis()));
            current.put("continue_id", i(t, "request_id"));
            return done("Nhận chuyến nối thành công.");
        });
        route("group2/driver/cancel", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null || i(t, "status") >= 3) return err(NO_TRIP);
            t.putAll(m("status", 4, "cancel_by", "driver", "time_out", System.currentTimeMillis()));
            Map<String, Object> parent = store.trip(i(t, "parent_id"));
            if (parent != null) parent.put("continue_id", 0);
            return done("Đã hủy chuyến nối.");
        });
        route("group2/driver/confirm-cancel", r -> {
            Map<String, Object> t = store.trip(r.p("request_id"));
            if (t == null) return err(NO_TRIP);
            Map<String, Object> parent = store.trip(i(t, "parent_id"));
            if (parent != null) parent.put("continue_id", 0);
            return done("");
        });
        route("group2/driver/finish", r -> {
            Map<String, Object> t = store.trip(r.p("request_id"));
            Map<String, Object> next = t != null && i(t, "continue_id") > 0 ? store.trip(i(t, "continue_id")) : t;
            if (next == null || i(next, "driver_id") != i(r.driver, "driver_id") || i(next, "status") != 1) return err(NO_TRIP);
            r.driver.put("current_trip", i(next, "request_id"));
            return ok(m("request_id", i(next, "request_id")));
        });
        route("group2/request/update-end-address", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            t.putAll(m("address_end", r.p("address_end"), "lat_end", r.pd("lat_end"), "lng_end", r.pd("lng_end")));
            return done("Cập nhật điểm đến thành công.");
        });
        route("e-contract/detail", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            Map<String, Object> c = store.company, taxi = taxi(s(t, "taxi_code"));
            return ok(one(m("contract_time", time(money(t, "accepted_at")), "contact_number", "HD-" + i(t, "request_id"),
                    "transportation_name", s(c, "name"), "transportation_address", s(c, "branch_address"),
                    "transportation_contact", s(c, "hotline"), "transportation_representative", s(c, "branch_name"),
                    "transportation_tax_code", s(c, "branch_tax_number"), "client_name", s(t, "fullname"),
                    "client_phone", s(t, "phone"), "client_address", s(t, "address"), "client_tax_code", "",
                    "driver_name", s(r.driver, "fullname"), "driver_phone", s(r.driver, "phone"),
                    "taxi_serial", s(taxi, "taxi_serial"), "taxi_capacity", s(taxi, "capacity"),
                    "request_pickup_time", time(money(t, "time_up")), "request_dropoff_time", time(money(t, "time_out")),
                    "request_address_start", s(t, "address"), "request_address_end", s(t, "address_end"),
                    "request_distance", d(t, "distance"), "number_of_passenger", "1", "fare", (double) Store.moneyFinal(t),
                    "payment_method_name", s(store.billing(i(t, "payment_method_id")), "name"),
                    "terms_of_econtract", s(store.seed, "econtract_terms"))));
        });
        route("e-contract/terms-of", r -> ok(one(m("terms_of_econtract", s(store.seed, "econtract_terms")))));
    }

    /** 1 when a return trip may be made from this finished trip, 2 when it was made, 0 otherwise. */
    private static int returnTrip(Map<String, Object> t) {
        if (i(t, "status") != 3 || i(t, "parent_trip") > 0) return 0;
        return Boolean.TRUE.equals(t.get("return_trip")) ? 2 : 1;
    }

    // ---------------------------------------------------------------- D. invoice and payments

    private Map<String, Object> invoice(Map<String, Object> t) {
        Map<String, Object> method = store.billing(i(t, "payment_method_id"));
        boolean paid = i(t, "payment_status") == 1;
        return m("customer_name", s(t, "fullname"), "taxi_name", s(t, "taxi_code"), "address_start", s(t, "address"),
                "address_end", s(t, "address_end"), "money_surcharge", money(t, "money_surcharge"),
                "money_promote", money(t, "money_promote"), "money_estimate", money(t, "money_estimate"),
                "money_taximeter", money(t, "money_taximeter"), "money_final", Store.moneyFinal(t),
                "payment_method_id", i(t, "payment_method_id"), "payment_method_name", s(method, "name"),
                "payment_method_icon", s(method, "url_icon"), "card_name", s(t, "card_name"),
                "card_number", s(t, "card_number"), "card_exp_date", s(t, "card_exp_date"),
                "card_payment_date", paid ? time(money(t, "paid_at")) : "", "alert_2way", new ArrayList<>(),
                "money_trip", Math.max(0, money(t, "money_trip")), "money_bonus", money(t, "money_bonus"), "error_2way", 0,
                "money_discount_2way", money(t, "money_discount_2way"), "payment_status", i(t, "payment_status"),
                "payment_status_name", paid ? "Đã thanh toán" : "Chưa thanh toán", "promo_code", s(t, "promo_code"),
                "distance", d(t, "distance"), "sys_tot", i(t, "sys_tot"), "method_list", list(store.company, "billings"),
                "lat_start", d(t, "lat"), "lng_start", d(t, "lng"), "lat_end", d(t, "lat_end"), "lng_end", d(t, "lng_end"),
                "evoucher", list(t, "evoucher"), "money_evoucher", d(t, "money_evoucher"), "widget_id", s(t, "widget_id"));
    }

    private Handler unpaid(BiFunction<Req, Map<String, Object>, Object> body) {
        return r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            if (i(t, "payment_status") == 1) return err("Chuyến đi đã được thanh toán.");
            return body.apply(r, t);
        };
    }

    /** A payment left to the passenger (QR, passenger app, card reader): check-status polls it. */
    private Map<String, Object> pending(Map<String, Object> t, int methodId) {
        String trace = "TR" + store.newId();
        t.put("pending_payment", m("method_id", methodId, "trace_id", trace));
        return m("qr", store.apiUrl + "pay/trip?request_id=" + i(t, "request_id") + "&trace_id=" + trace, "qr_type", "text",
                "expired_at", time(System.currentTimeMillis() + 5 * 60_000), "trace_id", trace);
    }

    /** A card number of 12 to 19 digits whose check digit (Luhn) is right. */
    private static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int k = 0; k < number.length(); k++) {
            int digit = number.charAt(number.length() - 1 - k) - '0';
            sum += k % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        return sum % 10 == 0;
    }

    private Map<String, Object> paymentStatus(Map<String, Object> t) {
        boolean paid = i(t, "payment_status") == 1;
        return ok(one(m("payment_status", paid ? "1" : "0",
                "payment_message", paid ? "Khách hàng đã thanh toán thành công." : "Đang chờ khách hàng thanh toán.")));
    }

    private Map<String, Object> tokenization(int error, String message, Map<String, Object> data) {
        return m("error", error, "message", message, "dialog_type", 0, "data", data == null ? new ArrayList<>() : one(data));
    }

    private Map<String, Object> tokenizationData(Map<String, Object> t, int confirm, String wrong) {
        long now = System.currentTimeMillis() / 1000;
        return m("payment_confirm_required", confirm, "pin_wrong_message", wrong,
                "confirm_message", confirm == 1 ? "Nhập mã PIN thẻ của khách hàng để xác nhận thanh toán." : "",
                "payment_status", i(t, "payment_status"), "pay_request_id", s(obj(t, "pending_payment"), "trace_id"),
                "time_countdown", now + 600, "time_show_cash", now + 120, "polling_interval", 5);
    }

    private void payments() {
        route("payment/money/update", unpaid((r, t) -> {
            if (r.pd("money") < 0) return err("Số tiền không hợp lệ.");
            t.put("money_trip", Math.round(r.pd("money")));
            // The fare the driver's app reports is what the invoice shows back as its estimate.
            t.put("money_estimate", Math.round(r.pd("money")));
            if (r.pd("taximeter_money") > 0) t.put("money_taximeter", Math.round(r.pd("taximeter_money")));
            if (r.pd("distance") > 0) t.put("distance", r.pd("distance"));
            if (r.pd("lat_end") != 0) t.putAll(m("lat_end", r.pd("lat_end"), "lng_end", r.pd("lng_end")));
            return done("Cập nhật cước thành công.");
        }));
        route("payment/surcharge/update", unpaid((r, t) -> {
            if (r.pd("surcharge") < 0) return err("Số tiền không hợp lệ.");
            t.put("money_surcharge", Math.round(r.pd("surcharge")));
            return done("Cập nhật phụ phí thành công.");
        }));
        route("payment/tokenization/money-estimate", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            t.put("money_estimate", Math.round(r.pd("money_estimate")));
            t.put("money_taximeter", Math.round(r.pd("money_estimate")));
            return done("Cập nhật thành công.");
        });
        route("payment/invoice", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            if ("0".equals(r.p("payment_tokenization")) && i(t, "payment_status") != 1) t.put("payment_method_id", 1);
            return ok(one(invoice(t)));
        });
        route("payment/by-cash", unpaid((r, t) -> {
            store.pay(t, r.driver, store.billing(r.pi("method_id")) != null ? r.pi("method_id") : 1);
            return done("Thanh toán thành công.");
        }));
        route("payment/qr-code/generate", unpaid((r, t) -> ok(one(pending(t, r.pi("method_id"))))));
        route("payment/mcc/create", unpaid((r, t) -> {
            // The card processor approves at once a readable card that is in date, for the trip's amount.
            String card = r.p("card_number").replaceFirst("^%?B", "");
            if (!luhn(card) || r.p("card_name").trim().isEmpty() || !r.p("exp_date").matches("\\d{2}(0[1-9]|1[0-2])")
                    || r.p("exp_date").compareTo(fmt("yyMM", System.currentTimeMillis())) < 0)
                return err("Thẻ không hợp lệ.");
            if (Math.round(r.pd("money_final")) != Store.moneyFinal(t)) return err("Số tiền không khớp với chuyến đi.");
            t.putAll(m("card_name", r.p("card_name"), "card_exp_date", r.p("exp_date"),
                    "card_number", "**** " + card.substring(card.length() - 4)));
            Map<String, Object> qr = pending(t, 14);
            store.pay(t, r.driver, 14);
            return ok(one(qr));
        }));
        route("payment/qr-code/cancel", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            t.remove("pending_payment");
            return done("Đã hủy yêu cầu thanh toán.");
        });
        route("payment/check-status", r -> {
            Map<String, Object> t = ownTrip(r);
            return t == null ? err(NO_TRIP) : paymentStatus(t);
        });
        route("payment/pay-status", r -> {
            Map<String, Object> t = ownTrip(r);
            return t == null ? err(NO_TRIP) : paymentStatus(t);
        });
        route("payment/request-pay", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null || i(t, "payment_status") == 1) return tokenization(1, t == null ? NO_TRIP : "Chuyến đi đã được thanh toán.", null);
            pending(t, r.pi("method_id"));
            return tokenization(0, "Đã gửi yêu cầu thanh toán tới ứng dụng của khách hàng.", tokenizationData(t, 0, ""));
        });
        route("payment/pay-request", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null || i(t, "payment_status") == 1) return tokenization(1, t == null ? NO_TRIP : "Chuyến đi đã được thanh toán.", null);
            pending(t, r.pi("method_id"));
            return tokenization(0, "", tokenizationData(t, 1, ""));
        });
        route("payment/by-tokenization", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null || i(t, "payment_status") == 1) return tokenization(1, t == null ? NO_TRIP : "Chuyến đi đã được thanh toán.", null);
            if (r.p("pin").isEmpty()) return tokenization(0, "", tokenizationData(t, 1, ""));
            if (!r.p("pin").equals(s(obj(store.seed, "passenger"), "card_pin")))
                return tokenization(0, "", tokenizationData(t, 1, "Mã PIN không đúng, vui lòng nhập lại."));
            store.pay(t, r.driver, r.pi("method_id") > 0 && store.billing(r.pi("method_id")) != null ? r.pi("method_id") : 15);
            return tokenization(0, "Thanh toán thành công.", tokenizationData(t, 0, ""));
        });
        route("payment/smartpos/start", unpaid((r, t) -> {
            pending(t, r.pi("billing_id"));
            return done("");
        }));
        route("payment/smartpos/end", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            boolean approved = "00".equals(r.p("payment_status"));
            if (approved) store.pay(t, r.driver, 13);
            return ok(one(m("payment_status", r.p("payment_status"),
                    "payment_message", approved ? "Thanh toán thành công." : "Giao dịch không thành công.")));
        });
        route("payment/smartpos/mcc/refund", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            if (!"00".equals(r.p("status"))) return err("Hoàn tiền không thành công.");
            t.put("refunded", true);
            return done("Hoàn tiền thành công.");
        });
        route("payment/invoice/upload", unpaid((r, t) -> {
            if (r.files.isEmpty()) return err("Vui lòng tải ảnh hóa đơn lên.");
            t.put("invoice_image", keep(r.files.values().iterator().next(), "invoice"));
            store.pay(t, r.driver, 13);
            return done("Đã tải hóa đơn lên.");
        }));
        route("payment/taximeter/upload", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null || r.files.isEmpty()) return err(t == null ? NO_TRIP : "Vui lòng chụp ảnh đồng hồ.");
            t.put("taximeter_image", keep(r.files.values().iterator().next(), "taximeter"));
            t.put("money_taximeter", Math.round(r.pd("money_taximeter")));
            return done("Đã gửi ảnh đồng hồ.");
        });
        route("mll/evoucher/check", r -> {
            Map<String, Object> v = voucher(r.p("voucher_token"));
            if (v == null) return m("error", 1, "message", "Voucher không hợp lệ", "respcode", "01", "source", "");
            if (Boolean.TRUE.equals(v.get("used"))) return m("error", 1, "message", "Voucher đã được sử dụng", "respcode", "04", "source", s(v, "source"));
            if (!s(v, "pin").isEmpty() && r.p("pin").isEmpty())
                return m("error", 1, "message", "Vui lòng nhập mã PIN", "respcode", "02", "source", s(v, "source"));
            if (!s(v, "pin").isEmpty() && !s(v, "pin").equals(r.p("pin")))
                return m("error", 1, "message", "Mã PIN không đúng", "respcode", "03", "source", s(v, "source"));
            Map<String, Object> data = new LinkedHashMap<>(v);
            data.remove("pin");
            data.remove("used");
            // The app reads the voucher's payment window in minutes.
            data.putAll(m("respcode", "00", "trxnmaxtimeout", 8));
            return m("error", 0, "message", "", "respcode", "00", "source", s(v, "source"), "data", data);
        });
        route("mll/evoucher/apply", unpaid((r, t) -> {
            List<Map<String, Object>> used = new ArrayList<>();
            if (!r.p("refno").isEmpty()) {
                String sum = Store.md5(r.p("refno") + r.p("money_evoucher") + r.p("serialno") + r.p("amount") + r.p("request_id"));
                if (!sum.equalsIgnoreCase(r.p("checksum"))) return err("Chữ ký voucher không hợp lệ.");
                for (String ref : r.p("refno").split(","))
                    for (Map<String, Object> v : list(store.seed, "vouchers")) if (s(v, "refno").equals(ref)) used.add(v);
            }
            if (!r.p("voucher_data").isEmpty())
                for (Object o : GSON.fromJson(r.p("voucher_data"), List.class)) {
                    Map<String, Object> v = voucher(s(((Map<?, ?>) o).get("voucher_token")));
                    if (v != null) used.add(v);
                }
            if (used.isEmpty()) return err("Voucher không hợp lệ.");
            for (Map<String, Object> v : used) {
                if (Boolean.TRUE.equals(v.get("used"))) return err("Voucher " + s(v, "voucher_number") + " đã được sử dụng.");
            }
            for (Map<String, Object> v : used) {
                v.put("used", true);
                t.put("money_evoucher", d(t, "money_evoucher") + d(v, "voucher_money"));
                list(t, "evoucher").add(m("voucher_money", d(v, "voucher_money"), "amount", d(v, "amount"),
                        "source", s(v, "source"), "voucher_token", s(v, "voucher_token"), "voucher_id", s(v, "voucher_id"),
                        "voucher_number", s(v, "voucher_number"), "serinumber", s(v, "serinumber"), "refno", s(v, "refno"),
                        "respcode", "00", "trxnmaxtimeout", 8));
            }
            return done("Áp dụng voucher thành công.");
        }));
    }

    private Map<String, Object> voucher(String token) {
        for (Map<String, Object> v : list(store.seed, "vouchers")) if (s(v, "voucher_token").equals(token)) return v;
        return null;
    }

    // ---------------------------------------------------------------- E. history and statistics

    private static String statusName(int status) {
        switch (status) {
            case 1: return "Đang đón khách";
            case 2: return "Đang chở khách";
            case 3: return "Hoàn thành";
            case 4: return "Đã hủy";
            default: return "Không có lái xe";
        }
    }

    private List<Map<String, Object>> tripsOn(Map<String, Object> driver, LocalDate from, LocalDate to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : store.tripsOf(driver)) {
            LocalDate day = Store.day(money(t, "created"));
            if (!day.isBefore(from) && !day.isAfter(to)) out.add(t);
        }
        out.sort(Comparator.comparingLong((Map<String, Object> t) -> money(t, "created")).reversed());
        return out;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.trim());
        } catch (Exception e) {
            return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        }
    }

    private void history() {
        route("driver/request/history_by_date/v2", r -> {
            LocalDate day = date(r.p("date"));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> t : tripsOn(r.driver, day, day))
                rows.add(m("address_start", s(t, "address"), "driver_revenue", (double) store.driverRevenue(t),
                        "income_status", Store.isCash(t) || i(t, "status") != 3 ? -1 : 1, "request_id", i(t, "request_id"),
                        "status", i(t, "status"), "status_name", statusName(i(t, "status")),
                        "time_client_request", time(money(t, "created"))));
            return ok(page(rows, r.pi("page"), r.pi("number")));
        });
        route("driver/request/history/detail/v3", r -> {
            Map<String, Object> t = ownTrip(r);
            if (t == null) return err(NO_TRIP);
            int ret = returnTrip(t);
            Map<String, Object> method = store.billing(i(t, "payment_method_id"));
            return ok(one(m("request_id", s(t, "request_id"), "status", i(t, "status"), "payment_status", i(t, "payment_status"),
                    "address_start", s(t, "address"), "address_end", s(t, "address_end"),
                    "time_client_request", time(money(t, "created")), "service_name", s(t, "type_name"),
                    "distance", d(t, "distance"), "money_final", (double) Store.moneyFinal(t), "money_bonus", d(t, "money_bonus"),
                    "money_promote", d(t, "money_promote"), "money_evoucher", d(t, "money_evoucher"),
                    "money_surcharge", d(t, "money_surcharge"), "money_revenue", (double) store.driverRevenue(t),
                    "money_discount_2way", d(t, "money_discount_2way"), "enable_2way", ret,
                    "btn_title_2way", ret == 1 ? "Tạo chuyến chiều về" : ret == 2 ? "Đã tạo chuyến chiều về" : "",
                    "lat", d(t, "lat"), "lng", d(t, "lng"), "lat_end", d(t, "lat_end"), "lng_end", d(t, "lng_end"),
                    "income_status", Store.isCash(t) ? -1 : 1, "enable_mcc_refund",
                    i(t, "payment_method_id") == 13 && !Boolean.TRUE.equals(t.get("refunded")) ? 1 : 0,
                    "enable_reprint", i(t, "payment_status"), "client_name", s(t, "fullname"), "client_phone", s(t, "phone"),
                    "source_name", i(t, "request_from_app") == 4 ? "Khách vãng lai" : "Ứng dụng đặt xe",
                    "card_payment_date", time(money(t, "paid_at")), "payment_name", s(method, "name"),
                    "payment_method_id", i(t, "payment_method_id"))));
        });
        route("driver/revenue/by_day", r -> {
            List<Object> rows = new ArrayList<>();
            for (LocalDate day = date(r.p("date_from")); !day.isAfter(date(r.p("date_to"))); day = day.plusDays(1)) {
                int success = 0, fail = 0;
                double sumCash = 0, revenueCash = 0, nocash = 0;
                for (Map<String, Object> t : tripsOn(r.driver, day, day)) {
                    if (i(t, "status") == 3) {
                        success++;
                        if (Store.isCash(t)) {
                            sumCash += Store.moneyFinal(t);
                            revenueCash += store.driverRevenue(t);
                        } else nocash += store.driverRevenue(t);
                    } else if (i(t, "status") >= 4) fail++;
                }
                rows.add(m("revenue_date", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "num_success", success,
                        "num_fail", fail, "sum_cash", sumCash, "revenue_cash", revenueCash,
                        "revenue_nocash_approved", nocash, "revenue_nocash_pending", 0.0));
            }
            return ok(rows);
        });
        route("wallet/statistic-business/get-billings-by-province", r -> ok(list(store.company, "billings")));
        route("wallet/statistic-business/get-data-by-days", r -> {
            int method = r.pi("payment_method_id");
            Map<String, Double> sum = new LinkedHashMap<>();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> t : tripsOn(r.driver, date(r.p("start_date")), date(r.p("end_date")))) {
                if (i(t, "status") != 3 || method > 0 && i(t, "payment_method_id") != method) continue;
                String k = Store.isCash(t) ? "tmat" : "ktmat";
                double fin = Store.moneyFinal(t), fee = store.commission(t);
                sum.merge("rq_" + k, 1.0, Double::sum);
                sum.merge("dt_" + k, fin, Double::sum);
                sum.merge("phuphi_" + k, d(t, "money_surcharge"), Double::sum);
                sum.merge("phi", fee, Double::sum);
                if (!Store.isCash(t)) sum.merge("vi", fin - fee, Double::sum);
                rows.add(m("request_id", i(t, "request_id"), "cheating_status", 0,
                        "request_end_at", time(money(t, "time_out")), "tongthu", fin, "phithue", (double) fee));
            }
            Map<String, Object> summary = m("v_total_rq_tmat", (int) (double) sum.getOrDefault("rq_tmat", 0.0),
                    "v_total_dt_tmat", sum.getOrDefault("dt_tmat", 0.0), "v_total_dt_tt_tmat", sum.getOrDefault("dt_tmat", 0.0),
                    "v_total_dt_km_tmat", 0.0, "v_total_phuphi_tmat", sum.getOrDefault("phuphi_tmat", 0.0),
                    "v_total_rq_ktmat", (int) (double) sum.getOrDefault("rq_ktmat", 0.0),
                    "v_total_dt_ktmat", sum.getOrDefault("dt_ktmat", 0.0), "v_total_dt_ktmat_tong", sum.getOrDefault("dt_ktmat", 0.0),
                    "v_total_dt_ktmat_phuphi", sum.getOrDefault("phuphi_ktmat", 0.0), "v_total_dt_ktmat_tip", 0.0,
                    "v_total_dt_cong_vi_dthu", sum.getOrDefault("vi", 0.0), "v_total_dt_cong_vi_dthu_choduyet", 0.0,
                    "v_total_dt_cong_vi_dthu_daduyet", sum.getOrDefault("vi", 0.0), "v_total_dt_cong_vi_dthu_daduyet_rut", 0.0,
                    "v_total_phithue_cuocxe", sum.getOrDefault("phi", 0.0), "v_total_phi_pttt_cuocxe", 0.0,
                    "v_total_phi_cuocxe", sum.getOrDefault("phi", 0.0), "v_total_thue_cuocxe", 0.0);
            return ok(one(m("summary", summary, "trips", rows)));
        });
        route("feedback/type", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> type : list(store.seed, "feedback_types")) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> f : list(type, "data")) {
                    Map<String, Object> item = new LinkedHashMap<>(f);
                    item.put("feedback_type", i(type, "feedback_type_id"));
                    items.add(item);
                }
                out.add(m("feedback_type_id", i(type, "feedback_type_id"), "name", s(type, "name"), "data", items));
            }
            return ok(out);
        });
        route("feedback/create", r -> {
            if (ownTrip(r) == null) return err(NO_TRIP);
            if (r.p("feedback_id").isEmpty() && r.p("comment").trim().length() <= 3) return err("Vui lòng nhập nội dung góp ý.");
            record(r, "feedback");
            return done("Gửi thành công.");
        });
    }

    // ---------------------------------------------------------------- F. wallets

    private boolean walletPassword(Req r) {
        return s(r.driver, "wallet_password").equalsIgnoreCase(r.p("password"));
    }

    private Map<String, Object> entry(List<Map<String, Object>> history, int id) {
        for (Map<String, Object> e : history) if (i(e, "wallet_id") == id) return e;
        return null;
    }

    private Map<String, Object> moved(Map<String, Object> driver, double amount) {
        long now = System.currentTimeMillis();
        return m("money", amount, "time", fmt("HH:mm", now), "income", d(driver, "income"),
                "date", fmt("dd/MM/yyyy", now), "wallet", d(driver, "wallet"));
    }

    private Map<String, Object> topup(Req r, String method) {
        if (r.pd("amount") <= 0) return err("Số tiền không hợp lệ.");
        String order = method.toUpperCase() + store.newId();
        String url = store.apiUrl + "pay/topup?order_id=" + order;
        store.topups.put(order, m("order_id", order, "driver_id", i(r.driver, "driver_id"), "amount", r.pd("amount"),
                "method", method, "payment_status", 0));
        return ok(one(m("url", url, "order_id", order, "merchant_code", "LOTUSCAB", "merchant_name", s(store.company, "name"),
                "qrcode", url, "app_id", 2554, "zp_trans_token", method.equals("ZaloPay") ? "ZP" + order : "")));
    }

    /** Completes a top-up of the deposit wallet (the payment provider confirmed it). */
    boolean completeTopup(String orderId) {
        Map<String, Object> t = store.topups.get(orderId);
        if (t == null || i(t, "payment_status") == 1) return false;
        t.put("payment_status", 1);
        store.depositMove(store.driverById(i(t, "driver_id")), d(t, "amount"), "Nạp tiền qua " + s(t, "method"),
                "Cộng tiền", "Mã giao dịch " + orderId);
        return true;
    }

    private void wallet() {
        route("v2/wallet/summary", r -> ok(one(store.walletSummary(r.driver))));
        route("v2/wallet/income/info", r -> ok(one(store.walletSummary(r.driver))));
        route("wallet/income/banks", r -> {
            Map<String, Object> answer = ok(list(r.driver, "banks"));
            if (list(r.driver, "banks").isEmpty()) answer.put("message", "Chưa có ngân hàng liên kết.");
            return answer;
        });
        route("wallet/check-password", r -> walletPassword(r) ? done("") : err("Mật khẩu ví không đúng."));
        route("wallet/income/check-money", r -> {
            double amount = r.pd("money"), fee = d(store.company, "withdraw_fee");
            Map<String, Object> limits = obj(obj(store.company, "wallet_setting"), "income");
            if (amount > d(r.driver, "income")) return m("error", 1, "message", "Bạn không thể rút quá số tiền đang có.");
            if (amount < d(limits, "money_min") || amount <= fee)
                return m("error", 1, "message", "Số tiền rút tối thiểu là " + money(limits, "money_min") + "đ.");
            return m("error", 0, "message", "", "money", amount, "money_earn", amount - fee, "money_withdrawal", fee);
        });
        route("wallet/income/withdrawal", r -> {
            double amount = r.pd("money"), fee = d(store.company, "withdraw_fee");
            if (!walletPassword(r)) return err("Mật khẩu ví không đúng.");
            Map<String, Object> bank = null;
            for (Map<String, Object> b : list(r.driver, "banks")) if (i(b, "id") == r.pi("driver_bank_id")) bank = b;
            if (bank == null) return err("Chưa có ngân hàng liên kết.");
            if (amount <= fee || amount > d(r.driver, "income")) return err("Số tiền rút không hợp lệ.");
            Map<String, Object> e = store.incomeMove(r.driver, -amount, 0, "Rút tiền về " + s(bank, "bank_name"), "Trừ tiền",
                    "Tài khoản " + s(bank, "account_number") + ", phí " + Math.round(fee) + "đ");
            e.put("withdraw_id", store.newId());
            e.put("logs", List.of(m("status_name", "Tạo yêu cầu rút tiền", "note", s(e, "time"), "process", 1),
                    m("status_name", "Đang xử lý", "note", "Ngân hàng đang xử lý giao dịch", "process", 0)));
            return ok(moved(r.driver, amount));
        });
        route("v2/wallet/list", r -> ok(page(list(r.driver, "deposit_history"), r.pi("page"), r.pi("number"))));
        route("v2/wallet/detail", r -> {
            Map<String, Object> e = entry(list(r.driver, "deposit_history"), r.pi("wallet_id"));
            return e == null ? err("Không tìm thấy giao dịch.") : ok(one(e));
        });
        route("v2/wallet/income/list", r -> {
            String month = r.p("income_month").replaceFirst("^01/", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : list(r.driver, "income_history")) {
                int type = r.pi("income_type");
                if (type == 1 && d(e, "amount") <= 0 || type == 2 && d(e, "amount") >= 0 || type == 3 && i(e, "status") != -1) continue;
                if (r.pi("income_pending") == 1 && i(e, "status") != 0) continue;
                if (!month.isEmpty() && !s(e, "month_year").endsWith(month)) continue;
                out.add(e);
            }
            return ok(page(out, r.pi("page"), r.pi("number")));
        });
        route("v2/wallet/income/detail", r -> {
            Map<String, Object> e = entry(list(r.driver, "income_history"), r.pi("wallet_id"));
            if (e == null) return err("Không tìm thấy giao dịch.");
            Map<String, Object> out = new LinkedHashMap<>(e);
            out.put("wallet_id", s(e, "wallet_id"));
            return ok(one(out));
        });
        Handler ticket = r -> {
            if (r.p("subject").trim().length() < 5 || r.p("content").trim().length() < 5) return err("Vui lòng nhập tiêu đề và nội dung.");
            record(r, "wallet-support");
            Map<String, Object> answer = ok(m("ticket_id", store.newId()));
            answer.put("message", "Đã gửi yêu cầu hỗ trợ.");
            return answer;
        };
        route("wallet/income/support", ticket);
        route("wallet/support", ticket);
        route("wallet/setting", r -> ok(obj(store.company, "wallet_setting")));
        route("wallet/support/type", r -> ok(list(store.seed, "wallet_support_types")));
        route("wallet/billing-type", r -> ok(list(store.company, "deposit_billings")));
        route("wallet/topup/zalopay/create", r -> topup(r, "ZaloPay"));
        route("wallet/topup/vnpay/create", r -> topup(r, "VNPay"));
        route("wallet/topup/momo/create", r -> topup(r, "MoMo"));
        route("wallet/topup/momo/pay", r -> {
            Map<String, Object> t = store.topups.get(r.p("order_id"));
            if (t == null || i(t, "driver_id") != i(r.driver, "driver_id")) return err("Giao dịch không tồn tại.");
            if (r.p("app_data").isEmpty()) return err("Thanh toán không thành công.");
            completeTopup(r.p("order_id"));
            return done("Nạp tiền thành công.");
        });
        route("wallet/topup/check-status", r -> {
            Map<String, Object> t = store.topups.get(r.p("topup_id"));
            return t == null ? err("Giao dịch không tồn tại.") : ok(one(m("payment_status", i(t, "payment_status"))));
        });
        route("wallet/topup", r -> {
            double amount = r.pd("money");
            if (!walletPassword(r)) return err("Mật khẩu ví không đúng.");
            if (amount <= 0 || amount > d(r.driver, "income")) return err("Số dư ví doanh thu không đủ.");
            store.incomeMove(r.driver, -amount, 1, "Chuyển sang ví ký quỹ", "Trừ tiền", "Nạp ví ký quỹ từ ví doanh thu");
            store.depositMove(r.driver, amount, "Nạp tiền từ ví doanh thu", "Cộng tiền", "Chuyển từ ví doanh thu");
            return ok(moved(r.driver, amount));
        });
    }

    // ---------------------------------------------------------------- G. inbox, support, search

    private void support() {
        route("inbox", r -> {
            List<?> read = (List<?>) r.driver.getOrDefault("inbox_read", List.of());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> item : list(store.seed, "inbox")) {
                Map<String, Object> o = new LinkedHashMap<>(item);
                o.put("unread", read.contains(i(item, "id")) ? 0 : 1);
                out.add(o);
            }
            return ok(page(out, r.pi("page"), 10));
        });
        route("inbox/detail", r -> {
            for (Map<String, Object> item : list(store.seed, "inbox"))
                if (s(item, "id").equals(r.p("inbox_id"))) {
                    @SuppressWarnings("unchecked")
                    List<Object> read = (List<Object>) r.driver.computeIfAbsent("inbox_read", k -> new ArrayList<>());
                    if (!read.contains(i(item, "id"))) read.add(i(item, "id"));
                    Map<String, Object> o = new LinkedHashMap<>(item);
                    o.put("unread", 0);
                    return ok(one(o));
                }
            return err("Không tìm thấy tin nhắn.");
        });
        route("about", r -> ok(one(m("title", "Giới thiệu", "value", s(store.seed, "about")))));
        route("help/menu", r -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> help = list(store.seed, "help");
            for (int n = 0; n < help.size(); n++) {
                Map<String, Object> o = new LinkedHashMap<>(help.get(n));
                o.put("url", "help/detail/" + n);
                out.add(o);
            }
            return ok(out);
        });
        route("help/detail/*", r -> {
            List<Map<String, Object>> help = list(store.seed, "help");
            int n = i(m("v", r.path.substring(r.path.lastIndexOf('/') + 1)), "v");
            return n >= 0 && n < help.size() ? ok(one(help.get(n))) : err("Không tìm thấy trang hỗ trợ.");
        });
        route("support/upload-image", r -> r.files.isEmpty() ? err("Không có ảnh.")
                : ok(m("image", keep(r.files.values().iterator().next(), "report"))));
        route("support/request-support", r -> {
            boolean map = r.params.containsKey("acronym_address");
            if (map && r.p("acronym_address").trim().isEmpty()) return err("Vui lòng nhập tên viết tắt.");
            if (!map && r.p("title").trim().length() <= 3) return err("Vui lòng nhập tiêu đề.");
            record(r, map ? "alimap" : "report");
            return done(map ? "Cảm ơn bạn đã cập nhật địa chỉ." : "Gửi yêu cầu hỗ trợ thành công.");
        });
        route("search", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> item : list(store.seed, "search_data"))
                if (plain(s(item, "destination")).contains(plain(r.p("key")))) out.add(item);
            return ok(out);
        });
        route("search-detail", r -> {
            for (Map<String, Object> item : list(store.seed, "search_data"))
                if (s(item, "id").equals(r.p("id"))) return ok(one(item));
            return err("Không có dữ liệu.");
        });
    }

    // ---------------------------------------------------------------- A. partner registration (sign-up host)

    private Map<String, Object> registrationInfo(Map<String, Object> reg) {
        String province = "";
        for (Map<String, Object> p : list(store.seed, "provinces"))
            if (s(p, "province_id").equals(s(reg, "province_id"))) province = s(p, "province_name");
        Map<String, Object> out = m("id", i(reg, "id"), "phone", s(reg, "phone"), "province_name", province,
                "hotline", s(store.company, "hotline"), "email_support", s(store.company, "email_support"));
        for (int n = 1; n < REG_IMAGES.length; n++) out.put(REG_IMAGES[n], s(reg, REG_IMAGES[n]));
        return out;
    }

    private boolean known(String phone) {
        return store.driverByPhone(phone) != null || store.registrationByPhone(phone) != null;
    }

    private void registration() {
        Handler checkPhone = r -> known(r.p("phone")) ? err("Số điện thoại đã được đăng ký.")
                : done("Số điện thoại hợp lệ.");
        route("driver_registration/check_phone_exist", checkPhone);
        route("driver_registration/check_phone_invitation_code", r ->
                obj(store.seed, "invite_codes").containsValue(r.p("invitation_code")) ? checkPhone.handle(r)
                        : err("Mã giới thiệu không hợp lệ."));
        route("driver_registration/generate_otp", r -> {
            if (r.p("phone").trim().length() < 8) return err("Số điện thoại không hợp lệ.");
            store.issueOtp("reg:" + r.p("phone"));
            return done("Mã OTP đã được gửi tới số " + r.p("phone") + ".");
        });
        route("driver_registration/check_otp", r -> {
            if (!store.checkOtp("reg:" + r.p("phone"), r.p("otp"))) return err("Mã OTP không đúng hoặc đã hết hạn.");
            store.otps.put("reg-verified:" + r.p("phone"), new String[]{"", String.valueOf(System.currentTimeMillis() + 30 * 60_000)});
            return done("Xác thực thành công.");
        });
        route("driver_registration/create_password", r -> {
            if (!store.checkOtp("reg-verified:" + r.p("phone"), "")) return err("Vui lòng xác thực số điện thoại.");
            if (known(r.p("phone"))) return err("Số điện thoại đã được đăng ký.");
            Map<String, Object> reg = m("id", store.newId(), "phone", r.p("phone"), "password", r.p("password"),
                    "province_id", r.p("province_id"), "invitation_code", r.p("invitation_code"));
            store.registrations.add(reg);
            return ok(registrationInfo(reg));
        });
        route("driver_registration/update_password", r -> {
            Map<String, Object> reg = store.registrationByPhone(r.p("phone"));
            if (reg == null || !store.checkOtp("reg-verified:" + r.p("phone"), "")) return err("Vui lòng xác thực số điện thoại.");
            reg.put("password", r.p("password"));
            store.otps.remove("reg-verified:" + r.p("phone"));
            return done("Đổi mật khẩu thành công.");
        });
        route("driver_registration/login", r -> {
            Map<String, Object> reg = store.registrationByPhone(r.p("phone"));
            if (reg == null) return err("Hồ sơ đăng ký không tồn tại.");
            if (!s(reg, "password").equalsIgnoreCase(r.p("password"))) return err("Mật khẩu không đúng.");
            return ok(registrationInfo(reg));
        });
        route("driver_registration/upload_image", r -> {
            Map<String, Object> reg = store.registrationByPhone(r.p("phone"));
            int type = r.pi("type");
            if (reg == null || type < 1 || type >= REG_IMAGES.length || r.files.isEmpty()) return err("Tải ảnh không thành công.");
            String url = keep(r.files.values().iterator().next(), "reg" + i(reg, "id") + "_" + type + "_");
            reg.put(REG_IMAGES[type], url);
            return ok(m("url", url));
        });
        route("driver_registration/options/province", r -> ok(list(store.seed, "provinces")));
        route("driver_registration/dynamic-link", r -> {
            String code = s(obj(store.seed, "invite_codes"), r.p("link"));
            return code.isEmpty() ? err("Liên kết không hợp lệ.") : ok(one(m("invite_code", code)));
        });
    }

    // ---------------------------------------------------------------- files, pages and the passenger's pay pages

    private static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (name.hashCode() & 0xBFBFBF));
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono WAV (the news audio). */
    private static byte[] wav() {
        int n = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] header = {0x46464952, 36 + n, 0x45564157, 0x20746d66, 16, 0x00010001, 8000, 8000, 0x00080001, 0x61746164, n};
        for (int h : header) for (int b = 0; b < 4; b++) out.write(h >>> (8 * b));
        for (int k = 0; k < n; k++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * k / 8000.0)));
        return out.toByteArray();
    }

    private static Raw html(String body) {
        return new Raw(("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private void files() {
        route("img/*", r -> new Raw(png(r.path), "image/png"));
        route("uploads/*", r -> {
            byte[] body = store.uploads.get(r.path.substring("uploads/".length()));
            return body == null ? new Raw(png(r.path), "image/png") : new Raw(body, "image/png");
        });
        route("pages/*", r -> {
            String page = s(obj(store.seed, "pages"), r.path.substring("pages/".length()));
            return new Raw(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        route("media/*", r -> new Raw(wav(), "audio/wav"));
        route("pay/topup", r -> {
            Map<String, Object> t = store.topups.get(r.p("order_id"));
            // Loading the page pays nothing: only an order the provider confirmed (completeTopup) is paid.
            boolean paid = t != null && i(t, "payment_status") == 1;
            // The VNPay page returns to the merchant's page with its result code (00 = paid).
            if (t != null && "VNPay".equals(s(t, "method")))
                return new Raw(store.apiUrl + "pay/topup/return?vnp_TxnRef=" + r.p("order_id") + "&vnp_ResponseCode=" + (paid ? "00" : "02"));
            return html(paid ? "<h3>Thanh toán thành công</h3>" : "<h3>Giao dịch không hợp lệ hoặc đã thanh toán</h3>");
        });
        route("pay/topup/return", r -> html("00".equals(r.p("vnp_ResponseCode")) ? "<h3>Thanh toán thành công</h3>"
                : "<h3>Giao dịch không hợp lệ hoặc đã thanh toán</h3>"));
        route("pay/trip", r -> {
            Map<String, Object> t = store.trip(r.p("request_id"));
            if (t == null || i(t, "payment_status") == 1) return html("<h3>Giao dịch không hợp lệ hoặc đã thanh toán</h3>");
            Map<String, Object> pending = obj(t, "pending_payment");
            store.pay(t, store.driverById(i(t, "driver_id")), i(pending, "method_id") > 0 ? i(pending, "method_id") : 4);
            return html("<h3>Thanh toán thành công</h3><p>" + Store.moneyFinal(t) + "đ</p>");
        });
    }
}
