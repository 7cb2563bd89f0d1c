/*
 * Each field has a getter and a plain setter, so a row can be filled by Gson from the keys in its
 * annotations or built and changed in code. The setters store what they are given, with no checks.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Revenue summary of one day: trip counts and money by kind. revenueDate is the server's date
 * text, shown as it is and sent back as it is to load that day's trips.
 */
public class HistoryRevenueSummaryByDay extends BaseModel {
    @SerializedName("revenue_date")
    private String revenueDate;
    /**
     * Successful and failed trips are counted apart and no total is held; a caller wanting all
     * trips adds them, e.g. 7 success + 2 fail = 9.
     */
    @SerializedName("num_success")
    private int numSuccess;
    @SerializedName("num_fail")
    private int numFail;
    @SerializedName("sum_cash")
    private double sumCash;
    @SerializedName("revenue_cash")
    private double revenueCash;
    /**
     * Non-cash revenue is split by approval state into two fields, so the day's non-cash figure is
     * their sum, e.g. 150000 approved + 50000 pending = 200000.
     */
    @SerializedName("revenue_nocash_approved")
    private double revenueNoCashApproved;
    @SerializedName("revenue_nocash_pending")
    private double revenueNoCashPending;

    public String getRevenueDate() {
        return revenueDate;
    }

    public void setRevenueDate(String revenueDate) {
        this.revenueDate = revenueDate;
    }

    public int getNumSuccess() {
        return numSuccess;
    }

    public void setNumSuccess(int numSuccess) {
        this.numSuccess = numSuccess;
    }

    public int getNumFail() {
        return numFail;
    }

    public void setNumFail(int numFail) {
        this.numFail = numFail;
    }

    public double getSumCash() {
        return sumCash;
    }

    public void setSumCash(double sumCash) {
        this.sumCash = sumCash;
    }

    public double getRevenueCash() {
        return revenueCash;
    }

    public void setRevenueCash(double revenueCash) {
        this.revenueCash = revenueCash;
    }

    public double getRevenueNoCashApproved() {
        return revenueNoCashApproved;
    }

    public void setRevenueNoCashApproved(double revenueNoCashApproved) {
        this.revenueNoCashApproved = revenueNoCashApproved;
    }

    public double getRevenueNoCashPending() {
        return revenueNoCashPending;
    }

    public void setRevenueNoCashPending(double revenueNoCashPending) {
        this.revenueNoCashPending = revenueNoCashPending;
    }
}
