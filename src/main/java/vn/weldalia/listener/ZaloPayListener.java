package vn.weldalia.listener;

import vn.weldalia.sdk.ZaloPayErrorCode;

/**
 * Outcome of a payment started with PaymentHelper.
 */
public interface ZaloPayListener extends ZPAbstractListener {

    void onPaymentSucceeded(String transactionId, String zpTransToken);

    /**
     * @param paymentErrorCode the "code" ZaloPay returned, or 0 when the error was detected locally
     * @param zpTransToken     the order's token where known, otherwise empty or a message
     */
    void onPaymentError(ZaloPayErrorCode errorCode, int paymentErrorCode, String zpTransToken);
}
