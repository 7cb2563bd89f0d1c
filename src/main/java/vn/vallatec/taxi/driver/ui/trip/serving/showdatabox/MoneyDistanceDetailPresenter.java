/*
 * Each SmartTaxiMetEvent on the default EventBus is handed to the attached view on the main
 * thread. The presenter is subscribed only between onAttach and onDetach. It registers after the
 * base class has taken the view and unregisters before the base class drops it, so events reach
 * getMvpView() only while a view is attached.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Forwards the meter readings posted on the event bus to the attached detail view.
 */
public class MoneyDistanceDetailPresenter<V extends MoneyDistanceDetailContract.View>
        extends BasePresenter<V>
        implements MoneyDistanceDetailContract.Presenter<V> {

    @Inject
    public MoneyDistanceDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
        // The default bus rejects a second registration of the same subscriber, so onAttach must
        // not run twice without an onDetach in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmartTaxiMetEvent(SmartTaxiMetEvent event) {
        getMvpView().onSmartTaxiMetEvent(event);
    }
}
