/*
 * Maps a business statistics response through Gson: the outer object holds a Summary of totals and
 * a list of Trip rows, and each field is bound to a JSON key by @SerializedName. Apart from
 * accessors, the only logic is Trip.getEndTime, which turns the raw end time string into display
 * text once and caches it in formattedEndTime. Summary values are read as delivered, and none of
 * them is derived from the trips list or from the others.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class StatisticBusinessModel extends BaseModel {
    /**
     * Null when the JSON has no summary key, so callers must check it before reading any total.
     */
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("trips")
    private ArrayList<Trip> trips;

    public Summary getSummary() {
        return summary;
    }

    public ArrayList<Trip> getTrips() {
        return trips;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setTrips(ArrayList<Trip> trips) {
        this.trips = trips;
    }

    /**
     * One row of the trips array. Its amounts start at 0, so a key missing from the JSON reads as
     * zero.
     */
    public static class Trip extends BaseModel {
        @SerializedName("request_id")
        private int requestId;
        @SerializedName("cheating_status")
        private int cheatingStatus;
        @SerializedName("request_end_at")
        private String endTime;
        @SerializedName("tongthu")
        private double tongThu = 0;
        @SerializedName("phithue")
        private double phiThue = 0;

        public String formattedEndTime;

        public int getCheatingStatus() {
            return cheatingStatus;
        }

        /**
         * Returns the cached text when it is present. Otherwise it parses endTime with
         * Constants.spDateFormatServer, formats the result with
         * Constants.spDateFormatHHmmddMMyyyy, stores that text and returns it. If either step
         * throws, for instance on an endTime the server format cannot read, the raw endTime is
         * returned and nothing is cached, so the parse is tried again on the next call.
         */
        public String getEndTime() {
            if (!StringUtils.isEmpty(formattedEndTime))
                return formattedEndTime;
            try {
                Date tempDate = Constants.spDateFormatServer.parse(endTime);
                formattedEndTime = Constants.spDateFormatHHmmddMMyyyy.format(tempDate);
                return formattedEndTime;
            } catch (Exception e) {
                return endTime;
            }
        }

        public double getPhiThue() {
            return phiThue;
        }

        public int getRequestId() {
            return requestId;
        }

        public double getTongThu() {
            return tongThu;
        }

        public void setCheatingStatus(int cheatingStatus) {
            this.cheatingStatus = cheatingStatus;
        }

        /**
         * Does not clear formattedEndTime. Once getEndTime has cached a value, later calls keep
         * returning the text built from the earlier endTime.
         */
        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPhiThue(double phiThue) {
            this.phiThue = phiThue;
        }

        public void setRequestId(int requestId) {
            this.requestId = requestId;
        }

        public void setTongThu(double tongThu) {
            this.tongThu = tongThu;
        }
    }

    /**
     * Totals as sent in the summary object. Request counts are ints and every money figure is a
     * double, each starting at 0 so an absent key reads as zero.
     */
    public static class Summary extends BaseModel {
        @SerializedName("v_total_rq_tmat")
        private int totalRequestCash = 0;
        @SerializedName("v_total_dt_tmat")
        private double totalRevenueCash = 0;
        @SerializedName("v_total_dt_tt_tmat")
        private double totalRevenueCashByPassenger = 0;
        @SerializedName("v_total_dt_km_tmat")
        private double totalRevenueCashByPromo = 0;
        /**
         * Nothing checks that totalRevenueCash equals the sum of its ByPassenger, ByPromo and
         * BySurcharge parts; each is read as delivered.
         */
        @SerializedName("v_total_phuphi_tmat")
        private double totalRevenueCashBySurcharge = 0;
        @SerializedName("v_total_rq_ktmat")
        private int totalRequestOtherCash = 0;
        @SerializedName("v_total_dt_ktmat")
        private double totalRevenueOtherCash = 0;
        @SerializedName("v_total_dt_ktmat_tong")
        private double totalRevenueOtherCashByTrip = 0;
        @SerializedName("v_total_dt_ktmat_phuphi")
        private double totalRevenueOtherCashBySurcharge = 0;
        /**
         * The same holds for the OtherCash group: totalRevenueOtherCash is stored separately from
         * its ByTrip, BySurcharge and ByTip parts.
         */
        @SerializedName("v_total_dt_ktmat_tip")
        private double totalRevenueOtherCashByTip = 0;
        @SerializedName("v_total_dt_cong_vi_dthu")
        private double totalMoneyRevenueAdded = 0;
        @SerializedName("v_total_dt_cong_vi_dthu_choduyet")
        private double totalMoneyRevenuePending = 0;
        @SerializedName("v_total_dt_cong_vi_dthu_daduyet")
        private double totalMoneyRevenueAccepted = 0;
        /**
         * The four MoneyRevenue values (Added, Pending, Accepted, WithDraw) are independent
         * numbers, and no relation among them is enforced here.
         */
        @SerializedName("v_total_dt_cong_vi_dthu_daduyet_rut")
        private double totalMoneyRevenueWithDraw = 0;
        @SerializedName("v_total_phithue_cuocxe")
        private double totalFee = 0;
        @SerializedName("v_total_phi_pttt_cuocxe")
        private double totalFeePayment = 0;
        @SerializedName("v_total_phi_cuocxe")
        private double totalFeeTrip = 0;
        /**
         * totalFee, totalFeePayment, totalFeeTrip and totalTax are stored side by side with no
         * computed link between them.
         */
        @SerializedName("v_total_thue_cuocxe")
        private double totalTax = 0;

        public double getTotalFee() {
            return totalFee;
        }

        public double getTotalFeePayment() {
            return totalFeePayment;
        }

        public double getTotalFeeTrip() {
            return totalFeeTrip;
        }

        public double getTotalMoneyRevenueAccepted() {
            return totalMoneyRevenueAccepted;
        }

        public double getTotalMoneyRevenueAdded() {
            return totalMoneyRevenueAdded;
        }

        public double getTotalMoneyRevenuePending() {
            return totalMoneyRevenuePending;
        }

        public double getTotalMoneyRevenueWithDraw() {
            return totalMoneyRevenueWithDraw;
        }

        public int getTotalRequestCash() {
            return totalRequestCash;
        }

        public int getTotalRequestOtherCash() {
            return totalRequestOtherCash;
        }

        public double getTotalRevenueCash() {
            return totalRevenueCash;
        }

        public double getTotalRevenueCashByPassenger() {
            return totalRevenueCashByPassenger;
        }

        public double getTotalRevenueCashByPromo() {
            return totalRevenueCashByPromo;
        }

        public double getTotalRevenueCashBySurcharge() {
            return totalRevenueCashBySurcharge;
        }

        public double getTotalRevenueOtherCash() {
            return totalRevenueOtherCash;
        }

        public double getTotalRevenueOtherCashBySurcharge() {
            return totalRevenueOtherCashBySurcharge;
        }

        public double getTotalRevenueOtherCashByTip() {
            return totalRevenueOtherCashByTip;
        }

        public double getTotalRevenueOtherCashByTrip() {
            return totalRevenueOtherCashByTrip;
        }

        public double getTotalTax() {
            return totalTax;
        }

        public void setTotalFee(double totalFee) {
            this.totalFee = totalFee;
        }

        public void setTotalFeePayment(double totalFeePayment) {
            this.totalFeePayment = totalFeePayment;
        }

        public void setTotalFeeTrip(double totalFeeTrip) {
            this.totalFeeTrip = totalFeeTrip;
        }

        public void setTotalMoneyRevenueAccepted(double totalMoneyRevenueAccepted) {
            this.totalMoneyRevenueAccepted = totalMoneyRevenueAccepted;
        }

        public void setTotalMoneyRevenueAdded(double totalMoneyRevenueAdded) {
            this.totalMoneyRevenueAdded = totalMoneyRevenueAdded;
        }

        public void setTotalMoneyRevenuePending(double totalMoneyRevenuePending) {
            this.totalMoneyRevenuePending = totalMoneyRevenuePending;
        }

        public void setTotalMoneyRevenueWithDraw(double totalMoneyRevenueWithDraw) {
            this.totalMoneyRevenueWithDraw = totalMoneyRevenueWithDraw;
        }

        public void setTotalRequestCash(int totalRequestCash) {
            this.totalRequestCash = totalRequestCash;
        }

        public void setTotalRequestOtherCash(int totalRequestOtherCash) {
            this.totalRequestOtherCash = totalRequestOtherCash;
        }

        public void setTotalRevenueCash(double totalRevenueCash) {
            this.totalRevenueCash = totalRevenueCash;
        }

        public void setTotalRevenueCashByPassenger(double totalRevenueCashByPassenger) {
            this.totalRevenueCashByPassenger = totalRevenueCashByPassenger;
        }

        public void setTotalRevenueCashByPromo(double totalRevenueCashByPromo) {
            this.totalRevenueCashByPromo = totalRevenueCashByPromo;
        }

        public void setTotalRevenueCashBySurcharge(double totalRevenueCashBySurcharge) {
            this.totalRevenueCashBySurcharge = totalRevenueCashBySurcharge;
        }

        public void setTotalRevenueOtherCash(double totalRevenueOtherCash) {
            this.totalRevenueOtherCash = totalRevenueOtherCash;
        }

        public void setTotalRevenueOtherCashBySurcharge(double totalRevenueOtherCashBySurcharge) {
            this.totalRevenueOtherCashBySurcharge = totalRevenueOtherCashBySurcharge;
        }

        public void setTotalRevenueOtherCashByTip(double totalRevenueOtherCashByTip) {
            this.totalRevenueOtherCashByTip = totalRevenueOtherCashByTip;
        }

        public void setTotalRevenueOtherCashByTrip(double totalRevenueOtherCashByTrip) {
            this.totalRevenueOtherCashByTrip = totalRevenueOtherCashByTrip;
        }

        public void setTotalTax(double totalTax) {
            this.totalTax = totalTax;
        }
    }
}
