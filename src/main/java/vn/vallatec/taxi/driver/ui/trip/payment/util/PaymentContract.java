package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.content.Intent;

import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;

/**
 * Contract for taking trip payments by cash, customer request, SmartPOS, tokenization or QR code.
 */
public class PaymentContract {
    public interface View extends MVPView {
        void onPaymentShowProgress();
        void onPaymentHideProgress();
        /**
         * The click listener is attached to the dialog's action, so the caller decides what
         * happens after the error is shown.
         */
        void onPaymentShowDialog(String errMsg, android.view.View.OnClickListener clickListener);
    }

    /**
     * The presenter is tied to an activity. Its factory injects the Activity as the context.
     */
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void paymentByCash(String requestId, double tip, double amountAfterFee, String note, int paymentType);
        void requestPaymentToClient(String note, double tip, double amount, double diffDiscount, double lat, double lng, String requestID, int time);
        void paymentSmartPosStart(String requestId, int typeCar, double amount, double countDown, String note, String bankCode);
        void paymentSmartPosEnd(boolean isReq, String failResponse, int countDown, double amount, String note, String bankCode, Intent dataIntent);
        /**
         * Returns a result directly instead of through the view, so callers can branch on it
         * synchronously.
         */
        boolean checkPaymentSmartPosEnd(String responseCode, Intent data);
        void onActivityResultSmartPos(int requestCode, int resultCode, Intent data, String requestID, double illegalAmount);
        void paymentTokenization(String requestID, double illegalAmount, String autoCompleteTime, int y);
        void generateQRCode(String requestID, double illegalAmount, double diffDiscount, String autoCompleteTime, int y);
        void checkPaymentMemberAppWithCP(int countDown, String requestID, Intent dataIntent);
        /**
         * Sets the listener that receives payment outcomes.
         */
        void onPaymentListener(PaymentListener paymentListener);
    }
}
