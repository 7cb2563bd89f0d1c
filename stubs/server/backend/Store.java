// Backend stand-in (stubs/server, test scope): the in-memory store of the taxi company's backend,
// seeded from /backend/seed.json. Not part of the app; it only speaks the app's protocol.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** All state of the stand-in. Callers synchronize on the instance. */
final class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Key of the forgot-password key exchange, the same rule as the app's AuthenUtil. */
    private static final byte[] AUTHEN_KEY = "VtxAuthenOTP2024".getBytes(StandardCharsets.UTF_8);

    final String apiUrl;
    final String socketUrl;
    final Map<String, Object> seed;
    final Map<String, Object> company;
    final List<Map<String, Object>> drivers;
    final List<Map<String, Object>> registrations;
    final Map<String, Integer> tokens = new HashMap<>();        // session token -> driver id
    final Map<String, String> phoneTokens = new HashMap<>();    // token of the phone check -> phone
    final Map<String, String[]> otps = new HashMap<>();         // "forgot:<phone>" / "reg:<phone>" -> {otp, expiry}
    final Map<String, String> authKeys = new HashMap<>();       // phone -> random key of generate_auth
    final Map<Integer, Map<String, Object>> trips = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> topups = new LinkedHashMap<>();
    final Map<Integer, List<Integer>> queues = new HashMap<>(); // place id -> driver ids in order
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> chats = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>(); // reports, feedback, logs, receipts ...
    private int nextId = 1000;

    Store(String apiUrl, String socketUrl) {
        this.apiUrl = apiUrl;
        this.socketUrl = socketUrl;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed /backend/seed.json not on the class path", e);
        }
        seed = GSON.fromJson(text.replace("{api}", apiUrl), new TypeToken<Map<String, Object>>() {}.getType());
        company = obj(seed, "company");
        drivers = list(seed, "drivers");
        registrations = list(seed, "registrations");
        for (Map<String, Object> d : drivers) {
            list(d, "deposit_history");
            list(d, "income_history");
        }
        for (Map<String, Object> t : list(seed, "trips")) seedTrip(t);
    }

    // ---------------------------------------------------------------- small JSON helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String s(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o) && !((Double) o).isInfinite())
            return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static String s(Map<String, ?> map, String k) {
        return map == null ? "" : s(map.get(k));
    }

    static double d(Map<String, ?> map, String k) {
        Object o = map == null ? null : map.get(k);
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return Double.parseDouble(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Map<String, ?> map, String k) {
        return (int) Math.round(d(map, k));
    }

    static long money(Map<String, ?> map, String k) {
        return Math.round(d(map, k));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> map, String k) {
        return (List<Map<String, Object>>) map.computeIfAbsent(k, x -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Map<String, Object> map, String k) {
        return (Map<String, Object>) map.computeIfAbsent(k, x -> new LinkedHashMap<>());
    }

    static String fmt(String pattern, long ms) {
        return ms <= 0 ? "" : new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    /** Server time format of the app (Constants.spDateFormatServer). */
    static String time(long ms) {
        return fmt("yyyy-MM-dd HH:mm:ss", ms);
    }

    static LocalDate day(long ms) {
        return new Date(ms).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomKey(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < length; n++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    int newId() {
        return ++nextId;
    }

    // ---------------------------------------------------------------- accounts, tokens, OTP

    Map<String, Object> driverByPhone(String phone) {
        for (Map<String, Object> d : drivers) if (s(d, "phone").equals(phone)) return d;
        return null;
    }

    Map<String, Object> driverById(int id) {
        for (Map<String, Object> d : drivers) if (i(d, "driver_id") == id) return d;
        return null;
    }

    Map<String, Object> registrationByPhone(String phone) {
        for (Map<String, Object> r : registrations) if (s(r, "phone").equals(phone)) return r;
        return null;
    }

    /** The driver a session token (with or without "Bearer ") belongs to, or null. */
    Map<String, Object> driverByToken(String token) {
        if (token == null) return null;
        Integer id = tokens.get(token.replaceFirst("^Bearer ", "").trim());
        return id == null ? null : driverById(id);
    }

    String issueToken(Map<String, Object> driver) {
        String token = "drv." + i(driver, "driver_id") + "." + randomKey(32, "abcdef0123456789");
        tokens.put(token, i(driver, "driver_id"));
        driver.put("token", token);
        return token;
    }

    void revokeTokens(Map<String, Object> driver) {
        tokens.values().removeIf(id -> id == i(driver, "driver_id"));
        driver.remove("token");
        driver.put("ready", false);
    }

    /** Issues a 4-digit OTP under key ("forgot:<phone>" or "reg:<phone>"), valid 5 minutes. */
    String issueOtp(String key) {
        String otp = String.format("%04d", RANDOM.nextInt(10000));
        otps.put(key, new String[]{otp, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        System.out.println("[backend] SMS OTP " + key + " -> " + otp);
        return otp;
    }

    boolean checkOtp(String key, String otp) {
        String[] issued = otps.get(key);
        return issued != null && issued[0].equals(otp) && System.currentTimeMillis() < Long.parseLong(issued[1]);
    }

    /** Envelope of the key exchange: Base64(IV 16 bytes + AES-128/CBC/PKCS5 of the UTF-8 text). */
    static String seal(String text) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AUTHEN_KEY, "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + enc.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String open(String envelope) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(envelope);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AUTHEN_KEY, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- trips

    Map<String, Object> trip(int id) {
        return trips.get(id);
    }

    Map<String, Object> trip(String id) {
        try {
            return trips.get(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    /** A new passenger request (status 0) with the seed passenger's details where fields are missing. */
    Map<String, Object> newTrip(Map<String, Object> fields) {
        Map<String, Object> t = m("request_id", newId(), "driver_id", 0, "status", 0, "created", System.currentTimeMillis(),
                "payment_status", 0, "payment_method_id", 1, "request_from_app", 1, "app_calculate", 0, "type_name",
                list(company, "taxis").isEmpty() ? "" : s(list(company, "taxis").get(0), "taxi_type_name"),
                "notice", "", "money_trip", -1, "money_estimate", 0, "money_surcharge", 0, "money_promote", 0, "promo_code", "",
                "money_bonus", 0, "money_discount_2way", 0, "money_evoucher", 0, "money_taximeter", 0, "distance", 0,
                "enable_2way", 0, "parent_id", 0, "continue_id", 0, "polyline", "", "email", "");
        Map<String, Object> passenger = obj(seed, "passenger");
        for (String k : new String[]{"client_id", "fullname", "phone", "avatar"}) t.put(k, passenger.get(k));
        t.putAll(fields);
        // A price fixed by the booking app is the trip money from the start.
        if (i(t, "app_calculate") == 1 && money(t, "money_trip") < 0) t.put("money_trip", money(t, "money_estimate"));
        trips.put(i(t, "request_id"), t);
        return t;
    }

    Map<String, Object> seedTrip(Map<String, Object> spec) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -i(spec, "days_ago"));
        c.set(Calendar.HOUR_OF_DAY, i(spec, "hour"));
        c.set(Calendar.MINUTE, 15);
        long start = c.getTimeInMillis();
        Map<String, Object> fields = new LinkedHashMap<>(spec);
        fields.remove("days_ago");
        fields.remove("hour");
        Map<String, Object> t = newTrip(fields);
        Map<String, Object> driver = driverById(i(t, "driver_id"));
        t.putAll(m("status", 3, "created", start, "accepted_at", start, "time_up", start + 5 * 60_000,
                "time_out", start + 40 * 60_000, "taxi_code", s(driver, "taxi_code")));
        pay(t, driver, i(t, "payment_method_id"));
        t.put("paid_at", t.get("time_out"));
        return t;
    }

    Map<String, Object> currentTrip(Map<String, Object> driver) {
        return trips.get(i(driver, "current_trip"));
    }

    /** Fare the passenger pays: trip money less discounts (not below 0), plus bonus and surcharge, less vouchers. */
    static long moneyFinal(Map<String, Object> t) {
        long tripMoney = Math.max(0, money(t, "money_trip"));
        long base = Math.max(0, tripMoney - money(t, "money_promote") - money(t, "money_discount_2way"));
        return Math.max(0, base + money(t, "money_bonus") + money(t, "money_surcharge") - money(t, "money_evoucher"));
    }

    long commission(Map<String, Object> t) {
        return Math.round(moneyFinal(t) * d(company, "commission_rate"));
    }

    Map<String, Object> billing(int id) {
        for (Map<String, Object> b : list(company, "billings")) if (i(b, "id") == id) return b;
        return null;
    }

    static boolean isCash(Map<String, Object> t) {
        return i(t, "payment_method_id") == 1;
    }

    /** Marks the trip paid with the method and books the driver's side of it. */
    void pay(Map<String, Object> t, Map<String, Object> driver, int methodId) {
        if (i(t, "payment_status") == 1) return;
        t.put("payment_method_id", methodId);
        t.put("payment_status", 1);
        t.put("paid_at", System.currentTimeMillis());
        if (driver == null) return;
        long fee = commission(t);
        if (isCash(t)) {
            depositMove(driver, -fee, "Phí chiết khấu chuyến " + i(t, "request_id"), "Trừ tiền",
                    "Chiết khấu " + Math.round(d(company, "commission_rate") * 100) + "% chuyến đi tiền mặt");
        } else {
            incomeMove(driver, moneyFinal(t) - fee, 1, "Doanh thu chuyến " + i(t, "request_id"), "Cộng tiền",
                    "Doanh thu chuyến đi thanh toán " + s(billing(methodId), "name"));
        }
    }

    long driverRevenue(Map<String, Object> t) {
        return i(t, "status") == 3 || i(t, "payment_status") == 1 ? moneyFinal(t) - commission(t) : 0;
    }

    List<Map<String, Object>> tripsOf(Map<String, Object> driver) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : trips.values())
            if (i(t, "driver_id") == i(driver, "driver_id")) out.add(t);
        return out;
    }

    // ---------------------------------------------------------------- wallets

    private static Map<String, Object> walletEntry(int id, double amount, double balance, String chargeName,
                                                   String typeName, String note) {
        long now = System.currentTimeMillis();
        return m("wallet_id", id, "month_year", "Tháng " + fmt("MM/yyyy", now), "time", fmt("dd/MM/yyyy HH:mm", now),
                "amount", amount, "balance", balance, "note", note, "charge_type_name", typeName, "charge_name", chargeName);
    }

    /** Moves money on the deposit wallet and records it (newest first). */
    Map<String, Object> depositMove(Map<String, Object> driver, double amount, String chargeName, String typeName, String note) {
        double balance = d(driver, "wallet") + amount;
        driver.put("wallet", balance);
        Map<String, Object> e = walletEntry(newId(), amount, balance, chargeName, typeName, note);
        list(driver, "deposit_history").add(0, e);
        return e;
    }

    /** Moves money on the revenue wallet; status 1 done, 0 pending, -1 failed. */
    Map<String, Object> incomeMove(Map<String, Object> driver, double amount, int status, String chargeName,
                                   String typeName, String note) {
        double balance = d(driver, "income") + amount;
        driver.put("income", balance);
        Map<String, Object> e = walletEntry(newId(), amount, balance, chargeName, typeName, note);
        e.putAll(m("status", status, "withdraw_id", 0, "cashback_text", "",
                "withdraw_request", m("is_fail", 0, "note", ""), "logs", new ArrayList<>()));
        list(driver, "income_history").add(0, e);
        return e;
    }

    Map<String, Object> walletSummary(Map<String, Object> driver) {
        return m("wallet", d(driver, "wallet"), "income", d(driver, "income"),
                "income_withdraw", Math.max(0, d(driver, "income")), "income_pending", d(driver, "income_pending"));
    }
}
