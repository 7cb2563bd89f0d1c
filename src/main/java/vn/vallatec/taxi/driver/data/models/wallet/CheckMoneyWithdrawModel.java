package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Check of a withdrawal amount, sent without the DataParser envelope: error 0 allows it. money is
 * the amount asked, moneyWithdrawal the fee and moneyEarn what reaches the bank account.
 */
public class CheckMoneyWithdrawModel extends BaseModel {
    @SerializedName("error")
    private int error = -1;
    @SerializedName("message")
    private String message;
    @SerializedName("money")
    private double money;
    @SerializedName("money_earn")
    private double moneyEarn;
    @SerializedName("money_withdrawal")
    private double moneyWithdrawal;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public double getMoney() {
        return money;
    }

    public double getMoneyEarn() {
        return moneyEarn;
    }

    public double getMoneyWithdrawal() {
        return moneyWithdrawal;
    }
}
