/*
 * Defines the view and presenter pair for the dialog that records a meter fare after a payment:
 * the presenter sends an amount for a request id, and the view reacts with success or an error.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class PaymentSuccessWithoutMoneyContract {
    public interface View extends MVPView {
        void showData(DataParser<?> dataParser);

        void showError(@Nullable String msg);
    }

    @DialogScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void updateMoneyEstimate(String requestId, double money);
    }
}
