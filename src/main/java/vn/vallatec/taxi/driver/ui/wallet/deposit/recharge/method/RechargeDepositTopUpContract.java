package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CheckTopUp;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Deposit top-up by one method: from the revenue wallet (income), or by creating an order with a
 * payment provider (MoMo, ZaloPay, VNPay) and then checking or paying it.
 */
public class RechargeDepositTopUpContract {
    public interface View extends MVPView {
        /**
         * The created order. Only called with an order; failures go to showErrorTopUp.
         */
        void showDataTopUp(TopUpDepositModel topUpDepositModel);

        /**
         * A null or empty message means there is no server text.
         */
        void showErrorTopUp(@Nullable String message);

        /**
         * Status of the order; null when the request failed or returned nothing.
         */
        void showDataCheckTopUp(@Nullable CheckTopUp checkTopUp);

        /**
         * Result of a payment (income top-up or MoMo token payment); null when the request failed.
         */
        void showDataTopUpDone(@Nullable DataParser<?> dataParser);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Creates an order with the provider of billingId (11 MoMo, 5 ZaloPay, 4 VNPay).
         */
        void loadData(int billingId, double amount);

        void checkTopUp(String orderId, int checkCount);

        /**
         * @param password already md5-encoded by the wallet password dialog
         */
        void topUpFromIncome(int billingId, double amount, String password);

        void requestMomoAppPay(String phoneNumber, String token, double amount, String orderId, String merchantCode);
    }
}
