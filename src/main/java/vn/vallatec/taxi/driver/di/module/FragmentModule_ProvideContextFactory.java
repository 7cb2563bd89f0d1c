/*
 * Factory for the Context bound under the ActivityContext qualifier recorded in
 * @QualifierMetadata. get() forwards to FragmentModule.provideContext, which returns the
 * fragment's activity.
 */
package vn.vallatec.taxi.driver.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("vn.vallatec.taxi.driver.di.ActivityContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public FragmentModule_ProvideContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FragmentModule_ProvideContextFactory create(FragmentModule module) {
    return new FragmentModule_ProvideContextFactory(module);
  }

  // A detached fragment makes the module return null, and the null check turns that into a
  // NullPointerException.
  public static Context provideContext(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
