/*
 * Holds a server reply that Gson maps from JSON into typed fields. Each field is bound to a
 * payload key by @SerializedName, and the getters and setters only read and write those fields,
 * with no checks or conversion. The reply carries a token and message, the driver's profile,
 * vehicle and branch details, a socket address, numeric flags and settings, and a list of cancel
 * reasons. The class declares no constructor, so Gson builds it through the implicit no-argument
 * one. The field initializers below therefore run first, and a key missing from the payload leaves
 * that initial value or the Java default in place.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson also walks the superclass, so any serialized fields declared in BaseModel are filled from
 * the same JSON object as these.
 */
public class RefreshTokenModel extends BaseModel {

    @SerializedName("message")
    private String message;

    /**
     * Null after parsing when the payload has no token key, because no initializer is given;
     * callers reading it should expect that case.
     */
    @SerializedName("token")
    private String token;

    /**
     * A String, unlike companyId and provinceId, which are ints; callers that match ids across
     * these fields need to convert between the two types.
     */
    @SerializedName("driver_id")
    private String driverId;

    @SerializedName("company_id")
    private int companyId;

    @SerializedName("fullname")
    private String fullName;

    @SerializedName("province_id")
    private int provinceId;

    @SerializedName("driver_code")
    private String driverCode;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("taxi_code")
    private String taxiCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("register_inform")
    private String registerInform;

    /**
     * The key is upper-case, unlike the rest. Gson matches keys case-sensitively, so the
     * annotation string must equal the payload key exactly, while the Java field name can change
     * freely.
     */
    @SerializedName("URL_DRIVER_SOCKET")
    private String urlSocket;

    @SerializedName("radius_allow_serving")
    private int radiusAllowServing;

    @SerializedName("request_id")
    private int requestId;

    @SerializedName("request_status")
    private int requestStatus;

    @SerializedName("module_list")
    private String moduleList;

    /**
     * Bound to the key in_interval, not interval, so a payload that sends interval leaves this at
     * 0.
     */
    @SerializedName("in_interval")
    private int interval;

    @SerializedName("billing_code_prefix")
    private String billingCodePrefix;

    /**
     * Stays null rather than empty when the key is absent, because no initializer creates a list;
     * otherwise Gson fills it with ReasonCancel objects in payload order.
     */
    @SerializedName("reason_cancel_list")
    private ArrayList<ReasonCancel> reasonCancel;

    @SerializedName("branch_address")
    private String branchAddress;

    @SerializedName("branch_phone")
    private String branchPhone;

    @SerializedName("branch_name")
    private String branchName;

    @SerializedName("branch_tax_number")
    private String branchTaxNumber;

    @SerializedName("branch_logo")
    private String branchLogo;

    /**
     * Like the other int flags here, this must arrive as a JSON number; Gson does not turn a JSON
     * true or false into an int and fails the parse instead.
     */
    @SerializedName("enable_qrcode")
    private int enableQrcode;

    @SerializedName("taxi_serial")
    private String taxiSerial;

    @SerializedName("bth_mac")
    private String bthMac;
    @SerializedName("bth_name")
    private String bthName;

    /**
     * The explicit 0 equals the int default, so a reply without result reads as 0 either way; the
     * same holds for status, smartBoxId, resetBluetoothName, resetBth and escape.
     */
    @SerializedName("result")
    private int result = 0;
    @SerializedName("status")
    private int status = 0;

    @SerializedName("driver_type")
    private int driverType;
    @SerializedName("smartbox_id")
    private int smartBoxId = 0;

    @SerializedName("ott_calling")
    private int ottCalling;

    @SerializedName("resetbluetoothname")
    private int resetBluetoothName = 0;

    @SerializedName("reset_bth")
    private int resetBth = 0;

    @SerializedName("show_ml_maps")
    private int showMlMaps;

    @SerializedName("show_address")
    private int showAddress;

    @SerializedName("tester")
    private int tester;

    @SerializedName("escape")
    private int escape = 0;

    /**
     * The only field that starts at a nonzero value. A reply without this key reads 1, while every
     * other int here reads 0 when its key is missing.
     */
    @SerializedName("is_receive_2ndrequest")
    private int is_receive_2ndrequest = 1;

    @SerializedName("payment_status")
    private int paymentStatus;

    public String getAvatar() {
        return avatar;
    }

