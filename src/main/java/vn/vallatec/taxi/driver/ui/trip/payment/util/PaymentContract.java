/*
 * Defines the two sides of the trip payment flow. The View shows or hides progress and shows an
 * error dialog with a click action. The Presenter covers cash payment, sending a payment request
 * to the client, SmartPOS start and end together with its activity result, tokenized payment with
 * a PIN, QR code generation, and a member-app check, and it takes a PaymentListener.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.content.Intent;

import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentListener;

public class PaymentContract {
    public interface View extends MVPView {
        void onPaymentShowProgress();
        void onPaymentHideProgress();
        /**
         * clickListener is the action attached to the dialog that shows errMsg.
         */
        void onPaymentShowDialog(String errMsg, android.view.View.OnClickListener clickListener);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void paymentByCash(String requestId, double amount, double surcharge, String clientPhone, int paymentType);
        void requestPaymentToClient(String requestId, double moneyEstimate, double promo, double discount, double surcharge, double moneyFinal, String paymentMethodName, int paymentType);
        void paymentSmartPosStart(String requestId, int paymentType, double amount, double kilometers, String pickup, String destination);
        /**
         * nextActivity is the Intent passed along with the SmartPOS end result.
         */
        void paymentSmartPosEnd(boolean confirm, String requestId, int paymentType, double amount, String paymentStatus, String response, Intent nextActivity);
        boolean checkPaymentSmartPosEnd(String requestId, Intent nextActivity);
        void onActivityResultSmartPos(int requestCode, int resultCode, Intent data, String requestID, double tripPayment);
        void paymentTokenization(String requestID, double amount, String pin, int paymentType);
        void generateQRCode(String requestID, double amount, double surcharge, String clientPhone, int paymentType);
        void checkPaymentMemberAppWithCP(int typeRsp, String requestID, Intent nextActivity);
        /**
         * Takes the PaymentListener to use for this payment flow.
         */
        void onPaymentListener(PaymentListener paymentListener);
    }
}
