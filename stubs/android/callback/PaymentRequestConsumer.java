// Stand-in for callback.PaymentRequestConsumer, a class the app imports that no known library or
// registry provides. From its only caller (PaymentPresenter.requestPaymentToClient) it is the Rx
// Consumer of the "payment/request-pay" response: it keeps the request's arguments and hands the
// response to PaymentPresenter.invokeRequestPaymentToClient, the entry point kept for it.
package callback;

import io.reactivex.functions.Consumer;

import vn.vallatec.taxi.driver.data.models.PaymentTokenizationModel;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;

public class PaymentRequestConsumer implements Consumer<PaymentTokenizationModel.PaymentTokenizationParser> {

    private final PaymentPresenter<?> presenter;
    private final String tripId;
    private final double moneyEstimate;
    private final double promo;
    private final double discount;
    private final double surcharge;
    private final double moneyFinal;
    private final String paymentMethodName;

    public PaymentRequestConsumer(PaymentPresenter<?> presenter, String tripId, double moneyEstimate, double promo,
                                  double discount, double surcharge, double moneyFinal, String paymentMethodName) {
        this.presenter = presenter;
        this.tripId = tripId;
        this.moneyEstimate = moneyEstimate;
        this.promo = promo;
        this.discount = discount;
        this.surcharge = surcharge;
        this.moneyFinal = moneyFinal;
        this.paymentMethodName = paymentMethodName;
    }

    @Override
    public void accept(PaymentTokenizationModel.PaymentTokenizationParser response) {
        PaymentPresenter.invokeRequestPaymentToClient(presenter, tripId, moneyEstimate, promo, discount, surcharge, moneyFinal, paymentMethodName, response);
    }
}
