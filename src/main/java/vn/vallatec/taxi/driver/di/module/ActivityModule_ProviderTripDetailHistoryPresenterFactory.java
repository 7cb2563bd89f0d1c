/*
 * Provides the trip history detail presenter as TripDetailHistoryContract.Presenter. A
 * TripDetailHistoryPresenter comes from presenterProvider and is passed through
 * ActivityModule.provideTripDetailHistoryPresenter. Both get() and the static
 * providerTripDetailHistoryPresenter end at that module call, so the module decides what object
 * the screen finally receives.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryContract;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTripDetailHistoryPresenterFactory implements Factory<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> {
  private final ActivityModule module;

  /**
   * Supplier of the concrete history presenter. It is called on every get() because no result is
   * kept here.
   */
  private final Provider<TripDetailHistoryPresenter<TripDetailHistoryContract.View>> presenterProvider;

  public ActivityModule_ProviderTripDetailHistoryPresenterFactory(ActivityModule module,
      Provider<TripDetailHistoryPresenter<TripDetailHistoryContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> get() {
    // Uses the module passed in at construction. A different ActivityModule needs a different
    // factory or a direct call to the static method.
    return providerTripDetailHistoryPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTripDetailHistoryPresenterFactory create(
      ActivityModule module,
      Provider<TripDetailHistoryPresenter<TripDetailHistoryContract.View>> presenterProvider) {
    // Stores its arguments only. Neither the module nor the provider is called here.
    return new ActivityModule_ProviderTripDetailHistoryPresenterFactory(module, presenterProvider);
  }

  public static TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> providerTripDetailHistoryPresenter(
      ActivityModule instance, TripDetailHistoryPresenter<TripDetailHistoryContract.View> presenter) {
    // A null from provideTripDetailHistoryPresenter raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTripDetailHistoryPresenter(presenter));
  }
}
