/*
 * Declares the view and presenter interfaces for the deposit detail screen: the presenter loads
 * one record by id and reports back through showData or showError.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class DepositHistoryDetailContract {
    public interface View extends MVPView {
        void showData(DepositHistoryDetail response);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int id);
    }
}
