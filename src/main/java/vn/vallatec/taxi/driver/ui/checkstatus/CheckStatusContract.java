/*
 * Defines the MVP pair for the driver status check screen. The presenter loads the status data and
 * turns coordinates into an address. The view receives either a status model or an error for the
 * first request, either an address or an error for the second, and GPS detection events.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.CheckStatusModel;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CheckStatusContract {
    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData();

        void loadAddress(double latitude, double longitude);
    }

    public interface View extends MVPView {
        void showData(CheckStatusModel checkStatusModel);

        void showError(@Nullable String errorMsg);

        void showDataLocation(String address);

        void showErrorLocation(@Nullable String errorMsg);

        void onGPSDetectEvent(GPSDetectEvent event);
    }
}
