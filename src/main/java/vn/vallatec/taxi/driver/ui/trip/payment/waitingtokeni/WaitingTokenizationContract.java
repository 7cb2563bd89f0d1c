/*
 * Defines the two sides of the tokenized-payment wait screen. The presenter takes a request id,
 * amount, PIN and billing id. The view receives one result record or an error.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WaitingTokenizationContract {

    public interface View extends MVPView {

        void showData(@Nullable PaymentTokenizationModel data);

        /**
         * isNetworkError is true when the request itself failed, and message may then be null.
         */
        void showError(@Nullable String message, int dialogType, boolean isNetworkError);
    }

    @DialogScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void paymentTokenization(String requestId, double money, String pin, int billingId);
    }
}
