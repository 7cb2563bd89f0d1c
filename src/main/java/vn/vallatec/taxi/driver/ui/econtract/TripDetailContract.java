/*
 * Pairs the trip detail view with its presenter: loadData(tripId) answers through showData with
 * one trip or showError with a possibly null message.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripDetailContract {
    public interface View extends MVPView {
        void showData(TripDataDetail mTripDataDetail);
        void showError(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);
    }
}
