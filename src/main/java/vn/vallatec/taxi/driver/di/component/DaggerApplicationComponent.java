/*
 * Implements ApplicationComponent by wiring ApplicationModule's provider methods and the
 * injectable classes into a graph of Providers, set up once in the constructor. Most providers are
 * wrapped in DoubleCheck: each such object is created on its first request, and the same instance
 * is returned afterwards for the life of this component. A caller obtains the component through
 * builder().applicationModule(module).build(). Calls to dataManager() or getCacheDateModel() then
 * pull in their dependency chains on demand.
 */
package vn.vallatec.taxi.driver.di.component;

import android.app.Application;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.AppInterceptor_Factory;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.DomainInterceptor_Factory;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor;
import vn.vallatec.taxi.driver.data.network.interceptor.UnauthorizedInterceptor_Factory;
import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp_Factory;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp_Factory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideApiServiceFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideApplicationFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideCacheDataModelFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideContextFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideDataManagerFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideDatabaseFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvideOkHttpClientFactory;
import vn.vallatec.taxi.driver.di.module.ApplicationModule_ProvidePreferStoreFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Kept for application() and context(), which call the module directly instead of going through
  // a cached provider.
  private final ApplicationModule applicationModule;

  private final DaggerApplicationComponent applicationComponent = this;

  private Provider<Context> provideContextProvider;

  private Provider<PreferStoreImp> preferStoreImpProvider;

  private Provider<PreferStore> providePreferStoreProvider;

  private Provider<CacheDataModel> provideCacheDataModelProvider;

  private Provider<AppInterceptor> appInterceptorProvider;

  private Provider<UnauthorizedInterceptor> unauthorizedInterceptorProvider;

  private Provider<DomainInterceptor> domainInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DBStoreImp> dBStoreImpProvider;

  private Provider<DBStore> provideDatabaseProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    this.applicationModule = applicationModuleParam;
    initialize(applicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Not wrapped in DoubleCheck, so every get() calls the module's context method again.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam);
    // PreferStoreImp and the PreferStore made from it are both cached, so CacheDataModel, the
    // interceptors and DataManager all share one instance.
    this.preferStoreImpProvider = DoubleCheck.provider(PreferStoreImp_Factory.create(provideContextProvider));
    this.providePreferStoreProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferStoreFactory.create(applicationModuleParam, preferStoreImpProvider));
    this.provideCacheDataModelProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheDataModelFactory.create(applicationModuleParam, providePreferStoreProvider, provideContextProvider));
    // The three interceptor providers are not cached, but their only consumer here is the cached
    // OkHttpClient provider, so each is built once for the one client.
    this.appInterceptorProvider = AppInterceptor_Factory.create(provideCacheDataModelProvider);
    this.unauthorizedInterceptorProvider = UnauthorizedInterceptor_Factory.create(providePreferStoreProvider, provideCacheDataModelProvider, provideContextProvider);
    this.domainInterceptorProvider = DomainInterceptor_Factory.create(providePreferStoreProvider, provideCacheDataModelProvider, provideContextProvider);
    this.provideOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory.create(applicationModuleParam, appInterceptorProvider, unauthorizedInterceptorProvider, domainInterceptorProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideApiServiceFactory.create(applicationModuleParam, provideCacheDataModelProvider, provideOkHttpClientProvider));
    this.dBStoreImpProvider = DoubleCheck.provider(DBStoreImp_Factory.create(provideContextProvider));
    this.provideDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDatabaseFactory.create(applicationModuleParam, dBStoreImpProvider));
    // Example: the first dataManager() call first builds its dependencies. These are the
    // ApiService (with CacheDataModel, PreferStore, PreferStoreImp, the interceptors and
    // OkHttpClient behind it) and the DBStore with its DBStoreImp; only then is the DataManager
    // itself made. A second call returns the stored DataManager and creates nothing new.
    this.provideDataManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideDataManagerFactory.create(applicationModuleParam, provideApiServiceProvider, provideDatabaseProvider, providePreferStoreProvider, provideCacheDataModelProvider));
  }

  // Empty body: nothing is written into MainApp, so calling this has no effect.
  @Override
  public void inject(MainApp app) {
  }

  @Override
  public Application application() {
    // Unscoped: each call goes to the module, so nothing is cached here.
    return ApplicationModule_ProvideApplicationFactory.provideApplication(applicationModule);
  }

  @Override
  public Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule);
  }

  @Override
  public DataManager dataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public CacheDataModel getCacheDateModel() {
    return provideCacheDataModelProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Rejects a null module right away with a NullPointerException, rather than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule was never called, since every binding
      // here depends on the module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
