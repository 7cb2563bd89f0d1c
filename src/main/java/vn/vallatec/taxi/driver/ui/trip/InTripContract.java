/*
 * Declares the trip screen's view and presenter. The view takes a loaded trip detail plus
 * taxi-disconnect and Bluetooth-state events, and the presenter clears chat and reloads a trip.
 */
package vn.vallatec.taxi.driver.ui.trip;

import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InTripContract {

    public interface View extends MVPView {

        void showDataTripDetail(TripDataDetail tripDataDetail);

        void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi);

        void onNotifyChangeBluetooth(StateBluetoothEvent stateBluetoothEvent);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void deleteAllChat();
        /**
         * status is the caller's last known trip status, which the presenter compares with the
         * server's status to decide how to react.
         */
        void loadTrip(String messageId, int status);
    }
}
