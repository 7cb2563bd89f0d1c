package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Wallet balances: wallet is the deposit wallet, income the revenue wallet, split into what can
 * be withdrawn now and what is still pending.
 */
public class WalletModel extends BaseModel {
    @SerializedName("wallet")
    private double wallet;
    @SerializedName("income")
    private double income;
    @SerializedName("income_withdraw")
    private double incomeWithdraw;
    @SerializedName("income_pending")
    private double incomePending;

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getIncome() {
        return income;
    }

    public double getIncomeWithdraw() {
        return incomeWithdraw;
    }

    public double getIncomePending() {
        return incomePending;
    }
}
