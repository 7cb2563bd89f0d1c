/*
 * Loads a trip's e-contract from the API service and reports the result to the attached view.
 * Requests run on the io scheduler, their results arrive on the ui scheduler, and each
 * subscription is added to the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripEContractPresenter<V extends TripEContractContract.View> extends BasePresenter<V> implements TripEContractContract.Presenter<V> {

    @Inject
    public TripEContractPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String tripId) {
        // The subscription is kept in the composite disposable so it can be disposed with the
        // others.
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .getEContractDetail(tripId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            // Only a non-error response with a non-empty data list counts as
                            // success, and then just the first contract is shown. Otherwise the
                            // server message is passed on. A thrown error sends null, which the
                            // view turns into its network error text.
                            if (data.isNotError() && data.isDataNotEmpty())
                                getMvpView().showData(data.getData().get(0));
                            else
                                getMvpView().showError(data.getMessage());
                        }, error -> getMvpView().showError(null))
        );
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
