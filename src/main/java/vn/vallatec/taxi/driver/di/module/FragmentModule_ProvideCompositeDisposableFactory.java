/*
 * Wraps FragmentModule.provideCompositeDisposable as a Factory. get() keeps no state of its own,
 * so each call forwards to the module and returns a new CompositeDisposable.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final FragmentModule module;

  public FragmentModule_ProvideCompositeDisposableFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static FragmentModule_ProvideCompositeDisposableFactory create(FragmentModule module) {
    return new FragmentModule_ProvideCompositeDisposableFactory(module);
  }

  // The null check cannot fail here, because the module always constructs a new object, but it
  // matches the check used by the other provides factories.
  public static CompositeDisposable provideCompositeDisposable(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
