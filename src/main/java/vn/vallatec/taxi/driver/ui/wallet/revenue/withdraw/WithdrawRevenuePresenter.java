/*
 * Sends the withdrawal request through the data manager's API service and reports the outcome to
 * the attached view. The call runs on the io scheduler and delivers its result on the ui
 * scheduler. The subscription is kept in the base presenter's composite disposable.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.CallWithdrawModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WithdrawRevenuePresenter<V extends WithdrawRevenueContract.View> extends BasePresenter<V> implements
        WithdrawRevenueContract.Presenter<V> {


    @Inject
    public WithdrawRevenuePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void callWithdraw(double money, int idBank, String code) {
        // Sends a fixed second argument of 2 along with the money, bank id and code.
        getCompositeDisposable().add(getDataManager().getApiService().callWithdrawRevenue(money, 2, idBank, code)
        .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<DataParser<CallWithdrawModel>>() {
                    @Override
                    public void accept(DataParser<CallWithdrawModel> callWithdrawModelDataParser) throws Exception {
                        // Success needs both no error flag and non-empty data; otherwise the
                        // server message is passed on, and the view treats a null message as a
                        // network error.
                        if (callWithdrawModelDataParser.isNotError() && callWithdrawModelDataParser.isDataNotEmpty()) {
                            getMvpView().showData(callWithdrawModelDataParser.getData());
                        } else {
                            getMvpView().showError(callWithdrawModelDataParser.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, such as a network exception, sends null, so the view shows
                        // its generic network message.
                        getMvpView().showError(null);
                    }
                }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
