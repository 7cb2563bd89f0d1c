/*
 * Pairs the view and presenter roles for the invoice upload: the presenter takes an image path and
 * a request id, and the view receives the server reply through showData.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class UploadMccInvoiceContract {

    public interface View extends MVPView {
        void showData(DataParser<?> parser);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void uploadInvoice(String imageUrl, String requestId);
    }
}
