/*
 * Runs the invoice screen's network calls and routes each outcome back to the attached view. Every
 * method starts one request from the DataManager's API service on the io scheduler, observes it on
 * the ui scheduler, and adds the subscription to the CompositeDisposable held by BasePresenter.
 * Each subscription's success and error handlers call the same view method, so the view handles
 * both outcomes in one place. The handlers call getMvpView() without a null check.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InvoicePresenter<V extends InvoiceContract.View> extends BasePresenter<V> implements InvoiceContract.Presenter<V> {

    @Inject
    public InvoicePresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void loadData(String requestId, boolean isPrint, String statusText, String content) {
        // Fetches the invoice with a null second argument. When the call succeeds and returns
        // data, only the first item of the list is shown. A server error or an empty list passes
        // the server's message, while a thrown error passes a null message.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getInvoice(requestId, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataInvoice(dataParser.getData().get(0),
                                        false, null, isPrint, statusText, content);
                            } else {
                                getMvpView().showDataInvoice(null, true,
                                        dataParser.getMessage(), isPrint, statusText, content);
                            }
                        },
                        throwable -> {
                            getMvpView().showDataInvoice(null, true, null, isPrint, statusText, content);
                        }));
    }

    @Override
    public void changePaymentDefault(String billId) {
        // Uses the same endpoint as loadData but with "0" as the second argument. The result goes
        // to showDataChangePaymentDefault under the same rules: first item on success, server
        // message on a server error, null message on a thrown error.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getInvoice(billId, "0")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataChangePaymentDefault(
                                        dataParser.getData().get(0), false, null);
                            } else {
                                getMvpView().showDataChangePaymentDefault(null, true, dataParser.getMessage());
                            }
                        },
                        throwable -> {
                            getMvpView().showDataChangePaymentDefault(null, true, null);
                        }));
    }

    @Override
    public void addSurcharge(String billId, double amount, String note) {
        // The raw DataParser is passed through unchecked; null tells the view that the request
        // itself failed.
        getCompositeDisposable().add(getDataManager().getApiService().addSurcharge(billId, amount, note)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            getMvpView().showDataAddSurcharge(dataParser);
                        },
                        throwable -> {
                            getMvpView().showDataAddSurcharge(null);
                        }));
    }

    @Override
    public void applyVoucher(String billId, ArrayList<VoucherParser.Voucher> vouchers) {
        // All six request fields stay null unless they are filled below, and any that stay null
        // are passed to applyVoucher as null.
        String signature = null,
                amount = null,
                refNos = null,
                serials = null,
                parners = null,
                voucherList = null;

        // Any exception in this block, including one caused by a null vouchers list, is printed
        // and swallowed. The request below is still sent with whatever fields were assigned before
        // the exception.
        try {
            JSONArray voucherArray = new JSONArray();
            double money = 0;
            StringBuilder refnos = new StringBuilder();
            StringBuilder serinumbers = new StringBuilder();
            StringBuilder moneys = new StringBuilder();

            // Vouchers whose source type equals "mlg" (ignoring case) are summed and listed as
            // comma-separated refno, serial and amount strings. All other vouchers become
            // {voucher_id, voucher_token} objects in a JSON array.
            for (VoucherParser.Voucher voucher : vouchers) {
                if ("mlg".equalsIgnoreCase(voucher.getSourceType())) {
                    money += voucher.getAmount();
                    refnos.append(voucher.getRefno()).append(",");
                    serinumbers.append(voucher.getSerinumber()).append(",");
                    moneys.append(voucher.getAmount()).append(",");
                } else {
                    JSONObject object = new JSONObject();
                    object.put("voucher_id", voucher.getVoucherId());
                    object.put("voucher_token", voucher.getVoucherToken());
                    voucherArray.put(object);
                }
            }

            // This runs only when at least one "mlg" voucher exists: it strips each trailing comma
            // and builds the signature. Example: refnos R1 and R2 with amounts 10000.0 and 5000.0
            // give refNos "R1,R2", amount "10000.0,5000.0" and parners "15000.0". The MD5 input is
            // then "R1,R2" + "15000.0" + the serials + "10000.0,5000.0" + billId.
            if (refnos.length() > 0) {
                refnos.deleteCharAt(refnos.length() - 1);
                serinumbers.deleteCharAt(serinumbers.length() - 1);
                moneys.deleteCharAt(moneys.length() - 1);
                refNos = refnos.toString();
                serials = serinumbers.toString();
                amount = moneys.toString();
                signature = md5.encodeMd5(refnos.toString() + money + serinumbers + moneys + billId);
                parners = String.valueOf(money);
            }

            // An empty array leaves voucherList null instead of sending "[]".
            if (voucherArray.length() > 0) voucherList = voucherArray.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The taxi and driver identity fields are read from the cached data model at the moment
        // the request is built.
        getCompositeDisposable().add(getDataManager().getApiService()
                .applyVoucher(billId, refNos, serials, amount, signature, parners,
                        voucherList, getCacheDataModel().getTaxiSerial(),
                        getCacheDataModel().getDriverPhone(), getCacheDataModel().getDriverCode(),
                        getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            getMvpView().showDataApplyVoucher(dataParser);
                        },
                        throwable -> {
                            getMvpView().showDataApplyVoucher(null);
                        }));
    }

    @Override
    public void callUpdateMoneyEstimate(String requestId, double money, String boxId,
                                        String note, String latEnd, String lngEnd,
                                        String distance, String taximeterKm, String taximeterMoney,
                                        String taximeterTime, String taximeterTimeMoney, boolean isCheckMoneyChange) {
        // isCheckMoneyChange is not sent with the request. It is only passed back to the view
        // along with the result, or along with null on failure.
        getCompositeDisposable().add(getDataManager().getApiService()
                .addMoneyTrip(requestId, money,
                        note, boxId, taximeterKm, taximeterMoney, taximeterTime, taximeterTimeMoney, boxId,
                        latEnd, lngEnd, distance)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            getMvpView().showDataUpdateMoneyEstimate(dataParser, isCheckMoneyChange);
                        },
                        throwable -> {
                            getMvpView().showDataUpdateMoneyEstimate(null, isCheckMoneyChange);
                        }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
