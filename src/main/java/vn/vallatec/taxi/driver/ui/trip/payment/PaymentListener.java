package vn.vallatec.taxi.driver.ui.trip.payment;

/**
 * Result of a trip payment, told back to the screen that started it (the invoice).
 */
public interface PaymentListener {
    /**
     * @param requestCode 0 when the driver or the customer backed out of the payment
     */
    void onPaymentCancel(int requestCode);

    /**
     * @param message the server's answer, or null when there is nothing to show
     */
    void onPaymentSuccessfully(String message);

    void onPaymentFail(String message);
}
