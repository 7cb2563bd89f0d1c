package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Deposit wallet transaction, in the history list (grouped by monthYear) and in its detail.
 * amount is signed: negative for money taken out; balance is the wallet after it.
 */
public class DepositHistoryDetail extends BaseModel {
    @SerializedName("wallet_id")
    private int walletId;
    @SerializedName("month_year")
    private String monthYear;
    @SerializedName("time")
    private String time;
    @SerializedName("amount")
    private double amount;
    @SerializedName("balance")
    private double balance;
    @SerializedName("note")
    private String note;
    @SerializedName("charge_type_name")
    private String chargeTypeName;
    @SerializedName("charge_name")
    private String chargeName;

    public int getWalletId() {
        return walletId;
    }

    public String getMonthYear() {
        return monthYear;
    }

    public String getTime() {
        return time;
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

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getChargeName() {
        return chargeName;
    }
}
