/*
 * Holds app-wide fixed values: a preferences name, shared date formats, message and intent keys,
 * request, result and permission codes, trip statuses, billing ids and groups, error codes and box
 * types. Nothing here has behaviour. Each value matters only through the code that compares
 * against it, so changing a number changes every check made against that constant.
 */
package vn.vallatec.taxi.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constants {

    public static final String MyPREFERENCES = "MyDiverPrefs";
    /**
     * Same pattern that DateUtil parses with its own instances. Locale.US keeps digits, month
     * names (MMM) and AM/PM markers (aa) in English on any device. Each format here is one static
     * instance shared by every caller, and SimpleDateFormat keeps internal state, so calls on one
     * instance must not overlap across threads.
     */
    public static final SimpleDateFormat spDateFormatServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
    public static final SimpleDateFormat spDateFormatMMMYYYY= new SimpleDateFormat("MMM yyyy", java.util.Locale.US);
    /**
     * hh is the 12-hour clock paired with aa for the AM/PM marker, while spDateFormatHHmm below
     * uses the 24-hour HH.
     */
    public static final SimpleDateFormat spDateFormatHHMMAA= new SimpleDateFormat("hh:mm aa", java.util.Locale.US);
    public static final SimpleDateFormat spDateFormatHHmm= new SimpleDateFormat("HH:mm", java.util.Locale.US);
    /**
     * Date first then time, the reverse order of spDateFormatHHmmddMMyyyy below.
     */
    public static final SimpleDateFormat spDateFormatWallet= new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);

    /**
     * Same pattern that DateUtil.convertDateTimeFromServer produces.
     */
    public static final SimpleDateFormat spDateFormatHHmmddMMyyyy= new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US);

    public static final SimpleDateFormat spDateFormatDDMMYYYY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    public static final String SF_LANGUAGE_ID = "LANGUAGE_ID";

    public static final String DOMAIN_DEMO = "https://demo.com/";
    /**
     * Message keys are compared as text, so each value must stay distinct from the others in this
     * group.
     */
    public static final String MESSAGE_READY = "UserInfoActivity:checkReady";
    public static final String MESSAGE_RESET_CHECKLOGIN_NO_PASS = "UserInfoActivity:checkLoginNoPass";
    public static final String MESSAGE_SCAN_VOUCHER = "MESSAGE_SCAN_VOUCHER";
    public static final String MESSAGE_TAXI_ACCEPT = "MESSAGE_TAXI_ACCEPT";
    public static final String MESSAGE_TAXI_COMPLETE = "MESSAGE_TAXI_COMPLETE";
    public static final String MESSAGE_TAXI_SERVING = "MESSAGE_TAXI_SERVING";
    public static final int SERVICE_ID = 1;
    public static final int APP_TYPE_ID = 2;

    public static final String TAG_PAYMENT_DIALOG = "TAG_PAYMENT_DIALOG";

    // Constants for Activity.startActivityForResult()
    public static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;

    // Constants Request Code
    public static final int REQUEST_ENABLE_BT = 1;
    /**
     * REQUEST_ENABLE_BT above takes 1, so the request codes run from 1 to 6 with no gaps or
     * repeats.
     */
    public static final int REQUEST_CONNECT_DEVICE_BY_BLUETOOTH = 2;
    public static final int REQUEST_SELECT_IMAGE = 3;
    public static final int REQUEST_SELECT_BANKS = 4;
    public static final int REQUEST_SMARTPOS_VNPAY_MERCHANT = 5;
    public static final int REQUEST_SMARTPOS_VNPAY_MCC_MEMBER = 6;

    // Constants Result Code
    public static final int RESULT_REQUEST_IMAGE_CAPTURE = 7;
    /**
     * Result codes continue at 7 to 9, but other groups reuse the same numbers: 9 is both
     * RESULT_CHECK_VOUCHER and RESULT_CODE_DIALOG_ACCEPT_REQUEST. A code is only unambiguous
     * within its own group.
     */
    public static final int RESULT_SCAN_VOUCHER = 8;
    public static final int RESULT_CHECK_VOUCHER = 9;

    // Constants for SMS
    public static final String SENDER_PHONE_OTP = "OTPSENDER";

    // TYPE NOTIFICATION
    public static final String NOTIFICATION_TYPE_INBOX = "2";
    /**
     * Notification types are strings, so they must be compared as text; "2" and "02" would not
     * match.
     */
    public static final String NOTIFICATION_TYPE_CHAT = "6";
    public static final String NOTIFICATION_TYPE_CALL_OTT = "9";
    public static final String NOTIFICATION_TYPE_RESTORE_TRIP = "10";

    // Status Trip
    public static final int STATUS_REQUEST = 0; // Tao chuyen di client request
    /**
     * Trip status runs from 0 to 6, then jumps to 11 to 13; 7 to 10 have no name here.
     */
    public static final int STATUS_ACCEPT = 1; // chap nhan xe thanh cong
    public static final int STATUS_SERVING_2 = 2; // xe di dem khach
    public static final int STATUS_SERVING_3 = 3; // xe don duoc khach
    public static final int STATUS_DELETE = 4; // Chuyen di da bi xoa

    public static final int STATUS_TIMEOUT = 5; // Timout - server da gui ve cho client va driver
    public static final int STATUS_FINISH_ACTIVITY = 6; // FINISH ACITVITY
    public static final int STATUS_DRIVER_CHANGE_NUMBER = 11; // RELOAD DRIVER NUMBER
    public static final int STATUS_DRIVER_LOCATION_CANCEL = 12; // QUAY VE DO KHONG CO KHACH
    public static final int STATUS_CLIENT_SEND_DESTINATION  = 13; // Client da gui di tri sang

    // CHAT SUGGEST TYPE
    public static final int CHAT_SUGGEST_TYPE_CLIENT = 0; // Client
    public static final int CHAT_SUGGEST_TYPE_SERVER = 1; // Server
    public static final int CHAT_SUGGEST_TYPE_INSERT = 2; // Insert msg send server

    // LIST BILLING
    public static final int BILLING_ID_CASH = 1;
    /**
     * Billing ids are sparse and listed out of numeric order: 2, 7 to 10, 12 and 16 have no name.
     * The two negative ids cannot clash with any positive one.
     */
    public static final int BILLING_ID_SWIPE_VISA_MASTER_CARD_2 = 3;
    public static final int BILLING_ID_VNPAY = 4;
    public static final int BILLING_ID_ZALOPAY = 5;
    public static final int BILLING_ID_SWIPE_VISA_MASTER_CARD = 6;
    public static final int BILLING_ID_MCC = 13;
    public static final int BILLING_ID_MCC_TOKEN = 15;
    public static final int BILLING_ID_MCC_QR = 17;
    public static final int BILLING_ID_OCEAN_BANK = 14;
    public static final int BILLING_ID_MOMO = 11;
    public static final int BILLING_ID_MCC_MANUAL = -4;
    public static final int BILLING_ID_MCC_SWIPE_CARD = -5;

    /**
     * Group numbers 1, 5, 7 and 8 form a separate range from the billing ids, so one number can be
     * both: 1 is BILLING_GROUP_QR_CODE and also BILLING_ID_CASH.
     */
    public static final int BILLING_GROUP_QR_CODE = 1;//I. Hình thức thanh toán QR CODE
    public static final int BILLING_GROUP_WAITING_VNPAYCLIENT = 5;//II. Hình thức thanh toán chờ VNPay-Client
    public static final int BILLING_GROUP_TOKENIZATION = 7;//III. Hình thức thanh toán Token hoá
    public static final int BILLING_GROUP_TOKENIZATION_V2 = 8;//IV. Hình thức thanh toán Token V2 hoá

    /**
     * Error codes lie between 500 and 508 and are listed out of order; 506 comes last and 501 to
     * 504 are unused.
     */
    public static final int ERROR_CODE_NO_NETWORK = 500;
    public static final int ERROR_CODE_JSON = 505;
    public static final int ERROR_CODE_LOCATION = 507;
    public static final int ERROR_CODE_NULL_DATA = 508;
    public static final int ERROR_CODE_ERROR_RESPONSE = 506;


    // RESULT DIALOG
    public static final int RESULT_CODE_DIALOG_ACCEPT_REQUEST = 9;
    /**
     * Dialog results cover 1 to 13, each exactly once within this group, though they are listed
     * out of order.
     */
    public static final int RESULT_CODE_DIALOG_CANCEL_REQUEST = 10;
    public static final int RESULT_CODE_DIALOG_DELETE_TRIP_CONTINUE = 11;
    public static final int RESULT_CODE_DIALOG_AUTO_DELETE_TRIP_CONTINUE = 12;
    public static final int RESULT_CODE_DIALOG_ACCEPT_TRIP_CONTINUE = 13;
    public static final int RESULT_CODE_DIALOG_CONFIRM_CHANGE_PAYMENT = 2;
    public static final int RESULT_CODE_DIALOG_CONFIRM_PAYMENT = 1;
    public static final int RESULT_CODE_DIALOG_CONFIRM_PAYMENT_BY_CASH = 3;
    public static final int RESULT_CODE_DIALOG_CONFIRM_PIN_MCC = 4; // Xac nhan Pin
    public static final int RESULT_CODE_DIALOG_BUTTON_OK = 5;
    public static final int RESULT_CODE_DIALOG_BUTTON_CANCEL = 6;
    public static final int RESULT_CODE_DIALOG_WITHDRAW_WALLET_SUCCESS = 7; // Rut tien thanh cong
    public static final int RESULT_CODE_DIALOG_WITHDRAW_WALLET_ERROR = 8;  // Rut tien loi

    // KEY INTENT
    public static final String KEY_DATA_DISTANCE_DETAIL = "data_distance";
    /**
     * A reader must use the same constant as the writer; Intent returns null or the default for a
     * key it does not hold.
     */
    public static final String KEY_DATA_MONEY_DETAIL = "data_money";
    public static final String KEY_DATA_TIME_WAITING_DETAIL = "time_waiting";
    public static final String KEY_DATA_ENABLE_2_WAY = "enable_2_way";

    // Event Bus
    public static final int ORDER_LOCATION_UPDATE = 22;
    /**
     * Event bus codes are 21 to 23 and MSG_RESPONSE_ACK below is 20, so none of these four clash.
     */
    public static final int ORDER_LOCATION_RESTORE = 23;
    public static final int EVENT_LOGOUT = 21;


    // Constants Received Event
    public static final int MSG_RESPONSE_ACK = 20;

    // BLUETOOTH CONNECT
    public static String  EXTRA_DEVICE_ADDRESS = "device_address";
    public static String  EXTRA_DEVICE_NAME = "device_address_name";

    /**
     * Box types run from 1 to 8, one value each with no gaps.
     */
    public static final int BOX_SMART_THD = 1;
    public static final int BOX_SMART_OBD_THOI= 2;
    public static final int BOX_SMART_ELECTRONIC= 3;
    public static final int BOX_LGB = 4;
    public static final int BOX_VIETEK = 5;
    public static final int BOX_INFRARED = 6;// Bo dong ngoan dien tu
    public static final int BOX_SMART_OBD_AHG = 7;
    public static final int BOX_SMART_HBX = 8;// Hong bang Mini

    public static final int TIME_BLE_READ = 800;

    // REQUEST PERMISSION PostPhone
    public static final int PERMISSION_CAMERA_POSTPAID = 1;
    /**
     * Permission codes 1 and 2 repeat numbers from the request codes above, while
     * PERMISSIONS_REQUEST_CODE_ASK_MULTIPLE at 124 stands apart from both.
     */
    public static final int PERMISSION_CAMERA_SCAN_QR = 2;
    public static final int PERMISSIONS_REQUEST_CODE_ASK_MULTIPLE = 124;
}
