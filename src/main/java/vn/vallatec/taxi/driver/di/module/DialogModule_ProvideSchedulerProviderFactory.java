/*
 * Factory for the SchedulerProvider binding. Each get() goes through the module and produces a new
 * AppSchedulerProvider, handed out only under the SchedulerProvider interface, so no result is
 * cached between calls.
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
public final class DialogModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final DialogModule module;

  public DialogModule_ProvideSchedulerProviderFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static DialogModule_ProvideSchedulerProviderFactory create(DialogModule module) {
    return new DialogModule_ProvideSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(DialogModule instance) {
    // The module builds the object itself, so this check cannot fail with the current module body.
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}
