/*
 * Declares the view and presenter interfaces for the trip-serving screen. The presenter takes
 * end-address and fare-estimate updates for a trip. The view receives the results of both, plus
 * relayed taximeter, GPS and trip events.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaxiServingContract {

    public interface View extends MVPView {

        void onSmartTaxiMetEvent(SmartTaxiMetEvent event);

        void onGPSDetectEvent(GPSDetectEvent event);

        void onTripServingEvent(TripServingEvent event);

        /**
         * Gets back the address and coordinates it sent along with the response, so they stay
         * usable when dataParser is null on failure.
         */
        void showDataUpdateAddressEnd(DataParser<?> dataParser, String address, double lat, double lng);

        void showDataUpdateMoneyEstimate(DataParser<?> dataParser);

    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void callUpdateAddressEnd(String tripId, double lat, double lng, String address);

        /**
         * Only the fare is a double. Coordinates, distance and the taximeter readings travel as
         * strings.
         */
        void callUpdateMoneyEstimate(String tripId, double money, String boxId, String note,
                                     String latEnd, String lngEnd, String distance, String taximeterKm,
                                     String taximeterMoney, String taximeterTime, String taximeterTimeMoney);

    }

}
