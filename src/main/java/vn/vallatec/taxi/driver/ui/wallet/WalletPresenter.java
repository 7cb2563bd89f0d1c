/*
 * Fetches the wallet from the API service on the io scheduler and hands the outcome to the
 * attached view on the ui scheduler. Construction and the view link come from BasePresenter;
 * onAttach and onDetach only defer to it.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WalletPresenter<V extends WalletContract.View> extends BasePresenter<V> implements WalletContract.Presenter<V> {
    @Inject
    public WalletPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        // The subscription joins the shared composite disposable. A response counts as data only
        // when it is not an error and its list is not empty, and then only the first element is
        // shown; with two wallets in the list, the second is ignored. Any other response sends its
        // own message to showError. A thrown error sends null, which the view replaces with its
        // generic text.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getWallet()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        getMvpView().showData(dataParser.getData().get(0));
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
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
