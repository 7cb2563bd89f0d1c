/*
 * Supplies a SearchAddressAdapter to Dagger by calling ActivityModule.provideSearchAddressAdapter
 * on each get() and rejecting a null result. Unlike the presenter factories, it takes no other
 * dependency.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressAdapter;

/**
 * The empty scope metadata marks this binding as unscoped. The class caches nothing, so each get()
 * calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderSearchAddressAdapterFactory implements Factory<SearchAddressAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderSearchAddressAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchAddressAdapter get() {
    return providerSearchAddressAdapter(module);
  }

  public static ActivityModule_ProviderSearchAddressAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderSearchAddressAdapterFactory(module);
  }

  public static SearchAddressAdapter providerSearchAddressAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAddressAdapter());
  }
}
