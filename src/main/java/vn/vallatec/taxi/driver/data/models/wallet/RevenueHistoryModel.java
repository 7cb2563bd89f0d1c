/*
 * Holds one row of the revenue history list, filled by Gson from JSON and read through getters
 * only.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Revenue wallet transaction in the history list, grouped by monthYear. status -1 is a failed
 * one; amount is signed.
 */
public class RevenueHistoryModel extends BaseModel {
    @SerializedName("wallet_id")
    private int walletId;
    @SerializedName("month_year")
    private String monthYear;
    @SerializedName("time")
    private String time;
    /**
     * An absent status key leaves 0, which is not the failed value -1.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("amount")
    private double amount;
    /**
     * amount and balance are doubles, so whole amounts arrive as values like -200000.0.
     */
    @SerializedName("balance")
    private double balance;
    @SerializedName("note")
    private String note;

    public int getWalletId() {
        return walletId;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getNote() {
        return note;
    }
}
