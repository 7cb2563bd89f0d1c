/*
 * Declares the two sides of the revenue history screen. The presenter's loadData requests one page
 * with the current filter values. The view receives either that page through showData or a failure
 * through showError.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class RevenueHistoryContract {

    public interface View extends MVPView {
        /**
         * Receives one page of entries; the activity appends them, or replaces the rows on page 1.
         */
        void showData(ArrayList<RevenueHistoryModel> data);

        /**
         * A null message means no server text is available, and the view shows its own fallback.
         */
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Page numbers start at 1, which is the value the activity sends for its first request and
         * every reload.
         */
        void loadData(int page, int incomeType, int incomePending, String incomeMonth);
    }
}
