/*
 * Presenter that sends the two trip-finish requests through the data manager's API service. Each
 * request runs on the IO scheduler, the result is delivered on the UI scheduler, and the
 * subscription is added to the shared composite disposable held by the base presenter. A success
 * passes the parsed reply to the matching view method, and an error passes null to that same
 * method, so the view tells the two apart only by null. The attach and detach overrides only
 * delegate to the base presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaxiFinishPresenter<V extends TaxiFinishContract.View> extends BasePresenter<V> implements TaxiFinishContract.Presenter<V> {
    @Inject
    public TaxiFinishPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void sendEReceipt(int tripId, String phone, String email) {
        // The trip id goes to this endpoint as a string, while finishTripForContinue takes the int
        // as is.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .sendEReceipt(String.valueOf(tripId), phone, email)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataSendEReceipt(dataParser), throwable -> getMvpView().showDataSendEReceipt(null))
        );
    }

    @Override
    public void sendFinishForContinue(int tripId) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .finishTripForContinue(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataFinishContinue(dataParser), throwable -> getMvpView().showDataFinishContinue(null))
        );
    }
}
