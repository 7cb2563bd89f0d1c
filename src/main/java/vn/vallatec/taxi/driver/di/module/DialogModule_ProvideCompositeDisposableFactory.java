/*
 * Factory for the CompositeDisposable binding. get() delegates to the module, so every call yields
 * a new container, and the static helper lets callers skip creating the factory object.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final DialogModule module;

  public DialogModule_ProvideCompositeDisposableFactory(DialogModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static DialogModule_ProvideCompositeDisposableFactory create(DialogModule module) {
    return new DialogModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(DialogModule instance) {
    // The module always builds a new object, so this non-null check cannot fail with the current
    // module body.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
