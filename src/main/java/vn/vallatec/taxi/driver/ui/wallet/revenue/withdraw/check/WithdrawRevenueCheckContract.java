/*
 * Declares the two roles of the withdraw-check screen: the presenter loads wallet settings and
 * checks an amount, and the view receives the results through showData, showDataCheckMoney or
 * showError.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.CheckMoneyWithdrawModel;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSettingModel;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class WithdrawRevenueCheckContract {
    public interface View extends MVPView {
        void showData(WalletSettingModel model);
        void showDataCheckMoney(CheckMoneyWithdrawModel model);

        /**
         * error may be null; the fragment then shows its generic network error text instead.
         */
        void showError(@Nullable String error);
    }

    @FragmentScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkMoneyWithdraw(long money);
        void loadSetting();
    }
}
