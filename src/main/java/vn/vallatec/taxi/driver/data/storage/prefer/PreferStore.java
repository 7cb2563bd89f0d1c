/*
 * Declares the read/write contract for the driver app's persisted state: login identity, server
 * addresses, company and branch branding, the active trip's request and payment status,
 * fare-formula data, Bluetooth device info and per-request flags. The application component makes
 * one cached PreferStore from a PreferStoreImp. CacheDataModel, two of the interceptors and
 * DataManager all receive that same instance. Several values are written through bulk calls
 * (saveLogin, setSettings, setBranchInfo, setCompanyInfo) and read back through single getters,
 * and some getters have no matching setter.
 */
package vn.vallatec.taxi.driver.data.storage.prefer;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.models.ReasonCancel;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;

public interface PreferStore {

    /**
     * Takes a full Location, but the getter returns only a LatLng, so nothing beyond latitude and
     * longitude can be read back through this interface.
     */
    void setCacheLocation(Location location);

    LatLng getCacheLocation();

    void setCacheNewFeature(int value);

    int getCacheNewFeature();

    void setDriverId(String driverId);

    String getDriverId();

    void setDriverName(String driverName);

    String getDriverName();

    void setAvatar(String avatar);

    String getAvatar();

    void setDriverCode(String driverCode);

    String getDriverCode();

    void setCompanyId(int companyId);

    int getCompanyId();

    void setCompanyName(String companyName);

    String getCompanyName();

    void setTaxiCode(String taxiCode);

    String getTaxiCode();
    void setTaxiSerial(String taxiSerial);
    String getTaxiSerial();

    String getURLApi();

    void setURLApi(String URLApi);

    String getSocketUrl();

    void setSocketUrl(String socketUrl);

    String getPhoneNumber();

    void setLanguage(String language);

    String getLanguage();

    void setReceive2ndRequest(boolean receive2ndRequest);

    boolean isReceive2ndRequest();

    void setAndroidId(String androidId);

    String getAndroidId();

    void setUnreadInboxNum(int unreadNum);

    int getUnreadInboxNum();

    void setBluetoothInfo(String deviceName, String deviceAddress);

    /**
     * Also stores the reset and rename flags that isResetBluetooth and isEnableRenameBluetooth
     * read; the two-argument overload takes no flags.
     */
    void setBluetoothInfo(String deviceName, String deviceAddress, boolean isResetBluetooth, boolean isRenameBluetooth);

    boolean isResetBluetooth();

    boolean isEnableRenameBluetooth();

    String getBluetoothName();

    String getBluetoothAddress();

    int getInterval();

    int getRadiusAllowServing();

    boolean isEscapeTrip();

    /**
     * Only this overload takes coordinates; the one below sets id, address and order number alone,
     * and getLocationOrderLatLng is the only way to read coordinates back.
     */
    void setLocationOrder(int orderId, String address, int orderNum, double lat, double lng);

    void setLocationOrder(int orderId, String address, int orderNum);

    void clearLocationOrder();

    LatLng getLocationOrderLatLng();

    String getLocationOrderName();

    int getLocationOrderNum();

    void setLocationOrderNum(int locationOrderNum);

    int getLocationOrderId();

    String getPrefixBillNumber();

    String getEndPaymentSmartPos();

    String getEndPaymentSmartPosMCC();

    String getModuleList();

    void setTotalKm(float totalKm);

    float getTotalKm();

    /**
     * Takes a String; it is read back either converted to an UpdateFareEvent or as the raw String
     * through getDataFormulaTaxiFareOnAppString.
     */
    void setDataFormulaTaxiFareOnApp(String data);

    UpdateFareEvent getDataFormulaTaxiFareOnApp();

    String getDataFormulaTaxiFareOnAppString();

    void setRequestStatus(int requestStatus);

    int getRequestStatus();

    void setRequestId(int requestId);

