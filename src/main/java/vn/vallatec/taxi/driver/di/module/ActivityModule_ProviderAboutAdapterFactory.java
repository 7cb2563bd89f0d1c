/*
 * Supplies the AboutAdapter binding by calling ActivityModule.provideAboutAdapter on each request,
 * with get() delegating to the static providerAboutAdapter.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.support.AboutAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderAboutAdapterFactory implements Factory<AboutAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderAboutAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AboutAdapter get() {
    return providerAboutAdapter(module);
  }

  public static ActivityModule_ProviderAboutAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderAboutAdapterFactory(module);
  }

  // Static, so the same construction can run without a factory instance. A null from the module
  // throws inside it.
  public static AboutAdapter providerAboutAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAboutAdapter());
  }
}
