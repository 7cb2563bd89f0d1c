/*
 * Keeps the driver app's persistent settings and small pieces of session state in one private
 * SharedPreferences file, which every method reads or writes directly. Getters return a fixed
 * default when a key is absent. Setters open an editor, write one or more keys and call apply, so
 * later reads on the same instance see the new values at once while the disk write happens in the
 * background. Locations, chat counts and banking timers are packed into delimited strings, and
 * lists, requests and fare formulas are kept as JSON. The matching getters parse these back and
 * fall back to null, an empty list or built-in defaults when parsing fails. Several methods write
 * related keys as one batch (login, logout, company info, settings, order location), and
 * getRequestListByCrash removes its entry as it reads it.
 */
package vn.vallatec.taxi.driver.data.storage.prefer;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.ReasonCancel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.di.ApplicationContext;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Single shared store; each getter and setter pairs with the other through the same literal key
 * string, so renaming a key on one side alone makes the other fall back to its default.
 */
@Singleton
public class PreferStoreImp implements PreferStore {
    /**
     * Held only to open the preferences file in the constructor.
     */
    private final Context mContext;
    /**
     * The one preferences handle that every method reads from and edits.
     */
    private final SharedPreferences mPrefs;

    @Inject
    public PreferStoreImp(@ApplicationContext @NonNull Context context) {
        this.mContext = context;
        // Opened once; MODE_PRIVATE limits the file to this app's user id.
        this.mPrefs = mContext.getSharedPreferences("MyDiverPrefs", Context.MODE_PRIVATE);
    }

    @Override
    public void clearLocationOrder() {
        // Resets every order-location key in one batch, so getLocationOrderLatLng afterwards
        // returns null because the order id reads as 0.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("TAXIORDER", 0);
        editor.putInt("TAXIORDERNUM", 0);
        editor.putString("ORDER_LOCATION_NAME", "");
        // Coordinates are cleared to empty strings rather than removed; parsing "" throws, which
        // getLocationOrderLatLng turns into null.
        editor.putString("LocationOrderLat", "");
        editor.putString("LocationOrderLng", "");
        editor.apply();
    }

    @Override
    public String getAccessToken() {
        return mPrefs.getString("SF_TOKEN_KEY", "");
    }

    @Override
    public String getAndroidId() {
        return mPrefs.getString("ANDROID_ID", "");
    }

    @Override
    public String getAvatar() {
        return mPrefs.getString("AVATAR", "");
    }

    @Override
    public String getBluetoothAddress() {
        // trim strips stray whitespace around the stored address; a null written by the
        // four-argument setBluetoothInfo removes the key, so this reads "".
        return mPrefs.getString("SF_BLE_ADDRESS", "").trim();
    }

    @Override
    public String getBluetoothName() {
        return mPrefs.getString("SF_BLE_NAME", "").trim();
    }

    @Override
    public String getBranchAddress() {
        return mPrefs.getString("SF_CACHE_BRANCH_ADDRESS", "");
    }

    @Override
    public String getBranchLogo() {
        return mPrefs.getString("SF_CACHE_BRANCH_LOGO", "");
    }

    @Override
    public String getBranchName() {
        return mPrefs.getString("SF_CACHE_BRANCH_NAME", "");
    }

    @Override
    public String getBranchPhone() {
        return mPrefs.getString("SF_CACHE_BRANCH_PHONE", "");
    }

    @Override
    public String getBranchTaxNumber() {
        return mPrefs.getString("SF_CACHE_BRANCH_TAX", "");
    }

    @Override
    public LatLng getCacheLocation() {
        // Reads the "lat;lng" string written by setCacheLocation, e.g. "10.5;106.7" gives
        // LatLng(10.5, 106.7).
        try {
            final String sLocation = mPrefs.getString("SF_CACHE_LOCATION_HISTORY", "");
            // An empty or missing entry splits into one part, so it falls through to null instead
            // of throwing.
            final String[] daTa = sLocation.split(";");
            if (daTa.length == 2) {
                final double latitude = Double.parseDouble(daTa[0]);
                final double longitude = Double.parseDouble(daTa[1]);
                return new LatLng(latitude, longitude);
            }
        } catch (Exception ex) {
            // malformed cache: treat as no location
        }
        // Reached both when there is no usable entry and when a part is not a valid double.
        return null;
    }

    @Override
    public int getCacheNewFeature() {
        // -1 marks a value that was never stored, kept apart from any feature type the caller
        // saves.
        return mPrefs.getInt("SF_NEW_FEATURE", -1);
    }

