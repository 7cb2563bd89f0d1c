/*
 * Defines both sides of the detail screen. The presenter loads a transaction by id and reports
 * back through one of the view's callbacks: showData with the model, or showError with an optional
 * message.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueHistoryDetailContract {
    public interface View extends MVPView {
        void showData(RevenueHistoryDetailModel model);
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int id);
    }
}
