/*
 * Factory that forwards to FragmentModule.provideSchedulerProvider. It stores only the module, so
 * every get() returns a new AppSchedulerProvider typed as SchedulerProvider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final FragmentModule module;

  public FragmentModule_ProvideSchedulerProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static FragmentModule_ProvideSchedulerProviderFactory create(FragmentModule module) {
    return new FragmentModule_ProvideSchedulerProviderFactory(module);
  }

  // Static form for callers that already hold the module and want the value without a factory
  // object.
  public static SchedulerProvider provideSchedulerProvider(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}
