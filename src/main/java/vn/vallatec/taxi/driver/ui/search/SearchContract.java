/*
 * Pairs the search screen's view and presenter: the presenter takes a text query or an entry id,
 * and the view receives a result list, a detail response, or an error whose message may be null.
 */
package vn.vallatec.taxi.driver.ui.search;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.SearchData;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SearchContract {
    public interface View extends MVPView {


        void showData(ArrayList<SearchData> loadPlaceSearchData);

        void showDataDetail(DataParser<ArrayList<SearchData>> searchData);

        void showError(@Nullable final String message);

        void showErrorDetail(@Nullable String message);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void search(String query);


        void getSearchDataByID(String id);
    }
}
