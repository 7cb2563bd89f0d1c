/*
 * Pairs the presenter and view of the business statistic screen. The presenter loads billing
 * entries, and a statistic report for a from/to range and time type. Each result comes back to the
 * view through its own data or error callback.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StatisticBusinessContract {
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadBilling();

        void loadData(String from, String to, int time_type);
    }

    public interface View extends MVPView {
        void showData(StatisticBusinessModel data);

        /**
         * The message can be null, as when a request fails without a server response.
         */
        void showError(@Nullable String message);

        void showDataBilling(ArrayList<BillingModel> data);
        void showErrorBilling(@Nullable String message);
    }
}
