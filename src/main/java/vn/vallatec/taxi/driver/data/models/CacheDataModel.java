/*
 * Gives the rest of the app one object for session values, kept in three ways: plain calls
 * forwarded to PreferStore, four settings held in volatile fields that the constructor loads from
 * PreferStore, and trip values that live only in fields. The Context supplies build resources
 * (company id, is_smart_pos, fallback colours) and the package name, and parseColor turns the
 * stored company colours into colour ints. The follow-up offers sit in one list that every
 * accessor locks on itself, so adds, removes, clears and copies never interleave. The clear
 * methods each end one thing (a request, a box session, a follow-up trip) by resetting only their
 * own group of values.
 */
package vn.vallatec.taxi.driver.data.models;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.BuildConfig;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * The driver's session as the app sees it. Stored values are read from and written to PreferStore
 * on every call, so they survive a restart. The trip details that only matter while the app runs
 * (customer, offered follow-up trips, the last meter-box reading, ...) are kept in memory only.
 */
public class CacheDataModel {
    private final PreferStore preferStore;
    /**
     * Used for resource lookups and the package name only; nothing is stored through it.
     */
    private final Context context;

    // Written to the preferences only together with the other settings (PreferStore.setSettings),
    // so the current values are held here, starting from what was stored last time.
    private volatile int tester;
    private volatile int interval;
    private volatile String moduleList;
    private volatile boolean enableQRCode;

    // In-memory state of the current trip.
    private volatile String clientId;
    private volatile String clientName;
    /**
     * Separate from getRequestId: this value lives only in memory and clearCurrentRequest sets it
     * back to 0, while the request id is persisted.
     */
    private volatile int requestIdAccept;
    private volatile int appCalculator;
    private volatile int sentCountBLE;
    /**
     * Null until a reading is stored and again after clearCacheSmartBox, so callers must check for
     * null.
     */
    private volatile SmartBoxDataStore smartBoxDataStore;
    /**
     * deleteTripContinue sets this back to 0 and clears the pending offers in the same call.
     */
    private volatile int tripIdContinue;
    private volatile boolean viewAcceptContinue;
    /**
     * Guarded by its own monitor: each method that touches the list synchronizes on the list
     * itself.
     */
    private final ArrayList<TripContinueModel> requestsContinues = new ArrayList<>();

    public CacheDataModel(PreferStore preferStore, Context context) {
        this.preferStore = preferStore;
        this.context = context;
        // These four are read from PreferStore once, here; their setters change only the fields,
        // so the getters see a change at once while a new CacheDataModel would start again from
        // PreferStore's values.
        this.tester = preferStore.getTester();
        this.interval = preferStore.getInterval();
        this.moduleList = preferStore.getModuleList();
        this.enableQRCode = preferStore.isEnableQRCode();
    }

    // ---------------- login / driver ----------------

    public void saveLogin(String phone, int driverType, String driverName, String token, String driverId, String taxiCode) {
        // The six login values go to PreferStore in one call.
        preferStore.saveLogin(phone, driverType, driverName, token, driverId, taxiCode);
    }

    /**
     * Clears the login through PreferStore.logout; the keys it keeps (driver name, colours, trip
     * state, ...) stay as they are.
     */
    public void logout() {
        preferStore.logout();
    }

    public String getAccessToken() {
        return preferStore.getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        preferStore.setAccessToken(accessToken);
    }

    public String getDriverId() {
        return preferStore.getDriverId();
    }

    public String getDriverName() {
        return preferStore.getDriverName();
    }

    public String getDriverPhone() {
        return preferStore.getPhoneNumber();
    }

    public int getDriverType() {
        return preferStore.getDriverType();
    }

    public String getDriverCode() {
        return preferStore.getDriverCode();
    }

    public void setDriverCode(String driverCode) {
        preferStore.setDriverCode(driverCode);
    }

    public void setDriverAvatar(String avatar) {
        preferStore.setAvatar(avatar);
    }

    public String getTaxiCode() {
        return preferStore.getTaxiCode();
    }