    /**
     * Writes id, status and payment status in one call, the same three values that the separate
     * setters and getters around it handle.
     */
    void setRequestInfo(int requestId, int requestStatus, int requestPaymentStatus);

    int getRequestId();

    void setRequestPaymentStatus(int requestPaymentStatus);

    int getRequestPaymentStatus();

    void setAccessToken(String accessToken);

    String getAccessToken();

    void setDriverType(int driverType);

    int getDriverType();

    void setTrackingStartSmartPOS(String trackingStartSmartPOS);

    String getTrackingStartSmartPOS();

    void setUseClock(boolean useClock);

    boolean isUseClock();

    void setDataUpdateTaxiFareToBox(String dataUpdateTaxiFareToBox);

    String getDataUpdateTaxiFareToBox();

    void setChatMessageTemplate(ArrayList<ChatSuggestModel> chatSuggestModel);

    ArrayList<ChatSuggestModel> getChatMessageTemplate();

    void setColorPrimaryDark(String colorPrimaryDark);

    String getColorPrimaryDark();

    void setColorPrimary(String colorPrimary);

    String getColorPrimary();

    void setColorButtonDefault(String colorButtonDefault);

    String getColorButtonDefault();

    /**
     * Unread counts are kept per request id, so each trip's chat has its own counter.
     */
    void setChatUnreadNum(int requestId, int num);

    int getChatUnreadNum(int requestId);

    void setKeyFCMToken(String key);

    String getKeyFCMToken();

    void storeRequestListByCrash(TaxiRequest request);

    TaxiRequest getRequestListByCrash();

    void setShowCaseInputAddress(boolean showScreen);

    boolean isShowCaseInputAddress();

    boolean isShowMLMaps();

    void setSmartBoxID(int smartBoxID);

    int getSmartBoxID();

    void setEndPaymentSmartPos(String endPaymentSmartPos);

    void setEndPaymentSmartPosMCC(String endPaymentSmartPosMCC);

    /**
     * Keyed by request id: isSendAllowServing answers only for the id passed to it.
     */
    void setSendAllowServing(int requestId);

    boolean isSendAllowServing(int requestId);

    /**
     * Returns an untyped array while the setter takes a long, a String and a long, so callers must
     * cast each element they read.
     */
    Object[] getTimeRequestBankingApp();

    void setTimeRequestBankingApp(long timeCountdown, String requestId, long timeShowCash);

    /**
     * The only method here that writes the phone number that getPhoneNumber returns, since there
     * is no setPhoneNumber.
     */
    void saveLogin(String phone, int driverType, String driverName, String token, String driverId, String taxiCode);

    void logout();

    int getTester();

    /**
     * Bulk write of settings; most arguments have a matching reader (getReasonCancel,
     * isShowMLMaps, isEnableQRCode, getShowAddress, getInterval, isEnableOTT, getTester,
     * getModuleList, getSocketUrl, getRadiusAllowServing).
     */
    void setSettings(ArrayList<ReasonCancel> reasonCancelArrayList, boolean show_seeking_passenger, boolean show_ml_maps, boolean enableQRCode, int showAddress,
                     int interval, boolean enableOTT, int tester, String modules, String socketUrl, int radius);

    void setBranchInfo(String name, String phone, String address, String logo, String taxNumber, String prefix);

    ArrayList<ReasonCancel> getReasonCancel();

    String getBranchName();

    String getBranchAddress();

    String getBranchPhone();

    String getBranchTaxNumber();

    String getBranchLogo();

    int getShowAddress();

    boolean isEnableOTT();

    boolean isEnableQRCode();

    /**
     * Sets the company id, the name and three colors together; each of these also has its own
     * setter and getter above.
     */
    void setCompanyInfo(int companyId, String companyName, String colorPrimary, String colorPrimaryDark, String colorButtonDefault);

    void setOrientation(int orientation);

    int getOrientation();

    void setProvinceId(int provinceId);

    int getProvinceId();
}
