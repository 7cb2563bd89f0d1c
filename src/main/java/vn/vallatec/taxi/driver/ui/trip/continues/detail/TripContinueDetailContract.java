/*
 * Defines both sides of this screen: the view callbacks the presenter invokes with a loaded trip,
 * a cancel result or an error message, and the presenter operations the view starts for a trip id.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripContinueDetailContract {
    public interface View extends MVPView {
        void showData(TripContinueModel model);
        void showMessageCancel(DataParser<?> dataParser);

        void showError(@Nullable String error);
    }

    @ActivityScope
    public interface Presenter<V extends TripContinueDetailContract.View> extends MVPPresenter<V> {
        void loadData(int tripId);
        void cancelTrip(int tripId);
    }
}
