/*
 * Assembles the DataManager binding from four dependencies: get() pulls ApiService, DBStore,
 * PreferStore and CacheDataModel from their providers and hands them to
 * ApplicationModule.provideDataManager, which wraps them in a DataManagerImpl. Resolving
 * ApiService reaches down through the OkHttpClient and its three interceptors. The factory keeps
 * no state beyond the module and the four providers.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ApplicationModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DBStore> dbStoreProvider;

  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module,
      Provider<ApiService> apiServiceProvider, Provider<DBStore> dbStoreProvider,
      Provider<PreferStore> preferStoreProvider, Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.dbStoreProvider = dbStoreProvider;
    this.preferStoreProvider = preferStoreProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public DataManager get() {
    // Providers are called in the module method's parameter order: API, database, preferences,
    // then cache. The same PreferStore binding also feeds CacheDataModel, so both receive whatever
    // instance that binding yields.
    return provideDataManager(module, apiServiceProvider.get(), dbStoreProvider.get(), preferStoreProvider.get(), cacheDataModelProvider.get());
  }

  public static ApplicationModule_ProvideDataManagerFactory create(ApplicationModule module,
      Provider<ApiService> apiServiceProvider, Provider<DBStore> dbStoreProvider,
      Provider<PreferStore> preferStoreProvider, Provider<CacheDataModel> cacheDataModelProvider) {
    return new ApplicationModule_ProvideDataManagerFactory(module, apiServiceProvider, dbStoreProvider, preferStoreProvider, cacheDataModelProvider);
  }

  /**
   * Lets callers that already hold the four parts run the module method directly, with the same
   * null check as get().
   */
  public static DataManager provideDataManager(ApplicationModule instance, ApiService apiService,
      DBStore dbStore, PreferStore preferStore, CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(apiService, dbStore, preferStore, cacheDataModel));
  }
}
