/*
 * Declares the two sides of the invoice screen's MVP exchange: the presenter starts actions on a
 * bill or request, and the view receives each result through a matching show method. Results come
 * back in one of two forms: a parsed model with an error flag and message, or a raw DataParser
 * that InvoicePresenter passes as null on failure.
 */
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
        /**
         * isPrint, statusText and content are not used for the request. They are handed back
         * unchanged to showDataInvoice so the view knows what to do with the result.
         */
        void loadData(String requestId, boolean isPrint, String statusText, String content);

        void changePaymentDefault(String billId);

        void addSurcharge(String billId, double amount, String note);

        void applyVoucher(String billId, ArrayList<VoucherParser.Voucher> vouchers);

        void callUpdateMoneyEstimate(String requestId, double money, String boxId, String note,
                                     String latEnd,
                                     String lngEnd, String distance, String taximeterKm, String taximeterMoney,
                                     String taximeterTime, String taximeterTimeMoney, boolean isCheckMoneyChange);

    }

    public interface View extends MVPView {
        void showDataInvoice(InvoiceModel invoiceModel, boolean isError, String message, boolean isPrint,
                             String statusText, String content);

        void showDataAddSurcharge(DataParser<?> dataParser);

        void showDataUpdateMoneyEstimate(DataParser<?> dataParser, boolean isCheckMoneyChange);

        void showDataApplyVoucher(DataParser<?> dataParser);

        void showDataChangePaymentDefault(InvoiceModel invoiceModel, boolean isError, String message);
    }
}
