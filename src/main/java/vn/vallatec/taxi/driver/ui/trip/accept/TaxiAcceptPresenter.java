/*
 * Passes three EventBus events on to the taxi-accept view, all on the main thread. The presenter
 * subscribes when a view is attached and unsubscribes when it is detached, so events posted
 * outside that window are not passed on. The GPS event is handed over whole, while the chat and
 * close events reach the view with no payload.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.ChatNotifyEvent;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaxiAcceptPresenter<V extends TaxiAcceptContract.View> extends BasePresenter<V> implements TaxiAcceptContract.Presenter<V> {
    @Inject
    public TaxiAcceptPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);

        // EventBus throws if this object is already registered, so onAttach must not run twice
        // without an onDetach in between.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the Android main thread even when the event is posted from a
     * background thread, so the view may touch widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatNotifyEvent(ChatNotifyEvent event) {
        getMvpView().onChatNotifyEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseTaxiAcceptEvent(CloseTaxiAcceptEvent event) {
        getMvpView().onCloseTaxiAcceptEvent();
    }

    @Override
    public void onDetach() {
        // Unregistering comes before the base detach, so the subscriber methods here, which all
        // call getMvpView(), stop receiving events first.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }
}
