/*
 * Declares the pair of interfaces through which the trip detail history screen and its presenter
 * talk. The presenter starts requests by trip id, location or refund request id, and the view
 * receives each outcome through its own callback.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.PickupModel;
import vn.vallatec.taxi.driver.data.models.TripDetailHistory;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TripDetailHistoryContract {
    public interface View extends MVPView {
        void showData(TripDetailHistory data);

        void showError(@Nullable String msg);

        void showDataCreatePickup(DataParser<ArrayList<PickupModel>> data);

        void showDataCheckUse2Way(DataParser<?> data);
        /**
         * isError is true on any failure; message is then the server message, or null after a network
         * error.
         */
        void showDataRefundSmartPos(boolean isError, String message, String status, String response);
    }

    /**
     * No request method returns a value; each outcome comes back later through the matching View
     * callback.
     */
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);

        void createPickup(double lat, double lng, String pickupName);

        void checkUse2Way(String tripId);
        void updateRefundSmartPos(String requestId, String status, String response);
    }
}
