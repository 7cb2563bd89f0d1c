/*
 * Dagger factory that builds UnauthorizedInterceptor instances; like the interceptor's
 * constructor, it takes the Context under the ApplicationContext qualifier recorded in the
 * metadata.
 */
package vn.vallatec.taxi.driver.data.network.interceptor;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@ScopeMetadata
@QualifierMetadata("vn.vallatec.taxi.driver.di.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnauthorizedInterceptor_Factory implements Factory<UnauthorizedInterceptor> {
  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  // Supplies the ApplicationContext-bound Context, from which logout starts the login activity and
  // stops the location service.
  private final Provider<Context> contextProvider;

  public UnauthorizedInterceptor_Factory(Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider, Provider<Context> contextProvider) {
    this.preferStoreProvider = preferStoreProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UnauthorizedInterceptor get() {
    // Each call draws all three dependencies anew from their providers and returns a new
    // interceptor.
    return newInstance(preferStoreProvider.get(), cacheDataModelProvider.get(), contextProvider.get());
  }

  // Wraps the three providers without drawing from them; nothing is built until get is called.
  public static UnauthorizedInterceptor_Factory create(Provider<PreferStore> preferStoreProvider,
      Provider<CacheDataModel> cacheDataModelProvider, Provider<Context> contextProvider) {
    return new UnauthorizedInterceptor_Factory(preferStoreProvider, cacheDataModelProvider, contextProvider);
  }

  // Direct construction for callers that already hold the dependencies; get delegates here.
  public static UnauthorizedInterceptor newInstance(PreferStore preferStore,
      CacheDataModel cacheDataModel, Context context) {
    return new UnauthorizedInterceptor(preferStore, cacheDataModel, context);
  }
}
