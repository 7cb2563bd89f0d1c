/*
 * Produces the trip e-contract presenter typed as TripEContractContract.Presenter. get() obtains a
 * TripEContractPresenter from presenterProvider and passes it to
 * ActivityModule.provideTripEContractPresenter. The static providerTripEContractPresenter carries
 * the same logic for direct use with an explicit module and presenter, bypassing the stored
 * provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractContract;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTripEContractPresenterFactory implements Factory<TripEContractContract.Presenter<TripEContractContract.View>> {
  private final ActivityModule module;

  /**
   * Builds or returns the concrete presenter. This factory calls it once per get() and keeps
   * nothing.
   */
  private final Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider;

  public ActivityModule_ProviderTripEContractPresenterFactory(ActivityModule module,
      Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripEContractContract.Presenter<TripEContractContract.View> get() {
    // Each call goes through the static method, so both entry points behave the same.
    return providerTripEContractPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTripEContractPresenterFactory create(ActivityModule module,
      Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTripEContractPresenterFactory(module, presenterProvider);
  }

  public static TripEContractContract.Presenter<TripEContractContract.View> providerTripEContractPresenter(
      ActivityModule instance,
      TripEContractPresenter<TripEContractContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideTripEContractPresenter(presenter));
  }
}
