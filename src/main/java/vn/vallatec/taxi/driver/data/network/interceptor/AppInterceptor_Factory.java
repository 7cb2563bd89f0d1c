/*
 * Dagger factory that builds AppInterceptor instances from a provider of CacheDataModel.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppInterceptor_Factory implements Factory<AppInterceptor> {
  private final Provider<CacheDataModel> dataModelProvider;

  public AppInterceptor_Factory(Provider<CacheDataModel> dataModelProvider) {
    this.dataModelProvider = dataModelProvider;
  }

  @Override
  public AppInterceptor get() {
    // Asks the provider for a CacheDataModel on every call and wraps it in a new AppInterceptor;
    // whether that model is shared depends on the provider's binding.
    return newInstance(dataModelProvider.get());
  }

  public static AppInterceptor_Factory create(Provider<CacheDataModel> dataModelProvider) {
    return new AppInterceptor_Factory(dataModelProvider);
  }

  // Builds directly, for callers that already hold the model; get delegates here.
  public static AppInterceptor newInstance(CacheDataModel dataModel) {
    return new AppInterceptor(dataModel);
  }
}