    public String getBillingCodePrefix() {
        return billingCodePrefix;
    }

    public String getBranchAddress() {
        return branchAddress;
    }

    public String getBranchLogo() {
        return branchLogo;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchPhone() {
        return branchPhone;
    }

    public String getBranchTaxNumber() {
        return branchTaxNumber;
    }

    public String getBthMac() {
        return bthMac;
    }

    public String getBthName() {
        return bthName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public String getDriverId() {
        return driverId;
    }

    public int getDriverType() {
        return driverType;
    }

    public int getEnableQrcode() {
        return enableQrcode;
    }

    public int getEscape() {
        return escape;
    }

    public String getFullName() {
        return fullName;
    }

    public int getInterval() {
        return interval;
    }

    public int getIs_receive_2ndrequest() {
        return is_receive_2ndrequest;
    }

    public String getMessage() {
        return message;
    }

    public String getModuleList() {
        return moduleList;
    }

    public int getOttCalling() {
        return ottCalling;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getRadiusAllowServing() {
        return radiusAllowServing;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model and for anyone else holding it; it can be null, as noted on the field.
     */
    public ArrayList<ReasonCancel> getReasonCancel() {
        return reasonCancel;
    }

    public String getRegisterInform() {
        return registerInform;
    }

    public int getRequestId() {
        return requestId;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    public int getResetBluetoothName() {
        return resetBluetoothName;
    }

    public int getResetBth() {
        return resetBth;
    }

    /**
     * Returns 0 both when the server sent 0 and when the result key was absent, so the two cases
     * cannot be told apart here.
     */
    public int getResult() {
        return result;
    }

    public int getShowAddress() {
        return showAddress;
    }

    public int getShowMlMaps() {
        return showMlMaps;
    }

    public int getSmartBoxId() {
        return smartBoxId;
    }

    public int getStatus() {
        return status;
    }

    public String getTaxiCode() {
        return taxiCode;
    }

    public String getTaxiSerial() {
        return taxiSerial;
    }

    public int getTester() {
        return tester;
    }

    public String getToken() {
        return token;
    }

    public String getUrlSocket() {
        return urlSocket;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBillingCodePrefix(String billingCodePrefix) {
        this.billingCodePrefix = billingCodePrefix;
    }

    public void setBranchAddress(String branchAddress) {
        this.branchAddress = branchAddress;
    }

    public void setBranchLogo(String branchLogo) {
        this.branchLogo = branchLogo;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchPhone(String branchPhone) {
        this.branchPhone = branchPhone;
    }

    public void setBranchTaxNumber(String branchTaxNumber) {
        this.branchTaxNumber = branchTaxNumber;
    }

    public void setBthMac(String bthMac) {
        this.bthMac = bthMac;
    }

    public void setBthName(String bthName) {
        this.bthName = bthName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setEnableQrcode(int enableQrcode) {
        this.enableQrcode = enableQrcode;
    }

    public void setEscape(int escape) {
        this.escape = escape;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIs_receive_2ndrequest(int is_receive_2ndrequest) {
        this.is_receive_2ndrequest = is_receive_2ndrequest;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public void setOttCalling(int ottCalling) {
        this.ottCalling = ottCalling;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRadiusAllowServing(int radiusAllowServing) {
        this.radiusAllowServing = radiusAllowServing;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getReasonCancel.
     */
    public void setReasonCancel(ArrayList<ReasonCancel> reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    public void setRegisterInform(String registerInform) {
        this.registerInform = registerInform;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setRequestStatus(int requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setResetBluetoothName(int resetBluetoothName) {
        this.resetBluetoothName = resetBluetoothName;
    }

    public void setResetBth(int resetBth) {
        this.resetBth = resetBth;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setShowAddress(int showAddress) {
        this.showAddress = showAddress;
    }

    public void setShowMlMaps(int showMlMaps) {
        this.showMlMaps = showMlMaps;
    }

    public void setSmartBoxId(int smartBoxId) {
        this.smartBoxId = smartBoxId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxiCode(String taxiCode) {
        this.taxiCode = taxiCode;
    }

    public void setTaxiSerial(String taxiSerial) {
        this.taxiSerial = taxiSerial;
    }

    public void setTester(int tester) {
        this.tester = tester;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrlSocket(String urlSocket) {
        this.urlSocket = urlSocket;
    }
}
