/*
 * Factory for LinearLayoutManager. On each get() it first asks the Activity provider for the host
 * activity, then passes that activity to the module, which builds a new manager around it. The
 * activity arrives through a Provider, so it is resolved when a manager is requested rather than
 * when the factory is created.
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
public final class DialogModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final DialogModule module;

  private final Provider<Activity> contextProvider;

  public DialogModule_ProvideLinearLayoutManagerFactory(DialogModule module,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // The activity is fetched before the module is called, on every request, so no activity is
    // held between calls.
    return provideLinearLayoutManager(module, contextProvider.get());
  }

  public static DialogModule_ProvideLinearLayoutManagerFactory create(DialogModule module,
      Provider<Activity> contextProvider) {
    return new DialogModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
  }

  public static LinearLayoutManager provideLinearLayoutManager(DialogModule instance,
      Activity activity) {
    // Never null here, since the module constructs the manager directly.
    return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager(activity));
  }
}
