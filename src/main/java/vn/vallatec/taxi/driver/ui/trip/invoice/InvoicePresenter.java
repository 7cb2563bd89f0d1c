package vn.vallatec.taxi.driver.ui.trip.invoice;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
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
    public void loadData(String billId, boolean isAutoAuditPayment, String tripCode, String bookingCode) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getInvoice(billId, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataInvoice(((ArrayList<InvoiceModel>) dataParser.getData()).get(0),
                                        false, null, isAutoAuditPayment, tripCode, bookingCode);
                            } else {
                                getMvpView().showDataInvoice(null, true,
                                        dataParser.getMessage(), isAutoAuditPayment, tripCode, bookingCode);
                            }
                        },
                        throwable -> {
                            getMvpView().showDataInvoice(null, true, null, isAutoAuditPayment, tripCode, bookingCode);
                        }));
    }

    @Override
    public void changePaymentDefault(String billId) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getInvoice(billId, "0")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataChangePaymentDefault(
                                        ((ArrayList<InvoiceModel>) dataParser.getData()).get(0), false, null);
                            } else {
                                getMvpView().showDataChangePaymentDefault(null, true, dataParser.getMessage());
                            }
                        },
                        throwable -> {
                            getMvpView().showDataChangePaymentDefault(null, true, null);
                        }));
    }

    @Override
    public void addSurcharge(String billId, double amount, String tag) {
        getCompositeDisposable().add(getDataManager().getApiService().addSurcharge(billId, amount, tag)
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
        String signature = null,
                amount = null,
                refNos = null,
                serials = null,
                parners = null,
                voucherList = null;

        try {
            JSONArray voucherArray = new JSONArray();
            double money = 0;
            StringBuilder refnos = new StringBuilder();
            StringBuilder serinumbers = new StringBuilder();
            StringBuilder moneys = new StringBuilder();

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

            if (voucherArray.length() > 0) voucherList = voucherArray.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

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
    public void callUpdateMoneyEstimate(String tramId, double money, String driverPhone,
                                        String taxiCode, String bookingcode, String billId,
                                        String location, String locationId, String companyCode,
                                        String partnerCode, String tripCode, boolean shouldShowLog) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .addMoneyTrip(tramId, money,
                        taxiCode, driverPhone, locationId, companyCode, partnerCode, tripCode, driverPhone,
                        bookingcode, billId, location)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                            getMvpView().showDataUpdateMoneyEstimate(dataParser, shouldShowLog);
                        },
                        throwable -> {
                            getMvpView().showDataUpdateMoneyEstimate(null, shouldShowLog);
                        }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
