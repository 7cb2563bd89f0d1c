/*
 * Builds request objects for a card-payment terminal. An outer wrapper pairs an action constant
 * with a merchant request string, and nested Serializable payload types describe a sale, a refund,
 * a reprint, or a PIN-change or balance call. Each payload carries an AdditionalDataSPos with trip
 * and driver details. Constructors normalize what they receive: the terminal id is zero-padded
 * through formatTid, the merchant id is stripped to ASCII letters and digits, and bill numbers are
 * built as prefix plus trip id. Setters store values exactly as given, so only constructor input
 * is normalized. The wrapper holds its payload as a plain String rather than as one of the nested
 * types.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestVNPaySmartPosMCCModel implements Serializable {
    /**
     * Gson writes an enum by its constant name, such as SALE, not by the number from getValue,
     * unless a custom adapter is registered.
     */
    @SerializedName("action")
    private ActionVNPaySmartPosMCC action;
    @SerializedName("merchant_request_data")
    private String merchantRequestData;

    public RequestVNPaySmartPosMCCModel(ActionVNPaySmartPosMCC action, String merchantRequestData) {
        this.action = action;
        this.merchantRequestData = merchantRequestData;
    }

    /**
     * Public entry to the padding used by every constructor that takes a terminal id; it delegates
     * straight to convertTid.
     */
    public static String formatTid(String tid) {
        return convertTid(tid);
    }

    // Left-pads the terminal id with zeros to at least 6 characters
    private static String convertTid(String tid) {
        // Ids of six or more characters come back unchanged and are never cut; a null tid throws
        // NullPointerException at length().
        if (tid.length() >= 6) return tid;

        // Prepends one zero per call until the length reaches six, so the recursion is at most six
        // deep. For example, "123" becomes "0123", then "00123", then "000123", and an empty
        // string becomes "000000".
        return convertTid("0" + tid);
    }

    public ActionVNPaySmartPosMCC getAction() {
        return action;
    }

    public String getMerchantRequestData() {
        return merchantRequestData;
    }

    public void setAction(ActionVNPaySmartPosMCC action) {
        this.action = action;
    }

    public void setMerchantRequestData(String merchantRequestData) {
        this.merchantRequestData = merchantRequestData;
    }

    public enum ActionVNPaySmartPosMCC {
        SALE(1), REFUND(2), CHANGE_PIN(3), BALANCE(4), REPRINT(5);

        /**
         * Fixed per constant, SALE 1 through REPRINT 5, and read only through getValue; nothing in
         * these classes writes it into the JSON.
         */
        private int value;

        ActionVNPaySmartPosMCC(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Carries only a terminal id, a merchant id and extra data, with no bill number, reference or
     * amount.
     */
    public static class VNPaySPosMCCChangePINBalanceModel implements Serializable {
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        public VNPaySPosMCCChangePINBalanceModel(String tid, String mid, AdditionalDataSPos additionalData) {
            this.tid = formatTid(tid);
            // Removes every character outside ASCII letters and digits, so "MID-001 23" becomes
            // "MID00123" and letters with diacritics are dropped too; a null mid throws
            // NullPointerException.
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getMid() {
            return mid;
        }

        public String getTid() {
            return tid;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        /**
         * Stores mid as passed, without the stripping the constructor applies, so a value set here
         * can keep spaces or punctuation.
         */
        public void setMid(String mid) {
            this.mid = mid;
        }

        /**
         * Stores tid without the zero padding, so "123" set here stays "123".
         */
        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    /**
     * Carries no terminal or merchant id; the request is identified by bill number and reference
     * id only.
     */
    public static class VNPaySPosMCCReprintModel implements Serializable {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        public VNPaySPosMCCReprintModel(String tripCodePrefix, String tripId, String referenceId, AdditionalDataSPos additionalData) {
            // Plain concatenation, so prefix "TX" and trip "57" give "TX57"; a null prefix yields
            // "null57", because Java turns null into the text null.
            this.billNumber = tripCodePrefix + tripId;
            this.referenceId = referenceId;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }
    }

    public static class VNPaySPosMCCRefundModel implements Serializable {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("message")
        private String message;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        public VNPaySPosMCCRefundModel(String tripCodePrefix, String tripId, String referenceId, String tid2, String mid, AdditionalDataSPos additionalData) {
            this.billNumber = tripCodePrefix + tripId;
            this.referenceId = referenceId;
            // The tid2 parameter is padded the same way as in the PIN and balance payload.
            this.tid = formatTid(tid2);
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            // The text is fixed and ends in " #" plus the trip id, so trip "57" gives a message
            // ending in "#57". Its escapes include combining marks, so the string is in decomposed
            // rather than precomposed Unicode form.
            this.message = "Hu\u0309y giao di\u0323ch thanh toa\u0301n #" + tripId;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getMessage() {
            return message;
        }

        public String getMid() {
            return mid;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getTid() {
            return tid;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }

    public static class VNPaySPosMCCSaleModel implements Serializable {
        @SerializedName("bill_number")
        private String billNumber;
        @SerializedName("reference_id")
        private String referenceId;
        @SerializedName("tid")
        private String tid;
        @SerializedName("mid")
        private String mid;
        @SerializedName("amount")
        private double amount;
        @SerializedName("tip")
        private double tip;
        @SerializedName("ccy")
        private String ccy;
        @SerializedName("message")
        private String message;
        @SerializedName("additional_data")
        private AdditionalDataSPos additionalData;

        public VNPaySPosMCCSaleModel(String tripCodePrefix, String tripId, String referenceId, String tid2, String mid, double amount, double tip, AdditionalDataSPos additionalData) {
            this.billNumber = tripCodePrefix + tripId;
            this.referenceId = referenceId;
            this.tid = formatTid(tid2);
            this.mid = mid.replaceAll("[^a-zA-Z0-9]", "");
            // Multiplies the amount by 100 before storing, so 150000 is stored as 15000000.0.
            // getAmount returns the scaled value, and setAmount stores its argument without
            // scaling.
            this.amount = amount * 100;
            // Stored as passed, without the factor of 100 applied to amount.
            this.tip = tip;
            // Every sale built here carries the fixed code "704"; setCcy is the only way to send
            // another.
            this.ccy = "704";
            // Same pattern as the refund message: fixed text with " #" and the trip id at the end.
            this.message = "Thanh toa\u0301n cho chuy\u00ea\u0301n \u0111i #" + tripId;
            this.additionalData = additionalData;
        }

        public AdditionalDataSPos getAdditionalData() {
            return additionalData;
        }

        public double getAmount() {
            return amount;
        }

        public String getBillNumber() {
            return billNumber;
        }

        public String getCcy() {
            return ccy;
        }

        public String getMessage() {
            return message;
        }

        public String getMid() {
            return mid;
        }

        public String getReferenceId() {
            return referenceId;
        }

        public String getTid() {
            return tid;
        }

        public double getTip() {
            return tip;
        }

        public void setAdditionalData(AdditionalDataSPos additionalData) {
            this.additionalData = additionalData;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBillNumber(String billNumber) {
            this.billNumber = billNumber;
        }

        public void setCcy(String ccy) {
            this.ccy = ccy;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public void setReferenceId(String referenceId) {
            this.referenceId = referenceId;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTip(double tip) {
            this.tip = tip;
        }
    }

    /**
     * Plain holder for trip details used by all four payload types. Every value, including
     * tripDistance, is a String stored exactly as given, and Gson leaves null ones out of its
     * output by default.
     */
    public static class AdditionalDataSPos implements Serializable {
        @SerializedName("agency_name")
        private String agencyName;
        @SerializedName("agency_add")
        private String agencyAdd;
        @SerializedName("trip_id")
        private String tripId;
        @SerializedName("driver_id")
        private String driverId;
        @SerializedName("driver_name")
        private String driverName;
        @SerializedName("vehicle_plate")
        private String vehiclePlate;
        @SerializedName("src_address")
        private String srcAddress;
        @SerializedName("dst_address")
        private String dstAddress;
        @SerializedName("trip_distance")
        private String tripDistance;

        public AdditionalDataSPos(String agencyName, String agencyAdd, String tripId, String driverId, String driverName, String vehiclePlate, String srcAddress, String dstAddress, String tripDistance) {
            this.agencyName = agencyName;
            this.agencyAdd = agencyAdd;
            this.tripId = tripId;
            this.driverId = driverId;
            this.driverName = driverName;
            this.vehiclePlate = vehiclePlate;
            this.srcAddress = srcAddress;
            this.dstAddress = dstAddress;
            this.tripDistance = tripDistance;
        }

        public String getAgencyAdd() {
            return agencyAdd;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDstAddress() {
            return dstAddress;
        }

        public String getSrcAddress() {
            return srcAddress;
        }

        public String getTripDistance() {
            return tripDistance;
        }

        public String getTripId() {
            return tripId;
        }

        public String getVehiclePlate() {
            return vehiclePlate;
        }

        public void setAgencyAdd(String agencyAdd) {
            this.agencyAdd = agencyAdd;
        }

        public void setAgencyName(String agencyName) {
            this.agencyName = agencyName;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDstAddress(String dstAddress) {
            this.dstAddress = dstAddress;
        }

        public void setSrcAddress(String srcAddress) {
            this.srcAddress = srcAddress;
        }

        public void setTripDistance(String tripDistance) {
            this.tripDistance = tripDistance;
        }

        public void setTripId(String tripId) {
            this.tripId = tripId;
        }

        public void setVehiclePlate(String vehiclePlate) {
            this.vehiclePlate = vehiclePlate;
        }
    }
}
