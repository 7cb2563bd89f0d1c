/*
 * Wraps DialogModule.provideActivity as a Factory so the graph can request the dialog's host
 * activity on demand. Each get() calls the module again instead of caching the result.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProvideActivityFactory implements Factory<Activity> {
  private final DialogModule module;

  public DialogModule_ProvideActivityFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static DialogModule_ProvideActivityFactory create(DialogModule module) {
    return new DialogModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(DialogModule instance) {
    // Throws NullPointerException when the fragment has no activity, instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
