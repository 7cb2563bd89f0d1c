/*
 * Sends the tokenized payment request and turns its response into a call on the view.
 * paymentTokenization runs the API call on the io scheduler and delivers the result on the ui
 * scheduler. When the response error is 0, the first record goes to showData; otherwise the
 * server's message and dialog type go to showError. A failed stream reports a network error
 * instead. The subscription is added to the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WaitingTokenizationPresenter<V extends WaitingTokenizationContract.View> extends BasePresenter<V> implements WaitingTokenizationContract.Presenter<V> {

    @Inject
    public WaitingTokenizationPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void paymentTokenization(String requestId, double money, String pin, int billingId) {
        // Only the request id, amount and billing id are passed to the API call.
        getCompositeDisposable().add(getDataManager().getApiService().paymentByTokenizationV2(requestId, money, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                            int error = data.getError();
                            String message = data.getMessage();
                            int dialogType = data.getDialogType();
                            if (error == 0) {
                                // Only the first element of the response's data list reaches the
                                // view.
                                getMvpView().showData(data.getData().get(0));
                            } else {
                                getMvpView().showError(message, dialogType, false);
                            }
                        },
                        error -> {
                            // A failed stream carries no server message, so the view gets null,
                            // dialog type 0 and the network flag set.
                            getMvpView().showError(null, 0, true);
                        })
        );
    }
}
