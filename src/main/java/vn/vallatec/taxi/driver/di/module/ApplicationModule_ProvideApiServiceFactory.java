/*
 * Feeds the ApiService binding: get() resolves a CacheDataModel and an OkHttpClient from their
 * providers and passes both to ApplicationModule.provideApiService. The Singleton scope entry
 * mirrors the module method, but this class keeps no instance. Calling get() twice runs the module
 * method twice and builds a new Retrofit service each time.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.network.ApiService;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApplicationModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<OkHttpClient> defaultHttpClientProvider;

  public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module,
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.defaultHttpClientProvider = defaultHttpClientProvider;
  }

  @Override
  public ApiService get() {
    // Both providers are queried here, in argument order, before the module method runs. An
    // exception from either one stops construction.
    return provideApiService(module, cacheDataModelProvider.get(), defaultHttpClientProvider.get());
  }

  public static ApplicationModule_ProvideApiServiceFactory create(ApplicationModule module,
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OkHttpClient> defaultHttpClientProvider) {
    return new ApplicationModule_ProvideApiServiceFactory(module, cacheDataModelProvider, defaultHttpClientProvider);
  }

  /**
   * checkNotNullFromProvides turns a null module result into NullPointerException.
   */
  public static ApiService provideApiService(ApplicationModule instance,
      CacheDataModel cacheDataModel, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(cacheDataModel, okHttpClient));
  }
}