    @Override
    public ArrayList<ChatSuggestModel> getChatMessageTemplate() {
        // The result is never null; on a missing or malformed entry it is simply empty.
        final ArrayList<ChatSuggestModel> list = new ArrayList<>();
        try {
            final String strJson = mPrefs.getString("SF_CACHE_CHAT_SUGGEST_SERVER", "");
            // The anonymous TypeToken subclass keeps the generic element type so Gson builds
            // ChatSuggestModel objects instead of maps.
            final Type listType = new TypeToken<List<ChatSuggestModel>>() {
            }.getType();
            final List<ChatSuggestModel> list2 = new Gson().fromJson(strJson, listType);
            // A null parse result is skipped, leaving the list empty.
            if (list2 != null) {
                list.addAll(list2);
            }
        } catch (Exception ex) {
            // malformed cache: return what was collected
        }
        return list;
    }

    @Override
    public int getChatUnreadNum(final int chatId) {
        // Ids of 0 or less never match a stored entry, so they short-circuit to 0.
        if (chatId <= 0) {
            return 0;
        }
        // Only one "chatId,count" pair is kept at a time; e.g. stored "12,3" gives 3 for chat 12
        // and 0 for chat 7.
        final String data = mPrefs.getString("SF_CACHE_CHAT_UNREAD_COUNT1", "");
        final String[] daTas = data.split(",");
        if (daTas.length >= 2) {
            // String comparison avoids parsing the stored id; a different chat id always reads as
            // 0.
            if (String.valueOf(chatId).equalsIgnoreCase(daTas[0])) {
                try {
                    // A count that is not a valid integer reads as 0 instead of throwing.
                    return Integer.parseInt(daTas[1]);
                } catch (Exception ex) {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public String getColorButtonDefault() {
        return mPrefs.getString("SF_COLOR_BUTTON_DEFAULT", "");
    }

    @Override
    public String getColorPrimary() {
        return mPrefs.getString("SF_COLOR_ACTION_BAR", "");
    }

    @Override
    public String getColorPrimaryDark() {
        return mPrefs.getString("SF_COLOR_ACTION_BAR_DARK", "");
    }

    @Override
    public int getCompanyId() {
        return mPrefs.getInt("SF_COMPANY_ID", 0);
    }

    @Override
    public String getCompanyName() {
        return mPrefs.getString("SF_COMPANY_NAME_HIEP_HOI", "");
    }

    /**
     * Parses the stored fare formula JSON into an UpdateFareEvent, scaling money fields by 100.
     * Any exception, including the one from parsing an empty string when nothing is stored,
     * switches to the hard-coded default formula.
     */
    @Override
    public UpdateFareEvent getDataFormulaTaxiFareOnApp() {
        final String data = mPrefs.getString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", "");
        UpdateFareEvent fareEvent = new UpdateFareEvent();
        try {
            final JSONObject obj = new JSONObject(data);
            // Price fields are multiplied by 100 and distance or step fields are not; e.g.
            // "giamocua": 49 becomes 4900, while a fallback of -1 becomes -100.
            fareEvent.giaMoCua = StringUtils.optInt(obj, "giamocua", -1) * 100;
            fareEvent.soMetMoCua = StringUtils.optInt(obj, "sometmocua", -1);
            fareEvent.donGiaMoc2 = StringUtils.optInt(obj, "dongiakmnoido", -1) * 100;
            fareEvent.buocNhayMoc2 = StringUtils.optInt(obj, "buocnhaynoido", -1);
            fareEvent.giaBuocNhayMoc2 = StringUtils.optInt(obj, "giabuocnhaynoido", -1) * 100;
            fareEvent.nguongKmMoc2 = StringUtils.optInt(obj, "nguongbuocnhaynoibo1", -1);
            fareEvent.dongiaMoc3 = StringUtils.optInt(obj, "dongiatren1kmngoaido", -1) * 100;
            fareEvent.buocNhayMoc3 = StringUtils.optInt(obj, "buocnhayngoaido1", -1);
            fareEvent.giaBuocNhayMoc3 = StringUtils.optInt(obj, "giabuocnhayngoaido1", -1) * 100;
            fareEvent.nguongKmMoc3 = StringUtils.optInt(obj, "nguongbuocnhayngoaido1", -1);
            fareEvent.dongiaMoc4 = StringUtils.optInt(obj, "dongiatren1kmngoaido2", -1) * 100;
            fareEvent.buocNhayMoc4 = StringUtils.optInt(obj, "buocnhayngoaido2", -1);
            fareEvent.giaBuocNhayMoc4 = StringUtils.optInt(obj, "giabuocnhayngoaido2", -1) * 100;
            fareEvent.nguongKmMoc4 = StringUtils.optInt(obj, "nguongbuocnhayngoaido2", -1);
            fareEvent.dongiaMoc5 = StringUtils.optInt(obj, "dongiatren1kmngoaido3", -1) * 100;
            fareEvent.buocNhayMoc5 = StringUtils.optInt(obj, "buocnhayngoaido3", -1);
            fareEvent.giaBuocNhayMoc5 = StringUtils.optInt(obj, "giabuocnhayngoaido3", -1) * 100;
            fareEvent.nguongKmMoc5 = StringUtils.optInt(obj, "nguongbuocnhayngoaido3", -1);
            // Waiting-time fields fall back to 0 rather than -1.
            fareEvent.buocNhayThoiGianCho = StringUtils.optInt(obj, "buocnhaythoigiancho", 0);
            fareEvent.thoiGianChoMienPhi = StringUtils.optInt(obj, "thoigianchomienphi", 0);
            fareEvent.giaBuocNhayThoiGianCho = StringUtils.optInt(obj, "giabuocnhaythoigiancho", 0) * 100;
        } catch (Exception ex) {
            // default fare formula when none is stored or it cannot be parsed
            fareEvent = new UpdateFareEvent();
            fareEvent.giaMoCua = 49 * 100;
            fareEvent.soMetMoCua = 500;// m
            fareEvent.donGiaMoc2 = 115 * 100;
            fareEvent.buocNhayMoc2 = 200;
            // The step price is the per-km price scaled to a 200 m step: 11500 * 200 / 1000 =
            // 2300.
            fareEvent.giaBuocNhayMoc2 = fareEvent.donGiaMoc2 * 200 / 1000;
            // The L suffix makes the threshold a long value, 30000.
            fareEvent.nguongKmMoc2 = 30 * 1000L;
            fareEvent.dongiaMoc3 = 89 * 100;
            fareEvent.buocNhayMoc3 = 200;
            // 8900 * 200 / 1000 = 1780 per 200 m step; the same result follows for the fourth
            // tier.
            fareEvent.giaBuocNhayMoc3 = fareEvent.dongiaMoc3 * 200 / 1000;
            fareEvent.nguongKmMoc3 = 50 * 1000L;
            fareEvent.dongiaMoc4 = 89 * 100;
            fareEvent.buocNhayMoc4 = 200;
            // Fields not set in this branch, such as the fifth tier and the waiting-time values,
            // keep whatever a new UpdateFareEvent holds.
            fareEvent.giaBuocNhayMoc4 = fareEvent.dongiaMoc4 * 200 / 1000;
        }
        return fareEvent;
    }

    @Override
    public String getDataFormulaTaxiFareOnAppString() {
        // Returns the raw JSON, unparsed and without defaults, so it is "" when nothing has been
        // stored.
        return mPrefs.getString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", "");
    }

    @Override
    public String getDataUpdateTaxiFareToBox() {
        return mPrefs.getString("SF_DATA_UPDATE_TAXIFARE_KEY", "");
    }

    @Override
    public String getDriverCode() {
        return mPrefs.getString("DRIVER_CODE", "");
    }

    @Override
    public String getDriverId() {
        return mPrefs.getString("SF_DRIVER_ID_KEY", "");
    }

    @Override
    public String getDriverName() {
        return mPrefs.getString("driver_name_key", "");
    }

    @Override
    public int getDriverType() {
        return mPrefs.getInt("SF_DRIVER_TYPE_KEY", 0);
    }

    @Override
    public String getEndPaymentSmartPos() {
        // Unlike most getters the default is null; the setter removes the key on empty input, so
        // callers see null and never "".
        return mPrefs.getString("SF_CACHE_END_PAYMENT_SMARTPOS", null);
    }

    @Override
    public String getEndPaymentSmartPosMCC() {
        return mPrefs.getString("SF_CACHE_END_PAYMENT_SMARTPOS_MCC", null);
    }

    @Override
    public int getInterval() {
        return mPrefs.getInt("SF_INTERVAL", 0);
    }

    @Override
    public String getKeyFCMToken() {
        return mPrefs.getString("SF_FCM_TOKEN_KEY", "");
    }

    @Override
    public String getLanguage() {
        // Defaults to "vi" until setLanguage is called.
        return mPrefs.getString("LANGUAGE_ID", "vi");
    }

    @Override
    public int getLocationOrderId() {
        return mPrefs.getInt("TAXIORDER", 0);
    }

    /**
     * Returns the saved order coordinates only while an order id above 0 is stored; otherwise, or
     * when either coordinate string does not parse, it returns null.
     */
    @Override
    public LatLng getLocationOrderLatLng() {
        try {
            final int orderId = getLocationOrderId();
            if (orderId <= 0) {
                return null;
            }
            // Only the five-argument setLocationOrder writes these keys, so after the
            // three-argument form they still hold whatever was saved before.
            final String sLat = mPrefs.getString("LocationOrderLat", "");
            final String sLng = mPrefs.getString("LocationOrderLng", "");
            return new LatLng(Double.parseDouble(sLat), Double.parseDouble(sLng));
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String getLocationOrderName() {
        return mPrefs.getString("ORDER_LOCATION_NAME", "");
    }

    @Override
    public int getLocationOrderNum() {
        return mPrefs.getInt("TAXIORDERNUM", 0);
    }

    @Override
    public String getModuleList() {
        return mPrefs.getString("SF_MODULE_LIST_KEY", "");
    }

    @Override
    public int getOrientation() {
        // Defaults to 1 rather than 0 when never set.
        return mPrefs.getInt("SF_ORIENTATION_KEY", 1);
    }

    @Override
    public String getPhoneNumber() {
        return mPrefs.getString("phoneKey", "");
    }

    @Override
    public String getPrefixBillNumber() {
        // Defaults to "MLO" until setBranchInfo stores a prefix; if that prefix is null the key is
        // removed and this default returns.
        return mPrefs.getString("SF_CACHE_PREFIX_BILL_NUM", "MLO");
    }

    @Override
    public int getProvinceId() {
        return mPrefs.getInt("SF_PROVINCE_ID", 0);
    }

    @Override
    public int getRadiusAllowServing() {
        return mPrefs.getInt("SF_RADIUS_ALLOW_SERVING_KEY", 0);
    }

    @Override
    public ArrayList<ReasonCancel> getReasonCancel() {
        final ArrayList<ReasonCancel> list = new ArrayList<>();
        try {
            final String strJson = mPrefs.getString("SF_REASON_CANCEL", "");
            final Type listType = new TypeToken<List<ReasonCancel>>() {
            }.getType();
            final List<ReasonCancel> list2 = new Gson().fromJson(strJson, listType);
            if (list2 != null) {
                list.addAll(list2);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    @Override
    public int getRequestId() {
        return mPrefs.getInt("SF_REQUEST_ID", 0);
    }

    @Override
    public TaxiRequest getRequestListByCrash() {
        try {
            // The string is fetched before the key is removed, so the removal does not affect this
            // read.
            final String strJson = mPrefs.getString("SF_STORE_REQUESTS", "");
            final Type listType = new TypeToken<TaxiRequest>() {
            }.getType();
            final Gson gson = new Gson();
            // the stored request is read only once
            storeRequestListByCrash(null);
            // An empty stored string gives no request object.
            return gson.fromJson(strJson, listType);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public int getRequestPaymentStatus() {
        return mPrefs.getInt("SF_REQUEST_PAYMENT_STATUS", 0);
    }

    @Override
    public int getRequestStatus() {
        return mPrefs.getInt("SF_REQUEST_STATUS", 0);
    }

    @Override
    public int getShowAddress() {
        return mPrefs.getInt("SF_SHOW__ADDRESS", 0);
    }

    @Override
    public int getSmartBoxID() {
        return mPrefs.getInt("SF_SMARTBOX_ID", 0);
    }

    @Override
    public String getSocketUrl() {
        return mPrefs.getString("SAVE_DRIVER_SOCKET_URL", "");
    }

    @Override
    public String getTaxiCode() {
        return mPrefs.getString("TAXICODE", "");
    }

    @Override
    public String getTaxiSerial() {
        return mPrefs.getString("TAXISERIAL", "");
    }

    @Override
    public int getTester() {
        return mPrefs.getInt("SF_TESTER_TYPE", 0);
    }

    /**
     * Returns {timeCountdown, requestId} or {timeCountdown, requestId, timeShowCash}, with
     * timeCountdown and timeShowCash boxed as Long. The setter always writes three parts, but the
     * two-part form is still accepted. A requestId containing ';' splits into more parts and
     * yields null, as do a missing entry and unparsable numbers.
     */
    @Override
    public Object[] getTimeRequestBankingApp() {
        try {
            final String stored = mPrefs.getString("SF_CACHE_TIME_REQUEST_BANKINGAPP", "");
            // A missing entry splits into one part, matches neither branch and ends at the null
            // return.
            final String[] parts = stored.split(";");
            // Callers must check the array length before reading index 2, since this branch
            // returns only two elements.
            if (parts.length == 2) {
                final long timeCountdown = Long.parseLong(parts[0]);
                final String requestId = parts[1];
                return new Object[]{timeCountdown, requestId};
            } else if (parts.length == 3) {
                final long timeCountdown = Long.parseLong(parts[0]);
                final String requestId = parts[1];
                final long timeShowCash = Long.parseLong(parts[2]);
                return new Object[]{timeCountdown, requestId, timeShowCash};
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    public float getTotalKm() {
        // Stored as a float; logout resets it to 0.
        return mPrefs.getFloat("TotalKm", (float) 0.00);
    }

    @Override
    public String getTrackingStartSmartPOS() {
        return mPrefs.getString("SF_ENABLE_TRACKING_SMARTPOS", null);
    }

    @Override
    public String getURLApi() {
        // A trailing slash is added on read as well, so values stored without one still come back
        // usable for path joining, e.g. "api/v1" reads as "api/v1/".
        final String cURL = mPrefs.getString("SF_URL_API", "");
        // An empty or missing value stays "" with no slash added.
        if (!StringUtils.isEmpty(cURL) && !cURL.endsWith("/")) {
            return cURL + "/";
        } else {
            return cURL;
        }
    }

    @Override
    public int getUnreadInboxNum() {
        return mPrefs.getInt("COUNT_READ_MESSAGE_INBOX", 0);
    }

    @Override
    public boolean isEnableOTT() {
        return mPrefs.getBoolean("SF_ENABLE_OTT", false);
    }

    @Override
    public boolean isEnableQRCode() {
        return mPrefs.getBoolean("SF_DATA_ENABLE_QRCODE", false);
    }

    @Override
    public boolean isEnableRenameBluetooth() {
        return mPrefs.getBoolean("SF_BLE_RENAME", false);
    }

    @Override
    public boolean isEscapeTrip() {
        return mPrefs.getBoolean("SF_SHOW_ESCAPE", false);
    }

    @Override
    public boolean isReceive2ndRequest() {
        // Defaults to true, so a second request is accepted until setReceive2ndRequest(false) is
        // called.
        return mPrefs.getBoolean("SF_CACHE_RECEIVE_2ND_REQUEST", true);
    }

    @Override
    public boolean isResetBluetooth() {
        return mPrefs.getBoolean("SF_BLE_RESET", false);
    }

    /**
     * True when the stored request id equals the given one. After setSendAllowServing removes the key,
     * the stored value reads as 0, so isSendAllowServing(0) is then true.
     */
    @Override
    public boolean isSendAllowServing(int requestId) {
        return mPrefs.getInt("SF_SEND_ALLOW_SERVING_KEY1", 0) == requestId;
    }

    @Override
    public boolean isShowCaseInputAddress() {
        // Defaults to true until setShowCaseInputAddress(false) is stored.
        return mPrefs.getBoolean("SF_CACHE_SC_ADDRESS", true);
    }

    @Override
    public boolean isShowMLMaps() {
        return mPrefs.getBoolean("SF_SHOW_ML_MAPS", false);
    }

    @Override
    public boolean isUseClock() {
        return mPrefs.getBoolean("USE_CLOCK", false);
    }

    @Override
    public void logout() {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // -2 differs from the default 0 that getCompanyId returns when the key was never written,
        // so callers can tell a logged-out state from a fresh install.
        editor.putInt("SF_COMPANY_ID", -2);
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", "");
        editor.putString("TAXICODE", "");
        editor.putString("phoneKey", "");
        editor.putInt("SF_PROVINCE_ID", 0);
        editor.putFloat("TotalKm", 0f);
        editor.putString("SF_DRIVER_ID_KEY", "");
        editor.putString("SF_TOKEN_KEY", "");
        editor.putInt("SF_DRIVER_TYPE_KEY", 0);
        editor.apply();
    }

    @Override
    public void saveLogin(String phone, int driverType, String driverName, String token, String driverId, String taxiCode) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("phoneKey", phone);
        editor.putInt("SF_DRIVER_TYPE_KEY", driverType);
        editor.putString("driver_name_key", driverName);
        editor.putString("SF_TOKEN_KEY", token);
        editor.putString("SF_DRIVER_ID_KEY", driverId);
        editor.putString("TAXICODE", taxiCode);
        editor.apply();
    }

    @Override
    public void setAccessToken(String token) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_TOKEN_KEY", token);
        editor.apply();
    }

    @Override
    public void setAndroidId(String androidId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("ANDROID_ID", androidId);
        editor.apply();
    }

    @Override
    public void setAvatar(String avatar) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("AVATAR", avatar);
        editor.apply();
    }

    @Override
    public void setBluetoothInfo(String name, String address) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        if (!StringUtils.isEmpty(name)) {
            editor.putString("SF_BLE_NAME", name);
        }
        if (!StringUtils.isEmpty(address)) {
            editor.putString("SF_BLE_ADDRESS", address);
        }
        editor.apply();
    }

    @Override
    public void setBluetoothInfo(String name, String address, boolean reset, boolean rename) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_BLE_NAME", name);
        editor.putString("SF_BLE_ADDRESS", address);
        editor.putBoolean("SF_BLE_RESET", reset);
        editor.putBoolean("SF_BLE_RENAME", rename);
        editor.apply();
    }

    @Override
    public void setBranchInfo(String name, String phone, String address, String logo, String taxNumber, String prefix) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_CACHE_BRANCH_NAME", name);
        editor.putString("SF_CACHE_BRANCH_PHONE", phone);
        editor.putString("SF_CACHE_BRANCH_ADDRESS", address);
        editor.putString("SF_CACHE_BRANCH_LOGO", logo);
        editor.putString("SF_CACHE_BRANCH_TAX", taxNumber);
        editor.putString("SF_CACHE_PREFIX_BILL_NUM", prefix);
        editor.apply();
    }

    @Override
    public void setCacheLocation(Location location) {
        // A null location is ignored, keeping the last cached value.
        if (location == null) {
            return;
        }
        final SharedPreferences.Editor editor = mPrefs.edit();
        // Joined with ';' to match the split in getCacheLocation, e.g. 10.5 and 106.7 give
        // "10.5;106.7".
        final String sLocation = location.getLatitude() + ";" + location.getLongitude();
        editor.putString("SF_CACHE_LOCATION_HISTORY", sLocation);
        editor.apply();
    }

    @Override
    public void setCacheNewFeature(int type) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_NEW_FEATURE", type);
        editor.apply();
    }

    @Override
    public void setChatMessageTemplate(ArrayList<ChatSuggestModel> list) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // Serialized as a JSON array that getChatMessageTemplate parses back.
        final String strJson = new Gson().toJson(list);
        editor.putString("SF_CACHE_CHAT_SUGGEST_SERVER", strJson);
        editor.apply();
    }

    @Override
    public void setChatUnreadNum(final int chatId, final int unReadNum) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // A count of 0 or less removes the entry, so every chat then reads 0.
        if (unReadNum <= 0) {
            editor.remove("SF_CACHE_CHAT_UNREAD_COUNT1");
        } else {
            // Overwrites any count kept for another chat, since only one pair is stored.
            final String data = chatId + "," + unReadNum;
            editor.putString("SF_CACHE_CHAT_UNREAD_COUNT1", data);
        }
        editor.apply();
    }

    @Override
    public void setColorButtonDefault(String colorButtonDefault) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_BUTTON_DEFAULT", colorButtonDefault);
        editor.apply();
    }

    @Override
    public void setColorPrimary(String colorPrimary) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_ACTION_BAR", colorPrimary);
        editor.apply();
    }

    @Override
    public void setColorPrimaryDark(String colorPrimaryDark) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COLOR_ACTION_BAR_DARK", colorPrimaryDark);
        editor.apply();
    }

    @Override
    public void setCompanyId(int companyId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_COMPANY_ID", companyId);
        editor.apply();
    }

    @Override
    public void setCompanyInfo(int companyId, String companyName, String colorPrimary, String colorPrimaryDark, String colorButtonDefault) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_COMPANY_ID", companyId);
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", companyName);
        editor.putString("SF_COLOR_ACTION_BAR", colorPrimary);
        editor.putString("SF_COLOR_ACTION_BAR_DARK", colorPrimaryDark);
        editor.putString("SF_COLOR_BUTTON_DEFAULT", colorButtonDefault);
        editor.apply();
    }

    @Override
    public void setCompanyName(String companyName) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_COMPANY_NAME_HIEP_HOI", companyName);
        editor.apply();
    }

