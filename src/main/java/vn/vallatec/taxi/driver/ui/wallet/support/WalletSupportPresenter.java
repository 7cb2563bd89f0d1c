/*
 * Runs the two network calls of the support screen on the io scheduler and delivers their results
 * on the ui scheduler, adding each subscription to the CompositeDisposable held by BasePresenter.
 * loadData fetches the request categories, and createSupport posts the request to one of two
 * endpoints chosen by type. Failures reach the view as showError(null) or showDataSubmit(null),
 * never as thrown exceptions.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.WalletSupportModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WalletSupportPresenter<V extends WalletSupportContract.View> extends BasePresenter<V> implements WalletSupportContract.Presenter<V> {
    @Inject
    public WalletSupportPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createSupport(int type, String typeId, String subject, String content, String historyIncomeId, String withdrawId, String historyWalletId) {
        Observable<DataParser> observable;
        // Type 1 goes to the income endpoint, and every other value, including 2, goes to the
        // deposit endpoint.
        if (type == 1) {
            observable = getDataManager().getApiService().createSupportIncome(subject, typeId, content, historyIncomeId, withdrawId);
        } else {
            observable = getDataManager().getApiService().createSupportDeposit(subject, typeId, content, historyWalletId);
        }
        getCompositeDisposable()
                .add(observable.subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // The whole parser is passed on, and the view checks isNotError
                            // itself.
                            getMvpView().showDataSubmit(response);
                        }, throwable -> getMvpView().showDataSubmit(null)));
    }

    @Override
    public void loadData() {
        getCompositeDisposable()
                .add(getDataManager().getApiService().getWalletSupportsData()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> {
                            // A successful reply with an empty list is treated as an error, so the
                            // view shows its retry dialog with the server message. The cast relies
                            // on getData returning an ArrayList.
                            if (response.isNotError() && response.isDataNotEmpty()) {
                                getMvpView().showData((ArrayList<WalletSupportModel>) response.getData());
                            } else {
                                getMvpView().showError(response.getMessage());
                            }
                        }, throwable -> {
                            // A null message makes the view fall back to error_network.
                            getMvpView().showError(null);
                        }));
    }

    @Override
    public void onAttach(V mvpView) {
        // Only delegates to BasePresenter.
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
