/*
 * Provides the continuing-trips presenter under TripsContinueContract.Presenter. A
 * TripsContinuePresenter from presenterProvider goes through
 * ActivityModule.provideTripsContinuePresenter. The factory only stores the module and the
 * provider. Both get() and the static providerTripsContinuePresenter reach the same module call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueContract;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTripsContinuePresenterFactory implements Factory<TripsContinueContract.Presenter<TripsContinueContract.View>> {
  private final ActivityModule module;

  /**
   * Concrete presenter source. It is asked again on each get(), with no caching in this class.
   */
  private final Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider;

  public ActivityModule_ProviderTripsContinuePresenterFactory(ActivityModule module,
      Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripsContinueContract.Presenter<TripsContinueContract.View> get() {
    // Fetches the presenter, then lets the static method call the module and check the result.
    return providerTripsContinuePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTripsContinuePresenterFactory create(ActivityModule module,
      Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider) {
    // Only stores its arguments. Nothing is resolved until get().
    return new ActivityModule_ProviderTripsContinuePresenterFactory(module, presenterProvider);
  }

  public static TripsContinueContract.Presenter<TripsContinueContract.View> providerTripsContinuePresenter(
      ActivityModule instance, TripsContinuePresenter<TripsContinueContract.View> presenter) {
    // A null result from provideTripsContinuePresenter becomes a NullPointerException rather than
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideTripsContinuePresenter(presenter));
  }
}
