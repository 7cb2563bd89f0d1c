/*
 * Declares the paired view and presenter interfaces for the home screen. The presenter side
 * exposes requests such as activation, version and token checks, operator and network-status
 * loading, pickup creation and logout. The view side receives result models, progress toggles and
 * a set of event callbacks. The bound V extends View ties every presenter to a view that offers
 * these home-specific callbacks.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeContract {
    /**
     * Everything here returns void, so each result, event or navigation step reaches the screen
     * only by a call into it.
     */
    public interface View extends MVPView {
        void showDataCheckActive(CheckActiveModel result);

        void showDataStats(StatsDashboardModel result);

        void showDataRefreshToken(RefreshTokenModel body);

        void onShowDataOperator(DataParser<ArrayList<OperatorModel>> body);

        void initMediaView();

        void onTaxiEvent(TaxiEvent event);

        void onGPSDetectEvent(GPSDetectEvent event);

        void onFakeGPSDetectEvent(FakeGPSDetectEvent event);

        void onMediaPlayEvent(MediaPlayEvent event);

        void onShowCheckStatusNetwork(int placeId);

        void onHeatMapEvent(HeatMapEvent event);

        void onUpdateFareEvent(UpdateFareEvent event);

        void onTripHomeEvent(TripHomeEvent event);

        void showProgress();

        void hideProgress();

        void openInitActivity();
    }

    /**
     * The activity scope annotation is placed on the interface itself rather than on an
     * implementing class.
     */
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkActive();

        void checkVersion();

        void updateBluetooth(String name, String address, boolean isEnable);

        void createPickup(double latitude, double longitude);

        /**
         * This is the only presenter method that returns a value. The others return void, so any
         * outcome they produce has to reach the caller some other way.
         */
        boolean isRefreshSuccess();

        void refreshToken();

        void loadOperator(double lat, double lng);

        void loadCheckStatusNetwork();

        void logout();
    }
}
