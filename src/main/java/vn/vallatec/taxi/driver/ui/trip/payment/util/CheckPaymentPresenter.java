/*
 * Asks the API for a trip's payment status and passes the first returned record to the view. It
 * does this once on demand, on a repeating interval, or when a PaymentInvoiceEvent arrives. All
 * three paths share the isLoading flag, which keeps status requests from overlapping, and the
 * retryNum counter, which is sent with each request. The requestId, payRequestId and isV2 values
 * are read when each request is built, so the setters must run before the first check. The QR code
 * and swipe-card calls send their results straight to the view, or null on error.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CheckPaymentPresenter<V extends CheckPaymentContract.View> extends BasePresenter<V> implements CheckPaymentContract.Presenter<V> {

    /**
     * The polling period in seconds, used when loadInterval gets a period of zero or less.
     */
    private static final int TIME_DELAY = 5;
    /**
     * Holds only the subscription from the latest loadInterval call; deleteInterval removes this
     * one.
     */
    private Disposable taskInterval;
    private boolean isV2 = false;
    /**
     * Incremented before every status request, whether forced, polled or event-driven, and sent to
     * the API; nothing here resets it.
     */
    public int retryNum = 0;
    private String requestId, payRequestId;

    /**
     * True while a status request is pending; the response and error handlers on every path set it
     * back to false.
     */
    private boolean isLoading = false;

    @Inject
    public CheckPaymentPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void cancelQRCodeMCC(String requestId, String qrData, int methodId) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .cancelQRCodeMCC(requestId, qrData, methodId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataQRCodeMCC(dataParser, true),
                        throwable -> getMvpView().showDataQRCodeMCC(null, true)));
    }

    @Override
    public void checkPaymentStatus(boolean isForced) {
        // A non-forced call made while a request is pending is dropped. A forced call always sends
        // a new request.
        if (isLoading && !isForced) {
            return;
        }

        isLoading = true;
        // The counter is raised before the request, so the first request sends 1.
        retryNum++;
        // isV2 picks the endpoint at call time; both branches handle the response in the same way.
        getCompositeDisposable().add(isV2 ?
                getDataManager().getApiService()
                .checkPaymentStatusV2(requestId, retryNum, payRequestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    isLoading = false;
                    // The view gets the first item only when there is no error and the list is not
                    // empty; otherwise it gets null together with the server's error code and
                    // message.
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty())
                        getMvpView().showDataCheckPaymentStatus(dataParser.getData().get(0),
                                dataParser.getError(), dataParser.getMessage(), isForced);
                    else getMvpView().showDataCheckPaymentStatus(null,
                            dataParser.getError(), dataParser.getMessage(), isForced);
                }, throwable -> {
                    isLoading = false;
                    // A thrown failure is reported as error code 1 with no message.
                    getMvpView().showDataCheckPaymentStatus(null, 1, null, isForced);
                }) :
                getDataManager().getApiService()
                        .checkPaymentStatus(requestId, retryNum, payRequestId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            isLoading = false;
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty())
                                getMvpView().showDataCheckPaymentStatus(dataParser.getData().get(0),
                                        dataParser.getError(), dataParser.getMessage(), isForced);
                            else getMvpView().showDataCheckPaymentStatus(null,
                                    dataParser.getError(), dataParser.getMessage(), isForced);
                        }, throwable -> {
                            isLoading = false;
                            getMvpView().showDataCheckPaymentStatus(null, 1, null, isForced);
                        }));
    }

    @Override
    public void createQRCodeMCC() {
        // The driver code and phone are taken from the cached data model.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getQRCodeMCC(getCacheDataModel().getDriverCode(), getCacheDataModel().getDriverPhone())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataQRCodeMCC(dataParser, false),
                        throwable -> getMvpView().showDataQRCodeMCC(null, false)));
    }

    @Override
    public void deleteInterval() {
        // CompositeDisposable.remove also disposes the subscription, which stops polling; calling
        // it again for the same handle has no further effect.
        if (taskInterval != null) getCompositeDisposable().remove(taskInterval);
    }

    @Override
    public void getTraceIdMCCSwipeCard(double surcharge, double moneyFinal, String expDate, String cardName, String cardNumber) {
        // The request id comes from setRequestId, not from a parameter.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getTraceIdMCCSwipeCard(requestId, surcharge, moneyFinal, getCacheDataModel().getDriverCode(), expDate, cardName, cardNumber)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataTraceIdMCCSwipeCard(dataParser),
                        throwable -> getMvpView().showDataTraceIdMCCSwipeCard(null)));
    }

    @Override
    public void loadInterval(int timeLoad) {
        // The interval ticks on the UI scheduler, so the isLoading check in the flatMap and the
        // handlers below run on the same thread. The first tick comes one full period after the
        // start; for example, timeLoad 0 sends its first request after 5 s and then one every 5 s.
        taskInterval = Observable
                .interval(timeLoad <= 0 ? TIME_DELAY : timeLoad, TimeUnit.SECONDS, getSchedulerProvider().ui())
                .flatMap(tick -> {
                    // skip this tick while a previous request is still running
                    if (isLoading) return Observable.empty();
                    else {
                        isLoading = true;
                        retryNum++;
                        return isV2 ?
                                getDataManager().getApiService()
                                        .checkPaymentStatusV2(requestId, retryNum, payRequestId)
                                        .subscribeOn(getSchedulerProvider().io()) :
                                getDataManager().getApiService()
                                        .checkPaymentStatus(requestId, retryNum, payRequestId)
                                        .subscribeOn(getSchedulerProvider().io());
                    }
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    isLoading = false;
                            // On this path the first item is passed whenever the data list is not
                            // empty, without checking isNotError, and isForced is always false.
                            getMvpView().showDataCheckPaymentStatus(dataParser.isDataNotEmpty() ? dataParser.getData().get(0) : null,
                            dataParser.getError(), dataParser.getMessage(), false);
                }, throwable -> {
                    // An error ends the interval stream, so polling stops until loadInterval is
                    // called again.
                    isLoading = false;
                    getMvpView().showDataCheckPaymentStatus(null, 1, null, false);
                });

        getCompositeDisposable().add(taskInterval);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // The presenter receives EventBus events only between attach and detach; onDetach
        // unregisters before the base detach runs.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInvoiceEvent(PaymentInvoiceEvent event) {
        // Clearing isLoading first lets the non-forced check below send a request even if another
        // request is still pending.
        isLoading = false;
        checkPaymentStatus(false);
    }

    @Override
    public void setPayRequestId(String payRequestId) {
        this.payRequestId = payRequestId;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setV2(boolean isV2) {
        // Takes effect on the next status request, including later polling ticks.
        this.isV2 = isV2;
    }
}
