/*
 * Supplies the continuing-trip detail presenter through TripContinueDetailContract.Presenter.
 * get() takes a TripContinueDetailPresenter from presenterProvider and hands it to
 * ActivityModule.provideTripContinueDetailPresenter. The static method does the real work, so the
 * factory instance only holds the module and the provider between calls.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailContract;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTripContinueDetailPresenterFactory implements Factory<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> {
  private final ActivityModule module;

  /**
   * Yields the concrete detail presenter. Whether it returns a fresh or a shared object is decided
   * by the provider itself, since this class does not cache.
   */
  private final Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderTripContinueDetailPresenterFactory(ActivityModule module,
      Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripContinueDetailContract.Presenter<TripContinueDetailContract.View> get() {
    // Each invocation repeats the full chain: provider first, then the module.
    return providerTripContinueDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTripContinueDetailPresenterFactory create(
      ActivityModule module,
      Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider) {
    // Creates the factory without touching the module or the provider. The work waits until get()
    // is called.
    return new ActivityModule_ProviderTripContinueDetailPresenterFactory(module, presenterProvider);
  }

  public static TripContinueDetailContract.Presenter<TripContinueDetailContract.View> providerTripContinueDetailPresenter(
      ActivityModule instance, TripContinueDetailPresenter<TripContinueDetailContract.View> presenter) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so the
    // contract-typed result is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideTripContinueDetailPresenter(presenter));
  }
}
