/*
 * Defines the two sides of the payment status screen. The View receives the results of status
 * checks, of QR code creation and cancellation, and of the swipe-card trace-id request. The
 * Presenter runs those requests, and it also takes the request ids and the V2 flag that the
 * requests read.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.QRCodeModel;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CheckPaymentContract {
    public interface View extends MVPView {
        /**
         * data is null when the request failed or returned nothing; errorCode is the server
         * error code, or 1 when the call itself failed; isForced is false for polled results.
         */
        void showDataCheckPaymentStatus(@Nullable CheckPaymentStatus data,
                                        int errorCode, @Nullable String message, boolean isForced);
        /**
         * isCancel is true when the result comes from cancelQRCodeMCC and false when it comes from
         * createQRCodeMCC; CheckPaymentPresenter passes a null dataParser when the call fails.
         */
        void showDataQRCodeMCC(DataParser<?> dataParser, boolean isCancel);
        /**
         * CheckPaymentPresenter passes null here when the request throws.
         */
        void showDataTraceIdMCCSwipeCard(DataParser<ArrayList<QRCodeModel>> dataParser);
    }

    @DialogScope
    public interface Presenter<V extends CheckPaymentContract.View> extends MVPPresenter<V> {
        /**
         * When isForced is true, the request is sent even if another status request is still
         * pending.
         */
        void checkPaymentStatus(boolean isForced);
        /**
         * timeLoad is a period in seconds; CheckPaymentPresenter uses 5 seconds when it is zero or
         * negative.
         */
        void loadInterval(int timeLoad);
        void deleteInterval();

        void createQRCodeMCC();
        void cancelQRCodeMCC(String requestId, String qrData, int methodId);
        void getTraceIdMCCSwipeCard(double surcharge, double moneyFinal, String expDate, String cardName, String cardNumber);

        void setRequestId(String requestId);
        void setPayRequestId(String payRequestId);
        void setV2(boolean isV2);
    }
}
