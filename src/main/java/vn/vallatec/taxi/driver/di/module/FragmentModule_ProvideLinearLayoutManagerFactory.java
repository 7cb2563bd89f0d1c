/*
 * Factory for LinearLayoutManager that depends on the Activity binding. get() first resolves the
 * Activity through contextProvider, then asks FragmentModule to build the manager around it. Both
 * steps run on every call, so each request gets a new manager and the Activity null check runs
 * again.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final FragmentModule module;

  // Held as a Provider so the Activity is resolved only when get() runs, not when the factory is
  // created.
  private final Provider<Activity> contextProvider;

  public FragmentModule_ProvideLinearLayoutManagerFactory(FragmentModule module,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module, contextProvider.get());
  }

  public static FragmentModule_ProvideLinearLayoutManagerFactory create(FragmentModule module,
      Provider<Activity> contextProvider) {
    return new FragmentModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
  }

  public static LinearLayoutManager provideLinearLayoutManager(FragmentModule instance,
      Activity context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager(context));
  }
}
