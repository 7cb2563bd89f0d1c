/*
 * Sends the password check to the API service after passing the password through md5.encodeMd5.
 * The request runs on the io scheduler and its result is delivered to the attached view on the ui
 * scheduler. onAttach and onDetach only defer to BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ConfirmPassWalletPresenter<V extends ConfirmPassWalletContract.View> extends BasePresenter<V> implements ConfirmPassWalletContract.Presenter<V> {
    @Inject
    public ConfirmPassWalletPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkPass(String password) {
        // Every response, accepted or rejected, goes to showData unfiltered, and the view decides
        // the outcome. Only a thrown error reaches showError, with null, so the view shows its
        // network error text. The subscription is tracked in the shared composite disposable.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .checkPassWallet(md5.encodeMd5(password))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showData(dataParser), throwable -> getMvpView().showError(null)));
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
