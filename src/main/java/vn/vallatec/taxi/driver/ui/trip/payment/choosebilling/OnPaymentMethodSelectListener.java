package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import vn.vallatec.taxi.driver.data.models.BillingModel;

/**
 * Implemented by the activity that hosts the payment method list; told which method was tapped.
 */
public interface OnPaymentMethodSelectListener {
    void onPaymentMethodSelect(BillingModel billingModel);
}
