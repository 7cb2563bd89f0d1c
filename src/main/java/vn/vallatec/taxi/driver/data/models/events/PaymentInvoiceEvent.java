package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted when a payment notice arrives on the socket while the invoice screen is in front.
 */
public class PaymentInvoiceEvent {
}
