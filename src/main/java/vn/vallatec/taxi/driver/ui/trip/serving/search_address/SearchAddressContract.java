/*
 * Declares the address search view and presenter. The presenter runs a keyword search near a point
 * and a place-detail lookup. The view receives each result together with an error flag and a
 * message.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.SearchAddressModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SearchAddressContract {

    public interface View extends MVPView {

        void showDataSearch(ArrayList<SearchAddressModel> result, boolean error, String message);

        void showDataPlaceDetail(SearchAddressModel result, boolean error, String message,String originAddress);

    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * The activity calls this only for text longer than four characters, passing the location
         * it stored on its first search.
         */
        void loadSearch(String keyword, double lat, double lng);

        /**
         * The activity passes the tapped row's address here, and returns showDataPlaceDetail's
         * originAddress as its result address.
         */
        void loadPlaceDetail(String placeId, String originAddress);

    }

}
