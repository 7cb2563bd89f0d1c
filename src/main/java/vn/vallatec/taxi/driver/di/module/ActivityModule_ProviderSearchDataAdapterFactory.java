/*
 * Supplies a SearchDataAdapter by calling ActivityModule.provideSearchDataAdapter whenever get()
 * runs, with no other inputs.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.search.SearchDataAdapter;

/**
 * Empty scope metadata means the binding is unscoped. Since nothing is cached here, each get()
 * reaches the module method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderSearchDataAdapterFactory implements Factory<SearchDataAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderSearchDataAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public SearchDataAdapter get() {
    return providerSearchDataAdapter(module);
  }

  public static ActivityModule_ProviderSearchDataAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderSearchDataAdapterFactory(module);
  }

  public static SearchDataAdapter providerSearchDataAdapter(ActivityModule instance) {
    // A null adapter from the module raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchDataAdapter());
  }
}
