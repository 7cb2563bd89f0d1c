/*
 * Runs the two network calls for this screen, loading a continuing trip's detail and cancelling
 * it. Each call runs on the io scheduler and delivers its result to the attached view on the ui
 * scheduler. Every subscription is added to the CompositeDisposable held by the base presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripContinueDetailPresenter<V extends TripContinueDetailContract.View> extends BasePresenter<V> implements TripContinueDetailContract.Presenter<V> {

    @Inject
    public TripContinueDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int tripId) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .requestDetailContinue(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // Only the first element of the returned list is used; an error response or
                    // empty data is reported with the server message instead.
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        getMvpView().showData(dataParser.getData().get(0));
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> {
                    // A thrown error passes null, so the view substitutes its network error text.
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void cancelTrip(int tripId) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .cancelTripContinue(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    getMvpView().showMessageCancel(dataParser);
                }, throwable -> {
                    // Failures are sent as null, which the view treats as a network error.
                    getMvpView().showMessageCancel(null);
                }));
    }
}
