/*
 * Sends end-address and fare updates for a trip to the API and relays three event-bus event types
 * to the attached view. Each API call subscribes on the io scheduler, delivers on the ui scheduler
 * and is added to the shared composite disposable. Success and failure call the same view method,
 * and a null parser marks the failure. Events arrive only between onAttach, which registers with
 * the default EventBus, and onDetach, which unregisters.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaxiServingPresenter<V extends TaxiServingContract.View>
        extends BasePresenter<V>
        implements TaxiServingContract.Presenter<V> {

    @Inject
    public TaxiServingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void callUpdateAddressEnd(String tripId, double lat, double lng, String address) {
        // On error the view still gets the address, lat and lng that were sent, so a null
        // dataParser is the only sign that the call failed.
        getCompositeDisposable().add(getDataManager().getApiService().updateAddressEnd(tripId, lat, lng, address)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataUpdateAddressEnd(dataParser, address, lat, lng)
                        , throwable -> getMvpView().showDataUpdateAddressEnd(null, address, lat, lng)));
    }

    @Override
    public void callUpdateMoneyEstimate(String tripId, double money, String boxId, String note, String latEnd, String lngEnd, String distance, String taximeterKm, String taximeterMoney, String taximeterTime, String taximeterTimeMoney) {
        // addMoneyTrip takes note before boxId, unlike this method's parameter order, so the
        // arguments here must follow the API signature and not the interface.
        getCompositeDisposable().add(getDataManager().getApiService().addMoneyTrip(tripId, money, note, boxId, taximeterKm, taximeterMoney, taximeterTime, taximeterTimeMoney, boxId, latEnd, lngEnd, distance)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataUpdateMoneyEstimate(dataParser)
                        , throwable -> getMvpView().showDataUpdateMoneyEstimate(null)));
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // Registration comes after super.onAttach, so the view is already attached when the first
        // main-thread event reaches getMvpView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach stops event delivery while the view is still
        // attached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * ThreadMode.MAIN runs this handler on the Android main thread whatever thread posted the
     * event, so the view can update widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        getMvpView().onSmartTaxiMetEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripServingEvent(TripServingEvent event) {
        getMvpView().onTripServingEvent(event);
    }

}
