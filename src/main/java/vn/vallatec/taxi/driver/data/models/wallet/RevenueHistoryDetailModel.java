/*
 * Holds one revenue transaction detail that Gson fills from JSON, including the nested withdrawal
 * request and its log list, and exposes it through getters only.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Detail of a revenue wallet transaction. For a withdrawal, withdrawId is positive and
 * withdrawRequest with its logs tells how far the bank transfer got.
 */
public class RevenueHistoryDetailModel extends BaseModel {
    @SerializedName("wallet_id")
    private int walletId;
    /**
     * Gson leaves 0 when the key is absent, so a 0 covers both a missing key and an entry that is
     * not a withdrawal.
     */
    @SerializedName("withdraw_id")
    private int withdrawId;
    @SerializedName("time")
    private String time;
    @SerializedName("charge_type_name")
    private String chargeTypeName;
    @SerializedName("charge_name")
    private String chargeName;
    @SerializedName("amount")
    private double amount;
    @SerializedName("note")
    private String note;
    @SerializedName("cashback_text")
    private String cashbackText;
    /**
     * withdrawRequest and logs are null, not empty, when their keys are absent, so callers check
     * for null before use.
     */
    @SerializedName("withdraw_request")
    private WithdrawRequest withdrawRequest;
    @SerializedName("logs")
    private List<WithdrawRequest.WithdrawRequestLog> logs;

    public int getWalletId() {
        return walletId;
    }

    public int getWithdrawId() {
        return withdrawId;
    }

    public String getTime() {
        return time;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getChargeName() {
        return chargeName;
    }

    public double getAmount() {
        return amount;
    }

    public String getNote() {
        return note;
    }

    public String getCashbackText() {
        return cashbackText;
    }

    public WithdrawRequest getWithdrawRequest() {
        return withdrawRequest;
    }

    /**
     * Returns the list field itself, so a caller that changes the list changes this model.
     */
    public List<WithdrawRequest.WithdrawRequestLog> getLogs() {
        return logs;
    }
}
