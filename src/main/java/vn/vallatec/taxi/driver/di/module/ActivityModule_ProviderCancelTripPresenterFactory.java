/*
 * Supplies the CancelTrip presenter binding. get() fetches a CancelTripPresenter from the injected
 * provider, passes it to ActivityModule.provideCancelTripPresenter and returns the result as
 * CancelTripContract.Presenter after a null check. Only the module and provider are held, and each
 * call repeats both steps.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripContract;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderCancelTripPresenterFactory implements Factory<CancelTripContract.Presenter<CancelTripContract.View>> {
  private final ActivityModule module;

  private final Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider;

  public ActivityModule_ProviderCancelTripPresenterFactory(ActivityModule module,
      Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CancelTripContract.Presenter<CancelTripContract.View> get() {
    return providerCancelTripPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderCancelTripPresenterFactory create(ActivityModule module,
      Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider) {
    return new ActivityModule_ProviderCancelTripPresenterFactory(module, presenterProvider);
  }

  // Static, so a caller that already has a presenter can run the module binding directly without
  // going through presenterProvider.
  public static CancelTripContract.Presenter<CancelTripContract.View> providerCancelTripPresenter(
      ActivityModule instance, CancelTripPresenter<CancelTripContract.View> presenter) {
    // checkNotNullFromProvides throws if provideCancelTripPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCancelTripPresenter(presenter));
  }
}
