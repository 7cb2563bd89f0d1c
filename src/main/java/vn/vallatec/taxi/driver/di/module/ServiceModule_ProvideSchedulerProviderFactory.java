/*
 * Supplies the app's SchedulerProvider by calling ServiceModule.provideSchedulerProvider each time
 * get() runs, and rejects a null result. The factory needs only the module instance and stores
 * nothing else, so it has no Provider dependencies and no cached value.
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
public final class ServiceModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final ServiceModule module;

  public ServiceModule_ProvideSchedulerProviderFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static ServiceModule_ProvideSchedulerProviderFactory create(ServiceModule module) {
    return new ServiceModule_ProvideSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(ServiceModule instance) {
    // A null from the module method causes checkNotNullFromProvides to throw NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}
