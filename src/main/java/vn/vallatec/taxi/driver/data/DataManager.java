/*
 * Declares a single access point to the app's network API, cache model, database and preference
 * stores, plus a logout action.
 */
package vn.vallatec.taxi.driver.data;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

/**
 * Interface abstracting the data related operations
 */

public interface DataManager {
    ApiService getApiService();

    CacheDataModel getCacheDataModel();

    DBStore getDBStore();

    PreferStore getPreferStore();

    void logout();
}
