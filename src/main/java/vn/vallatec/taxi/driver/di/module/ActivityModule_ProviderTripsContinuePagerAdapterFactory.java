/*
 * Builds a TripsContinuePagerAdapter by passing the Activity from activityProvider to
 * ActivityModule.provideTripsContinuePagerAdapter. The scope annotation carries no name, and the
 * class holds no adapter. Every get() therefore fetches the Activity again and asks the module for
 * an adapter again.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePagerAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityModule_ProviderTripsContinuePagerAdapterFactory implements Factory<TripsContinuePagerAdapter> {
  private final ActivityModule module;

  /**
   * Gives the Activity the adapter is created with. It is read on every get().
   */
  private final Provider<Activity> activityProvider;

  public ActivityModule_ProviderTripsContinuePagerAdapterFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TripsContinuePagerAdapter get() {
    // The Activity is fetched at call time rather than at construction, so the adapter uses
    // whatever that provider returns when it is asked.
    return providerTripsContinuePagerAdapter(module, activityProvider.get());
  }

  public static ActivityModule_ProviderTripsContinuePagerAdapterFactory create(
      ActivityModule module, Provider<Activity> activityProvider) {
    return new ActivityModule_ProviderTripsContinuePagerAdapterFactory(module, activityProvider);
  }

  public static TripsContinuePagerAdapter providerTripsContinuePagerAdapter(ActivityModule instance,
      Activity activity) {
    // Throws NullPointerException if the module returns a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideTripsContinuePagerAdapter(activity));
  }
}
