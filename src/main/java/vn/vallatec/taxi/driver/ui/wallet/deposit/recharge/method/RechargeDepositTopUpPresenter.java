/*
 * Carries out the four top-up calls of the contract against the API service and turns each answer
 * into one view callback. loadData picks the provider endpoint from billingId and hands on the
 * first order, checkTopUp reduces the status answer to one CheckTopUp or null, and the two payment
 * calls pass the parsed answer on unchanged. Every subscription is added to the shared
 * CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.wallet.TopUpDepositModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Runs the top-up requests on the io scheduler and reports on the ui scheduler. A failed request
 * reaches the view as null (or as an error without message).
 */
public class RechargeDepositTopUpPresenter<V extends RechargeDepositTopUpContract.View> extends BasePresenter<V>
        implements RechargeDepositTopUpContract.Presenter<V> {

    @Inject
    public RechargeDepositTopUpPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Both lifecycle overrides only delegate to BasePresenter.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadData(int billingId, double amount) {
        Observable<DataParser<ArrayList<TopUpDepositModel>>> request;
        // Example: billingId 5 with amount 100000 sends createTopUpZaloPay(100000.0); billingId 7
        // matches no case, so the view gets showErrorTopUp(null) at once, on the calling thread,
        // and no request is made.
        switch (billingId) {
            case 11:
                request = getDataManager().getApiService().createTopUpMoMo(amount);
                break;
            case 5:
                request = getDataManager().getApiService().createTopUpZaloPay(amount);
                break;
            case 4:
                request = getDataManager().getApiService().createTopUpVnPay(amount);
                break;
            default:
                getMvpView().showErrorTopUp(null);
                return;
        }
        getCompositeDisposable().add(request
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the first order of the list is used.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showDataTopUp(parser.getData().get(0));
                    } else {
                        // A server error or an empty list ends here with the server's message,
                        // which may itself be null or empty.
                        getMvpView().showErrorTopUp(parser.getMessage());
                    }
                }, throwable -> getMvpView().showErrorTopUp(null)));
    }

    @Override
    public void checkTopUp(String orderId, int checkCount) {
        // checkCount is sent as given; this method keeps no count, so the caller tracks how many
        // checks it has made.
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkStatusTopUp(orderId, checkCount)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataCheckTopUp(
                        parser.isNotError() && parser.isDataNotEmpty() ? parser.getData().get(0) : null),
                        throwable -> getMvpView().showDataCheckTopUp(null)));
    }

    @Override
    public void topUpFromIncome(int billingId, double amount, String password) {
        // The parser is passed on even when it carries a server error, so the view must check
        // isNotError itself; only a failed request becomes null. billingId goes last, after amount
        // and password, in the order createTopUpIncome takes.
        getCompositeDisposable().add(getDataManager().getApiService()
                .createTopUpIncome(amount, password, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataTopUpDone(parser),
                        throwable -> getMvpView().showDataTopUpDone(null)));
    }

    /**
     * Pays the MoMo order with the token the MoMo app returned; the MoMo phone number goes as the
     * customer number and the token as app_data. No fee is charged.
     */
    @Override
    public void requestMomoAppPay(String phoneNumber, String token, double amount, String orderId, String merchantCode) {
        // Driver code, driver phone, taxi code and taxi serial are read from the cached data model
        // at call time; as with income top-ups, the answer is passed on unchanged.
        getCompositeDisposable().add(getDataManager().getApiService()
                .requestTopupMomo(getCacheDataModel().getDriverCode(),
                        getCacheDataModel().getDriverPhone(),
                        getCacheDataModel().getTaxiCode(),
                        getCacheDataModel().getTaxiSerial(),
                        amount, phoneNumber, merchantCode, "0", token, orderId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataTopUpDone(parser),
                        throwable -> getMvpView().showDataTopUpDone(null)));
    }
}