    public void setTaxiCode(String taxiCode) {
        preferStore.setTaxiCode(taxiCode);
    }

    public String getTaxiSerial() {
        return preferStore.getTaxiSerial();
    }

    public void setTaxiSerial(String taxiSerial) {
        preferStore.setTaxiSerial(taxiSerial);
    }

    public int getProvinceId() {
        return preferStore.getProvinceId();
    }

    public void setProvinceId(int provinceId) {
        preferStore.setProvinceId(provinceId);
    }

    // ---------------- company ----------------

    public int getCompanyId() {
        return preferStore.getCompanyId();
    }

    /**
     * The company this build is made for (res integer company_id). -2 and -3 stand for the two taxi
     * associations; 0 leaves the choice to the server's company list.
     */
    public int getCompanyIdResource() {
        // Read from the app's resources on every call, not from PreferStore; getCompanyId gives
        // the stored company instead.
        return context.getResources().getInteger(R.integer.company_id);
    }

    public String getCompanyName() {
        return preferStore.getCompanyName();
    }

    public void setCompanyInfo(int companyId, String companyName, String colorPrimary, String colorPrimaryDark, String colorButtonDefault) {
        // The three colour strings are stored as given and checked only when read back through
        // parseColor, so a bad value is accepted here and falls back later.
        preferStore.setCompanyInfo(companyId, companyName, colorPrimary, colorPrimaryDark, colorButtonDefault);
    }

    @ColorInt
    public int getColorPrimary() {
        // Example: a stored "#00875A" gives 0xFF00875A, since a six-digit code gets full alpha; an
        // empty value gives R.color.colorPrimary.
        return parseColor(preferStore.getColorPrimary(), R.color.colorPrimary);
    }

    @ColorInt
    public int getColorPrimaryDark() {
        return parseColor(preferStore.getColorPrimaryDark(), R.color.colorPrimaryDark);
    }

    @ColorInt
    public int getColorButtonDefault() {
        return parseColor(preferStore.getColorButtonDefault(), R.color.color_button_default);
    }

    /**
     * The company colours arrive as strings such as "#00875A". An empty or unreadable value falls
     * back to the app's own colour.
     */
    @ColorInt
    private int parseColor(String color, @ColorRes int defaultColor) {
        if (!StringUtils.isEmpty(color)) {
            try {
                // trim() lets a value with stray spaces such as " #00875A " still parse; a value
                // without the leading '#', such as "00875A", is not a known colour name, throws,
                // and lands on the fallback.
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                // not a colour: use the default
            }
        }
        return ContextCompat.getColor(context, defaultColor);
    }

    // ---------------- app / device ----------------

    public String getAppId() {
        return preferStore.getAndroidId();
    }

