/*
 * Runs the screen's two server calls on the IO scheduler and delivers their results on the UI
 * scheduler to the attached view. Each subscription goes into the CompositeDisposable held by
 * BasePresenter. A settings reply becomes showData or showError. The amount check always ends in
 * showDataCheckMoney, with null standing for a failure, so the view's progress dialog is closed
 * either way.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WithdrawRevenueCheckPresenter <V extends WithdrawRevenueCheckContract.View>  extends BasePresenter<V> implements
        WithdrawRevenueCheckContract.Presenter<V> {

    @Inject
    public WithdrawRevenueCheckPresenter(DataManager dataManager,
                              SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void checkMoneyWithdraw(long money) {
        getCompositeDisposable().add(getDataManager()
                        .getApiService()
                        .checkMoneyWithdraw(money, 2)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> getMvpView().showDataCheckMoney(data),
                                throwable -> {
                                    // Passing null instead of calling showError lets the fragment
                                    // hide its dialog and show a toast on the same path as a
                                    // rejected amount.
                                    getMvpView().showDataCheckMoney(null);
                                }));
    }

    @Override
    public void loadSetting() {
        getCompositeDisposable().add(getDataManager()
                        .getApiService()
                        .getSettingsWallet()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                                    // Both a success flag and non-empty data are needed before
                                    // showData. Any other reply passes the server's message, which
                                    // may be empty. A thrown error passes null, and the view then
                                    // falls back to its generic text.
                                    if (data.isNotError() && data.isDataNotEmpty())
                                        getMvpView().showData(data.getData());
                                    else
                                        getMvpView().showError(data.getMessage());
                                },
                                throwable -> getMvpView().showError(null))
        );
    }

    /**
     * Only delegates to BasePresenter, which holds the view reference that getMvpView returns.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
