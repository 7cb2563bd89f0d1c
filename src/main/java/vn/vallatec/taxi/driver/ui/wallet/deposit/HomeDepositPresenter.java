/*
 * Fetches the wallet through the API service on the io scheduler and hands the result to the
 * attached view on the ui scheduler. The subscription is added to the shared CompositeDisposable,
 * and onAttach and onDetach only pass through to BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeDepositPresenter<V extends HomeDepositContract.View> extends BasePresenter<V> implements HomeDepositContract.Presenter<V> {
    @Inject
    public HomeDepositPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getWallet()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // Only the first element of the response list is shown. An error flag or an
                    // empty list sends the server's message instead, and a thrown error sends
                    // null.
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty())
                        getMvpView().showData(dataParser.getData().get(0));
                     else
                        getMvpView().showError(dataParser.getMessage());

                }, throwable -> {
                    getMvpView().showError(null);
                }));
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
