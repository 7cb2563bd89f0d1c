/*
 * Pairs the view and presenter of the pending-trip dialog: each presenter call, acceptTrip or
 * deleteTrip, answers through the view's matching showData method, passing back the same trip id.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripsContinueContract {
    public interface View extends MVPView {
        void showDataAcceptTrip(DataParser<?> dataParser, int id);

        void showDataDeleteTrip(int id);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void acceptTrip(int id);

        void deleteTrip(int id);
    }
}