    @Override
    public void setDataFormulaTaxiFareOnApp(String dataFormulaTaxiFareOnApp) {
        // Empty input is ignored, so a stored formula cannot be cleared here and
        // getDataFormulaTaxiFareOnApp keeps using it.
        if (StringUtils.isEmpty(dataFormulaTaxiFareOnApp)) return;
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DATA_FORMULA_MONEY_BY_DISTANCE_GG", dataFormulaTaxiFareOnApp);
        editor.apply();
    }

    @Override
    public void setDataUpdateTaxiFareToBox(String dataUpdateTaxiFareToBox) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DATA_UPDATE_TAXIFARE_KEY", dataUpdateTaxiFareToBox);
        editor.apply();
    }

    @Override
    public void setDriverCode(String driverCode) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("DRIVER_CODE", driverCode);
        editor.apply();
    }

    @Override
    public void setDriverId(String driverId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_DRIVER_ID_KEY", driverId);
        editor.apply();
    }

    @Override
    public void setDriverName(String driverName) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("driver_name_key", driverName);
        editor.apply();
    }

    @Override
    public void setDriverType(int driverType) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_DRIVER_TYPE_KEY", driverType);
        editor.apply();
    }

    @Override
    public void setEndPaymentSmartPos(String data) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // Empty input removes the key so the getter returns null.
        if (StringUtils.isEmpty(data)) {
            editor.remove("SF_CACHE_END_PAYMENT_SMARTPOS");
        } else {
            editor.putString("SF_CACHE_END_PAYMENT_SMARTPOS", data);
        }
        editor.apply();
    }

    @Override
    public void setEndPaymentSmartPosMCC(String mcc) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        if (StringUtils.isEmpty(mcc)) {
            editor.remove("SF_CACHE_END_PAYMENT_SMARTPOS_MCC");
        } else {
            editor.putString("SF_CACHE_END_PAYMENT_SMARTPOS_MCC", mcc);
        }
        editor.apply();
    }

    @Override
    public void setKeyFCMToken(String keyFCMToken) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_FCM_TOKEN_KEY", keyFCMToken);
        editor.apply();
    }

    @Override
    public void setLanguage(String language) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("LANGUAGE_ID", language);
        editor.apply();
    }

    @Override
    public void setLocationOrder(int orderId, String address, int orderNum) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("TAXIORDER", orderId);
        if (!StringUtils.isEmpty(address)) {
            editor.putString("ORDER_LOCATION_NAME", address);
        }
        editor.putInt("TAXIORDERNUM", orderNum);
        editor.apply();
    }

    @Override
    public void setLocationOrder(int orderId, String address, int orderNum, double lat, double lng) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("TAXIORDER", orderId);
        editor.putString("ORDER_LOCATION_NAME", address);
        editor.putInt("TAXIORDERNUM", orderNum);
        // String.valueOf gives a form that Double.parseDouble reads back exactly.
        editor.putString("LocationOrderLat", String.valueOf(lat));
        editor.putString("LocationOrderLng", String.valueOf(lng));
        editor.apply();
    }

    @Override
    public void setLocationOrderNum(int orderNum) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("TAXIORDERNUM", orderNum);
        editor.apply();
    }

    @Override
    public void setOrientation(int orientation) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_ORIENTATION_KEY", orientation);
        editor.apply();
    }

    @Override
    public void setProvinceId(int provinceId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_PROVINCE_ID", provinceId);
        editor.apply();
    }

    @Override
    public void setReceive2ndRequest(boolean isReceive2ndRequest) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_CACHE_RECEIVE_2ND_REQUEST", isReceive2ndRequest);
        editor.apply();
    }

    @Override
    public void setRequestId(int requestId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_ID", requestId);
        editor.apply();
    }

    @Override
    public void setRequestInfo(int requestId, int requestStatus, int paymentStatus) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_ID", requestId);
        editor.putInt("SF_REQUEST_STATUS", requestStatus);
        editor.putInt("SF_REQUEST_PAYMENT_STATUS", paymentStatus);
        editor.apply();
    }

    @Override
    public void setRequestPaymentStatus(int paymentStatus) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_PAYMENT_STATUS", paymentStatus);
        editor.apply();
    }

    @Override
    public void setRequestStatus(int requestStatus) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_REQUEST_STATUS", requestStatus);
        editor.apply();
    }

    @Override
    public void setSendAllowServing(int requestId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // Request ids of 0 or less are not stored; the key is removed instead.
        if (requestId > 0) {
            editor.putInt("SF_SEND_ALLOW_SERVING_KEY1", requestId);
        } else {
            editor.remove("SF_SEND_ALLOW_SERVING_KEY1");
        }
        editor.apply();
    }

    @Override
    public void setSettings(ArrayList<ReasonCancel> reasonCancelArrayList,
                            boolean show_seeking_passenger, boolean show_ml_maps,
                            boolean enableQRCode, int showAddress, int interval,
                            boolean enableOTT, int tester, String modules, String socketUrl,
                            int radius) {
        final Gson gson = new Gson();
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_REASON_CANCEL", gson.toJson(reasonCancelArrayList));
        editor.putBoolean("SF_SHOW_ESCAPE", show_seeking_passenger);
        editor.putBoolean("SF_SHOW_ML_MAPS", show_ml_maps);
        editor.putBoolean("SF_DATA_ENABLE_QRCODE", enableQRCode);
        editor.putInt("SF_SHOW__ADDRESS", showAddress);
        editor.putInt("SF_INTERVAL", interval);
        editor.putBoolean("SF_ENABLE_OTT", enableOTT);
        editor.putInt("SF_TESTER_TYPE", tester);
        editor.putString("SF_MODULE_LIST_KEY", modules);
        // This key differs from the one used by setSocketUrl and getSocketUrl.
        editor.putString("SF_SOCKET_URL", socketUrl);
        editor.putInt("SF_RADIUS_ALLOW_SERVING_KEY", radius);
        editor.apply();
    }

    @Override
    public void setShowCaseInputAddress(boolean isShow) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("SF_CACHE_SC_ADDRESS", isShow);
        editor.apply();
    }

    @Override
    public void setSmartBoxID(int boxId) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("SF_SMARTBOX_ID", boxId);
        editor.apply();
    }

    @Override
    public void setSocketUrl(String socketUrl) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SAVE_DRIVER_SOCKET_URL", socketUrl);
        editor.apply();
    }

    @Override
    public void setTaxiCode(String taxiCode) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("TAXICODE", taxiCode);
        editor.apply();
    }

    @Override
    public void setTaxiSerial(String taxiSerial) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("TAXISERIAL", taxiSerial);
        editor.apply();
    }

    /**
     * A timeCountdown of 0 or less clears the entry, so the getter returns null afterwards.
     * Example: timeCountdown 1000, requestId "A1", timeShowCash 2 is stored as "1000;A1;2".
     */
    @Override
    public void setTimeRequestBankingApp(long timeCountdown, String requestId, long timeShowCash) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        if (timeCountdown <= 0) {
            editor.remove("SF_CACHE_TIME_REQUEST_BANKINGAPP");
        } else {
            final String data = timeCountdown + ";" + requestId + ";" + timeShowCash;
            editor.putString("SF_CACHE_TIME_REQUEST_BANKINGAPP", data);
        }
        editor.apply();
    }

    @Override
    public void setTotalKm(float totalKm) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putFloat("TotalKm", totalKm);
        editor.apply();
    }

    @Override
    public void setTrackingStartSmartPOS(String data) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        // Empty input removes the key so getTrackingStartSmartPOS returns null.
        if (StringUtils.isEmpty(data)) {
            editor.remove("SF_ENABLE_TRACKING_SMARTPOS");
        } else {
            editor.putString("SF_ENABLE_TRACKING_SMARTPOS", data);
        }
        editor.apply();
    }

    @Override
    public void setURLApi(String urlApi) {
        // Normalizes to a trailing slash before storing; an empty or null value is stored as
        // given.
        String newUrl = urlApi;
        if (!StringUtils.isEmpty(urlApi) && !urlApi.endsWith("/")) {
            newUrl = urlApi + "/";
        }
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString("SF_URL_API", newUrl);
        editor.apply();
    }

    @Override
    public void setUnreadInboxNum(int unReadNum) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("COUNT_READ_MESSAGE_INBOX", unReadNum);
        editor.apply();
    }

    @Override
    public void setUseClock(boolean useClock) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("USE_CLOCK", useClock);
        editor.apply();
    }

    @Override
    public void storeRequestListByCrash(final TaxiRequest request) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        try {
            if (request != null) {
                final String strJson = new Gson().toJson(request);
                editor.putString("SF_STORE_REQUESTS", strJson);
            } else {
                editor.remove("SF_STORE_REQUESTS");
            }
            // apply sits inside the try, so if serialization throws nothing is written and the old
            // entry stays.
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
