/*
 * Dagger factory for DataManagerImpl. It keeps one provider for each constructor argument, and
 * get() takes one value from each provider and builds the object through newInstance. The
 * singleton scope appears only as metadata: the factory itself builds a new instance on every
 * get() call, so having one shared instance depends on the component that uses the factory.
 */
package vn.vallatec.taxi.driver.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DataManagerImpl_Factory implements Factory<DataManagerImpl> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DBStore> dbStoreProvider;

  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public DataManagerImpl_Factory(Provider<ApiService> apiServiceProvider,
      Provider<DBStore> dbStoreProvider, Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.dbStoreProvider = dbStoreProvider;
    this.preferStoreProvider = preferStoreProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public DataManagerImpl get() {
    // Arguments are passed in constructor order: API service, database store, preference store,
    // cache model.
    return newInstance(apiServiceProvider.get(), dbStoreProvider.get(), preferStoreProvider.get(), cacheDataModelProvider.get());
  }

  /**
   * create only stores the providers; nothing is resolved until get() is called.
   */
  public static DataManagerImpl_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<DBStore> dbStoreProvider, Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new DataManagerImpl_Factory(apiServiceProvider, dbStoreProvider, preferStoreProvider, cacheDataModelProvider);
  }

  public static DataManagerImpl newInstance(ApiService apiService, DBStore dbStore,
      PreferStore preferStore, CacheDataModel cacheDataModel) {
    return new DataManagerImpl(apiService, dbStore, preferStore, cacheDataModel);
  }
}
