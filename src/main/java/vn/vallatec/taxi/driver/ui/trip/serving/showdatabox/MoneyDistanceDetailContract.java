/*
 * Pairs the fare-readout view, which receives each box reading through onSmartTaxiMetEvent, with
 * an activity-scoped presenter type that adds nothing to the base MVP presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class MoneyDistanceDetailContract {
    public interface View extends MVPView {
        void onSmartTaxiMetEvent(SmartTaxiMetEvent event);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V>{

    }
}
