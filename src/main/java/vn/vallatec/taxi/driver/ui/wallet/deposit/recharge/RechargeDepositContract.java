/*
 * Declares the two sides of the recharge screen: a view that receives wallet settings, the revenue
 * wallet and the billing methods or an error, and a presenter that loads that data and requests a
 * top-up link for an amount.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RechargeDepositContract {
    public interface View extends MVPView {

        /**
         * The message may be null; the activity's implementation then falls back to a generic
         * network error string.
         */
        void showError(@Nullable String message);

        void showData(WalletSettingModel.WalletSettingItem settingModel, WalletModel revenueWallet,
                      ArrayList<BillingModel> billingDeposit);

        /**
         * Receives null when the request fails, so implementations must handle a null parser.
         */
        void showDataVnPayTopUp(DataParser<ArrayList<TopUpDepositModel>> parser);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        void createTopUpVnPay(double amount);
    }
}
