/*
 * Loads the revenue wallet figures and the bank list for withdrawal from the API service. Each
 * request runs on the io scheduler and delivers its result to the attached view on the ui
 * scheduler. Subscriptions go into the CompositeDisposable held by BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueWalletPresenter<V extends RevenueWalletContract.View> extends BasePresenter<V> implements RevenueWalletContract.Presenter<V> {

    @Inject
    public RevenueWalletPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBanks() {
        // A request failure is passed to the view as null, so showDataBanks handles success and
        // failure in one place.
        getCompositeDisposable().add(getDataManager().getApiService().getBanksForWithdraw()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> getMvpView().showDataBanks(data), error -> getMvpView().showDataBanks(null)));
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getRevenue()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // Only the first element of the returned list is shown. An error response or
                    // an empty list forwards the server message instead, which may be null.
                    if (data.isNotError() && data.isDataNotEmpty()) {
                        getMvpView().showData(data.getData().get(0));
                    } else {
                        getMvpView().showError(data.getMessage());
                    }
                }, error -> getMvpView().showError(null)));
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
