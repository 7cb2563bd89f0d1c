package vn.vallatec.taxi.driver.ui.trip.invoice;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.VoucherParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InvoiceContract {
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String id, boolean isAutoAuditPayment, String tripCode, String bookingCode);

        void changePaymentDefault(String billId);

        void addSurcharge(String billId, double amount, String note);

        void applyVoucher(String billId, ArrayList<VoucherParser.Voucher> vouchers);

        void callUpdateMoneyEstimate(String tramId, double extendMoney, String driverPhone, String taxiCode,
                                     String bookingcode,
                                     String billId, String location, String locationId, String companyCode,
                                     String partnerCode, String tripCode, boolean shouldShowLog);

    }

    public interface View extends MVPView {
        void showDataInvoice(InvoiceModel invoiceModel, boolean isError, String message, boolean isAutoAuditPayment,
                             String tripCode, String bookingCode);

        void showDataAddSurcharge(DataParser<?> dataParser);

        void showDataUpdateMoneyEstimate(DataParser<?> dataParser, boolean shouldShowLog);

        void showDataApplyVoucher(DataParser<?> dataParser);

        void showDataChangePaymentDefault(InvoiceModel dataParser, boolean isError, String message);
    }
}
