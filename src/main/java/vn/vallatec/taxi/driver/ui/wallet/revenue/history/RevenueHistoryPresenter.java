/*
 * Fetches one page of revenue history from the API and reports the outcome to the attached view.
 * Each loadData call subscribes on the io scheduler and delivers on the ui scheduler. Its
 * subscription is added to the shared CompositeDisposable. A response that is not an error and
 * carries data goes to showData. An error response, or one without data, goes to showError with
 * the server's message. A thrown failure goes to showError(null).
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class RevenueHistoryPresenter<V extends RevenueHistoryContract.View> extends BasePresenter<V> implements RevenueHistoryContract.Presenter<V> {

    @Inject
    public RevenueHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(int page, int incomeType, int incomePending, String incomeMonth) {

        // Pages hold 10 entries each. The same filter values are passed on with every page.
        getCompositeDisposable().add(getDataManager().getApiService().getRevenuesHistory(
                page,
                10,
                incomeType,
                incomePending,
                "01/" + incomeMonth)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(wallets -> {
                    // An empty list still counts as success and reaches showData, which the
                    // activity treats as the end of the data.
                    if (wallets.isNotError() && wallets.getData() != null) {
                        getMvpView().showData(wallets.getData());
                    } else {
                        getMvpView().showError(wallets.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }

    /**
     * onAttach and onDetach only pass through to BasePresenter.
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
