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
    private final double lat;
    private final double lng;
    private final double toLat;
    private final double toLng;
    private final double cash;
    private final String notify;

    public PaymentRequestConsumer(PaymentPresenter<?> presenter, String tripId, double lat, double lng,
                                  double toLat, double toLng, double cash, String notify) {
        this.presenter = presenter;
        this.tripId = tripId;
        this.lat = lat;
        this.lng = lng;
        this.toLat = toLat;
        this.toLng = toLng;
        this.cash = cash;
        this.notify = notify;
    }

    @Override
    public void accept(PaymentTokenizationModel.PaymentTokenizationParser response) {
        PaymentPresenter.invokeRequestPaymentToClient(presenter, tripId, lat, lng, toLat, toLng, cash, notify, response);
    }
}