    public void setAppId(String appId) {
        preferStore.setAndroidId(appId);
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public long getVersion() {
        // The int version code of this build, widened to long; it does not come from PreferStore.
        return BuildConfig.VERSION_CODE;
    }

    public boolean isSmartPos() {
        // Taken from the is_smart_pos resource, not from PreferStore.
        return context.getResources().getBoolean(R.bool.is_smart_pos);
    }

    public String getLanguage() {
        return preferStore.getLanguage();
    }

    public void setLanguage(String language) {
        preferStore.setLanguage(language);
    }

    public String getUrlApi() {
        return preferStore.getURLApi();
    }

    public void setUrlApi(String urlApi) {
        preferStore.setURLApi(urlApi);
    }

    // ---------------- settings ----------------

    public int getTester() {
        return tester;
    }

    public void setTester(int tester) {
        // This call writes no preference; only the field changes.
        this.tester = tester;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getModuleList() {
        return moduleList;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public boolean isEnableQRCode() {
        return enableQRCode;
    }

    public void setEnableQRCode(boolean enableQRCode) {
        this.enableQRCode = enableQRCode;
    }

    public boolean isReceive2ndRequest() {
        return preferStore.isReceive2ndRequest();
    }

    public void setReceive2ndRequest(boolean receive2ndRequest) {
        preferStore.setReceive2ndRequest(receive2ndRequest);
    }

    public boolean isUseClock() {
        return preferStore.isUseClock();
    }

    public void setUseClock(boolean useClock) {
        preferStore.setUseClock(useClock);
    }

    public int getUnreadInboxNum() {
        return preferStore.getUnreadInboxNum();
    }

    public void setUnreadInboxNum(int unreadInboxNum) {
        preferStore.setUnreadInboxNum(unreadInboxNum);
    }

    /**
     * One inbox message was read. The count does not go below 0.
     */
    public void decrementUnreadInboxNum() {
        int unread = preferStore.getUnreadInboxNum();
        // Example: 3 becomes 2; at 0 nothing is written, so an extra read event leaves the count
        // at 0.
        if (unread > 0) {
            preferStore.setUnreadInboxNum(unread - 1);
        }
    }

    // ---------------- bluetooth / meter box ----------------

    public String getBluetoothName() {
        return preferStore.getBluetoothName();
    }

    public String getBluetoothAddress() {
        return preferStore.getBluetoothAddress();
    }

    public void setBluetoothInfo(String deviceName, String deviceAddress) {
        preferStore.setBluetoothInfo(deviceName, deviceAddress);
    }

    public void setBluetoothInfo(String deviceName, String deviceAddress, boolean isResetBluetooth, boolean isRenameBluetooth) {
        preferStore.setBluetoothInfo(deviceName, deviceAddress, isResetBluetooth, isRenameBluetooth);
    }

    public int getSmartBoxId() {
        return preferStore.getSmartBoxID();
    }

    public void setSmartBoxId(int smartBoxId) {
        preferStore.setSmartBoxID(smartBoxId);
    }

    public int getSentCountBLE() {
        return sentCountBLE;
    }

    public void setSentCountBLE(int sentCountBLE) {
        this.sentCountBLE = sentCountBLE;
    }

    public SmartBoxDataStore getSmartBoxDataStore() {
        return smartBoxDataStore;
    }

    public void setSmartBoxDataStore(SmartBoxDataStore smartBoxDataStore) {
        this.smartBoxDataStore = smartBoxDataStore;
    }

    /**
     * Forgets the last reading of the meter box and the count of unanswered commands sent to it.
     */
    public void clearCacheSmartBox() {
        this.smartBoxDataStore = null;
        this.sentCountBLE = 0;
    }

    // ---------------- fare ----------------

    public UpdateFareEvent getTaxiFare() {
        return preferStore.getDataFormulaTaxiFareOnApp();
    }

    public String getDataFormulaTaxiFareOnAppString() {
        return preferStore.getDataFormulaTaxiFareOnAppString();
    }

    public void setDataFormulaTaxiFareOnApp(String dataFormulaTaxiFareOnApp) {
        preferStore.setDataFormulaTaxiFareOnApp(dataFormulaTaxiFareOnApp);
    }

    public String getDataUpdateTaxiFareToBox() {
        return preferStore.getDataUpdateTaxiFareToBox();
    }

    public void setDataUpdateTaxiFareToBox(String dataUpdateTaxiFareToBox) {
        preferStore.setDataUpdateTaxiFareToBox(dataUpdateTaxiFareToBox);
    }

    public int getAppCalculator() {
        return appCalculator;
    }

    public void setAppCalculator(int appCalculator) {
        this.appCalculator = appCalculator;
    }

    public double getTotalKm() {
        return preferStore.getTotalKm();
    }

    public void setTotalKm(float totalKm) {
        preferStore.setTotalKm(totalKm);
    }

    // ---------------- current request ----------------

    public int getRequestId() {
        return preferStore.getRequestId();
    }

    public void setRequestId(int requestId) {
        preferStore.setRequestId(requestId);
    }

    public int getRequestStatus() {
        return preferStore.getRequestStatus();
    }

    public void setRequestStatus(int requestStatus) {
        preferStore.setRequestStatus(requestStatus);
    }

    public int getRequestPaymentStatus() {
        return preferStore.getRequestPaymentStatus();
    }

    public void setRequestPaymentStatus(int requestPaymentStatus) {
        preferStore.setRequestPaymentStatus(requestPaymentStatus);
    }

    public void setRequestInfo(int requestId, int requestStatus, int requestPaymentStatus) {
        preferStore.setRequestInfo(requestId, requestStatus, requestPaymentStatus);
    }

    public int getRequestIdAccept() {
        return requestIdAccept;
    }

    public void setRequestIdAccept(int requestIdAccept) {
        this.requestIdAccept = requestIdAccept;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setRequestClient(String clientId, String clientName) {
        this.clientId = clientId;
        this.clientName = clientName;
    }

    /**
     * Ends the current request: its id, status and payment status go back to 0, the distance to 0
     * km, and the customer and the accepted offer are forgotten.
     */
    public void clearCurrentRequest() {
        preferStore.setRequestInfo(0, 0, 0);
        preferStore.setTotalKm(0f);
        this.clientId = null;
        this.clientName = null;
        this.requestIdAccept = 0;
        // appCalculator is reset as well, so the next request starts from 0 like requestIdAccept.
        this.appCalculator = 0;
    }

    // ---------------- follow-up trips ----------------

    public int getTripIdContinue() {
        return tripIdContinue;
    }

    public void setTripIdContinue(int tripIdContinue) {
        this.tripIdContinue = tripIdContinue;
    }

    public boolean isViewAcceptContinue() {
        return viewAcceptContinue;
    }

    public void setViewAcceptContinue(boolean viewAcceptContinue) {
        this.viewAcceptContinue = viewAcceptContinue;
    }

    /**
     * Offers are told apart by trip id; an offer already listed is not added twice.
     */
    public void addRequestsContinues(TripContinueModel request) {
        synchronized (requestsContinues) {
            // Holding the lock makes check and add one step, so two threads offering the same trip
            // at once still leave a single entry.
            if (!requestsContinues.contains(request)) {
                requestsContinues.add(request);
            }
        }
    }

    public void deleteRequestsContinues(TripContinueModel request) {
        synchronized (requestsContinues) {
            // Removes the first entry equal to request; an offer that is not listed leaves the
            // list unchanged.
            requestsContinues.remove(request);
        }
    }

    /**
     * A copy, so the caller can keep it while offers come and go.
     */
    public ArrayList<TripContinueModel> getRequestsContinues() {
        synchronized (requestsContinues) {
            // The copy holds the same TripContinueModel objects, so a change made to one of them
            // is also seen through the cached list.
            return new ArrayList<>(requestsContinues);
        }
    }

    /**
     * Drops the follow-up trip and every pending offer.
     */
    public void deleteTripContinue() {
        synchronized (requestsContinues) {
            requestsContinues.clear();
        }
        this.tripIdContinue = 0;
    }

    // ---------------- location order (queue at a taxi stand) ----------------

    public int getLocationOrderId() {
        return preferStore.getLocationOrderId();
    }

    public String getLocationOrderName() {
        return preferStore.getLocationOrderName();
    }

    public int getLocationOrderNum() {
        return preferStore.getLocationOrderNum();
    }

    public void setLocationOrderNum(int locationOrderNum) {
        preferStore.setLocationOrderNum(locationOrderNum);
    }

    public LatLng getLocationOrderLatLng() {
        return preferStore.getLocationOrderLatLng();
    }

    public void setLocationOrder(int locationId, String locationName, int orderNum) {
        // This overload passes no coordinates to PreferStore.
        preferStore.setLocationOrder(locationId, locationName, orderNum);
    }

    public void setLocationOrder(long locationId, String locationName, int orderNum, double latitude, double longitude) {
        // The id is narrowed to int for PreferStore: values up to 2147483647 pass unchanged, while
        // a larger long keeps only its low 32 bits, so 2147483648 becomes -2147483648.
        preferStore.setLocationOrder((int) locationId, locationName, orderNum, latitude, longitude);
    }

    public void clearLocationOrder() {
        preferStore.clearLocationOrder();
    }
}
