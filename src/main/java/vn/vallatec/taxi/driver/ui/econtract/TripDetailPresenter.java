/*
 * Requests one trip's details by id and hands the first item of the response's data to the
 * attached view, or an error message when it fails. The request runs on the io scheduler and
 * delivers on the ui scheduler. Its subscription goes into the base presenter's composite
 * disposable. The attach and detach overrides only call the base class.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripDetailPresenter<V extends TripDetailContract.View> extends BasePresenter<V>
        implements TripDetailContract.Presenter<V> {

    @Inject
    public TripDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String tripId) {
        getCompositeDisposable().add(getDataManager().getApiService().getTripDetailInTrip(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.isNotError() && response.isDataNotEmpty()) {
                        // The isDataNotEmpty check guards this read, and only the first item is
                        // shown.
                        TripDataDetail mData = response.getData().get(0);
                        getMvpView().showData(mData);
                    } else {
                        // The server's message may be null, in which case the view falls back to
                        // its own text.
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showError(null);
                }));
    }

}
