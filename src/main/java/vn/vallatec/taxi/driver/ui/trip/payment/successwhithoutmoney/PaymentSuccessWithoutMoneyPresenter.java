/*
 * Sends the driver's meter fare for a trip to the API and routes the reply back to the attached
 * view. The request runs on the io scheduler and its result is delivered on the ui scheduler. The
 * subscription is added to the shared CompositeDisposable passed in through the constructor.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class PaymentSuccessWithoutMoneyPresenter<V extends PaymentSuccessWithoutMoneyContract.View> extends BasePresenter<V> implements PaymentSuccessWithoutMoneyContract.Presenter<V> {
    @Inject
    public PaymentSuccessWithoutMoneyPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateMoneyEstimate(String requestId, double moneyEstimate) {
        getCompositeDisposable().add(getDataManager().getApiService().addMoneyEstimateTokenization(requestId, moneyEstimate)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // A reply that parses but reports an error passes its own message on; a thrown
                    // error passes null, which the dialog turns into its network error text.
                    if (dataParser.isNotError()) {
                        getMvpView().showData(dataParser);
                    } else {
                        getMvpView().showError(dataParser.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showError(null);
                }));
    }
}
