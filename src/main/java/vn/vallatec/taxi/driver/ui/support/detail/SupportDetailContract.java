/*
 * Pairs the support-detail screen with its presenter. The presenter fetches one item by URL and
 * answers through showData on success, or through showError with a possibly null message on
 * failure.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SupportDetailContract {
    public interface View extends MVPView {
        void showData(SupportModel support);

        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void supportDetail(String url);
    }
}
