/*
 * Declares the contract between the withdrawal screen and its presenter: one request and two
 * result callbacks.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WithdrawRevenueContract {
    public interface View extends MVPView {
        void showData(CallWithdrawModel data);
        void showError(@Nullable String error);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Takes the amount, the bank's id and the code sent with the withdrawal request.
         */
        void callWithdraw(double money, int idBank, String code);
    }
}
