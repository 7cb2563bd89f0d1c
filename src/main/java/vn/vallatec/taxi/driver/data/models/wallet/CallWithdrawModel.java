package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Result of a money transfer out of the revenue wallet. A withdrawal answers time, income (the
 * revenue left) and money; a top-up of the deposit wallet from revenue answers date, wallet (the
 * new deposit balance) and money.
 */
public class CallWithdrawModel extends BaseModel {
    @SerializedName("money")
    private double money;
    @SerializedName("time")
    private String time;
    @SerializedName("income")
    private double income;
    @SerializedName("date")
    private String date;
    @SerializedName("wallet")
    private double wallet;

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public double getIncome() {
        return income;
    }

    public String getDate() {
        return date;
    }

    public double getWallet() {
        return wallet;
    }
}
