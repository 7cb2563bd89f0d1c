/*
 * Fetches the driver's status data and turns a coordinate into an address, passing each result or
 * failure to the attached view. It also forwards GPS detection events from the default EventBus to
 * that view. Requests run on the io scheduler and deliver on the ui scheduler. Their subscriptions
 * go into the base presenter's composite disposable. The presenter joins the bus when a view
 * attaches and leaves it before the base detach runs, so events are handled only while a view is
 * attached.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CheckStatusPresenter<V extends CheckStatusContract.View> extends BasePresenter<V>
        implements CheckStatusContract.Presenter<V> {

    @Inject
    public CheckStatusPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registration comes after super.onAttach, so the view is already stored when the first
        // event is handled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering first means no event is dispatched between the base detach and leaving the
        // bus.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Delivery is forced onto the main thread because the handler calls straight into the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }

    @Override
    public void loadAddress(double lat, double lng) {
        // The coordinate is sent as "lat,lng" built by string concatenation, for example 10.5 and
        // 106.7 become "10.5,106.7". The literal "2" and the cached package name are passed as
        // given.
        getCompositeDisposable().add(getDataManager().getApiService().getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A non-null response shows the address of its first entry. A null response,
                    // or any failure, reports a location error with no message.
                    if (response != null) {
                        getMvpView().showDataLocation(response.get(0).getAddress());
                    } else {
                        getMvpView().showErrorLocation(null);
                    }
                }, throwable -> {
                    getMvpView().showErrorLocation(null);
                }));
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().checkStatus()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Data is shown only when the response has no error flag and its data is
                    // non-empty. Otherwise the server's message, which may be null, goes to
                    // showError.
                    if (response.isNotError() && response.isDataNotEmpty()) {
                        getMvpView().showData(response.getData());
                    } else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> {
                    // Failures such as transport errors pass null, leaving the view to choose its
                    // own text.
                    getMvpView().showError(null);
                }));
    }


}
