/*
 * Sends a scanned voucher to the API for a trip and passes the parsed reply back to the view. It
 * uses the data manager, schedulers and composite disposable supplied to BasePresenter. onAttach
 * and onDetach only delegate to the base class.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ScanVoucherPresenter<V extends ScanVoucherContract.View> extends BasePresenter<V>
                                                        implements ScanVoucherContract.Presenter<V>{

    @Inject
    public ScanVoucherPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V view) {
        super.onAttach(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Adds the taxi serial, driver phone and driver code from the cached data model to the
     * request, and sends a null PIN as "". The call is subscribed on the io scheduler and observed
     * on the ui scheduler. Any error is reported as a null parser, which the view treats as a
     * network error. The subscription is added to the composite disposable.
     */
    @Override
    public void checkVoucher(String qrData, String pinCode, String requestId) {
        getCompositeDisposable().add(
                getDataManager().getApiService().checkVoucher(requestId, qrData,
                                                                    pinCode == null ? "" : pinCode,
                                                                    getCacheDataModel().getTaxiSerial(),
                                                                    getCacheDataModel().getDriverPhone(),
                                                                    getCacheDataModel().getDriverCode())
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().ui())
                                .subscribe(voucherParser -> getMvpView().showDataCheckVoucher(voucherParser, qrData),
                                throwable -> getMvpView().showDataCheckVoucher(null, qrData))
        );
    }
}
