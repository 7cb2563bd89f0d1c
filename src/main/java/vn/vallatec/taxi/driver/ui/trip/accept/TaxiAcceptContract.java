/*
 * Pairs the callbacks the taxi-accept screen must handle with a presenter type that adds nothing
 * to the base MVP presenter and is activity-scoped for injection.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaxiAcceptContract {
    public interface View extends MVPView {
        void onGPSDetectEvent(GPSDetectEvent event);

        void onCloseTaxiAcceptEvent();

        void onChatNotifyEvent();
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

    }

}
