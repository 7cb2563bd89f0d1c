/*
 * Factory for the Context bound under the ActivityContext qualifier, as the qualifier metadata
 * records. On each get() it reads the activity afresh from the module's fragment.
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
public final class DialogModule_ProvideContextFactory implements Factory<Context> {
  private final DialogModule module;

  public DialogModule_ProvideContextFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static DialogModule_ProvideContextFactory create(DialogModule module) {
    return new DialogModule_ProvideContextFactory(module);
  }

  public static Context provideContext(DialogModule instance) {
    // Fails with NullPointerException when the fragment is detached and getActivity() returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
