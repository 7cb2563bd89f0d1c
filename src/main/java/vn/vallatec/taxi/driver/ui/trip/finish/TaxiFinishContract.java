/*
 * Declares the MVP pair for finishing a trip: the presenter sends an e-receipt or a
 * finish-for-continue request, and the view gets each server reply.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaxiFinishContract {
    @ActivityScope
    public interface Presenter<V extends TaxiFinishContract.View> extends MVPPresenter<V> {
        void sendEReceipt(int tripId, String phone, String email);

        void sendFinishForContinue(int tripId);
    }

    public interface View extends MVPView {
        /**
         * The data is null when the request failed; see the presenter.
         */
        void showDataSendEReceipt(DataParser<?> data);

        void showDataFinishContinue(DataParser<?> data);
    }
}
