package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Amount limits of the wallets: wallet for deposit top-ups, income for revenue withdrawals.
 */
public class WalletSettingModel extends BaseModel {
    @SerializedName("wallet")
    private WalletSettingItem wallet;
    @SerializedName("income")
    private WalletSettingItem income;

    public WalletSettingItem getWallet() {
        return wallet;
    }

    public WalletSettingItem getIncome() {
        return income;
    }

    /**
     * Smallest and largest amount and the step amounts must be a multiple of.
     */
    public static class WalletSettingItem extends BaseModel {
        @SerializedName("money_min")
        private long moneyMin;
        @SerializedName("money_max")
        private long moneyMax;
        @SerializedName("money_step")
        private long moneyStep;

        public long getMoneyMin() {
            return moneyMin;
        }

        public long getMoneyMax() {
            return moneyMax;
        }

        public long getMoneyStep() {
            return moneyStep;
        }
    }
}
