/*
 * Holds one bank account that Gson fills from JSON and that callers read only through getters,
 * since no setter exists; absent keys leave id at 0 and the texts null.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Bank account of the driver that revenue can be withdrawn to.
 */
public class BankModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("logo")
    private String logo;
    /**
     * The account number is a String, so leading zeros are kept as sent.
     */
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("account_name")
    private String accountName;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getLogo() {
        return logo;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountName() {
        return accountName;
    }
}
