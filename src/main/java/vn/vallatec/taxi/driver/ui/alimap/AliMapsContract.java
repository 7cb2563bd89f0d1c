/*
 * MVP contract for the address-saving screen. The view receives GPS events, save results and
 * reverse-geocoded addresses, and the presenter performs the save and the address lookup.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import androidx.annotation.Nullable;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class AliMapsContract {

    public interface View extends MVPView {
        void onGPSDetectEvent(GPSDetectEvent event);

        void showData(DataParser<?> data);


        void showDataAddress(String address);

        void showError(@Nullable String msg);
    }


    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * The activity passes either "1" with a phone number or two empty strings for enable and
         * phone.
         */
        void insertAliMap(double lat, double lng, String addressGG, String acronymAddress, String enable, String phone);


        /**
         * The result is delivered asynchronously through View.showDataAddress, never returned.
         */
        void loadAddress(double lat, double lng);
    }
}
