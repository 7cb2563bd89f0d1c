/*
 * Pairs the dashboard view, which receives either a stats model or an error message that may be
 * null, with a presenter whose loadData answers through one of those two methods.
 */
package vn.vallatec.taxi.driver.ui.stats;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class StatsDashboardContract {

    public interface View extends MVPView {
        void showData(StatsDashboardModel data);
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();
    }
}
