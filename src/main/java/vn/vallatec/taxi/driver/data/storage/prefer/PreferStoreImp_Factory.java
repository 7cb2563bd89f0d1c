/*
 * Dagger factory that builds a PreferStoreImp from a Context supplied by the component.
 */
package vn.vallatec.taxi.driver.data.storage.prefer;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope and the ApplicationContext qualifier for this binding; the factory
 * itself does no caching, so DaggerApplicationComponent wraps it in DoubleCheck.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("vn.vallatec.taxi.driver.di.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferStoreImp_Factory implements Factory<PreferStoreImp> {
  private final Provider<Context> contextProvider;

  public PreferStoreImp_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferStoreImp get() {
    // Pulls a Context from the provider on every call and builds a new PreferStoreImp each time.
    return newInstance(contextProvider.get());
  }

  public static PreferStoreImp_Factory create(Provider<Context> contextProvider) {
    return new PreferStoreImp_Factory(contextProvider);
  }

  // Static path used by get(); it builds an instance from any Context without going through the
  // graph.
  public static PreferStoreImp newInstance(Context context) {
    return new PreferStoreImp(context);
  }
}
