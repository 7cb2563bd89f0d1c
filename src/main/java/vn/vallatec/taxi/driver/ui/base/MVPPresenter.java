package vn.vallatec.taxi.driver.ui.base;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;

/**
 * Presenter side of a screen contract. The view attaches itself when created and detaches when
 * destroyed.
 */
public interface MVPPresenter<V extends MVPView> {

    void onAttach(V mvpView);

    void onDetach();

    DataManager getDataManager();

    CacheDataModel getCacheDataModel();
}
