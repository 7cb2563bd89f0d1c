/*
 * Keeps, as a singleton, the four data sources supplied through dependency injection and returns
 * them unchanged from the getters; logout is handed to the cache model.
 */
package vn.vallatec.taxi.driver.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

/**
 * Data manager implementation
 */
@Singleton
public class DataManagerImpl implements DataManager {

    private final ApiService apiService;
    private final DBStore dbStore;
    private final PreferStore preferStore;
    private final CacheDataModel cacheDataModel;

    @Inject
    public DataManagerImpl(ApiService apiService, DBStore dbStore, PreferStore preferStore, CacheDataModel cacheDataModel) {
        this.apiService = apiService;
        this.dbStore = dbStore;
        this.preferStore = preferStore;
        this.cacheDataModel = cacheDataModel;
    }

    @Override
    public ApiService getApiService() {
        return this.apiService;
    }

    @Override
    public CacheDataModel getCacheDataModel() {
        return this.cacheDataModel;
    }

    @Override
    public DBStore getDBStore() {
        return this.dbStore;
    }

    @Override
    public PreferStore getPreferStore() {
        return this.preferStore;
    }

    @Override
    public void logout() {
        // Only the cache model is told to log out; the database and preference stores are left
        // untouched here.
        cacheDataModel.logout();
    }

}
