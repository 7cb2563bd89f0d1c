/*
 * Binds the trip-serving presenter contract to ActivityModule.provideTaxiServingPresenter, which
 * receives a TaxiServingPresenter from presenterProvider. The factory object and the static
 * providerTaxiServingPresenter share one path, so a change to how the presenter is adapted belongs
 * in the module method, not in either entry point.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingContract;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTaxiServingPresenterFactory implements Factory<TaxiServingContract.Presenter<TaxiServingContract.View>> {
  private final ActivityModule module;

  /**
   * Supplies the concrete presenter. Nothing here stores its result, so every get() asks it again.
   */
  private final Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider;

  public ActivityModule_ProviderTaxiServingPresenterFactory(ActivityModule module,
      Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TaxiServingContract.Presenter<TaxiServingContract.View> get() {
    // Delegates to the static method with the stored module and a newly obtained presenter.
    return providerTaxiServingPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTaxiServingPresenterFactory create(ActivityModule module,
      Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTaxiServingPresenterFactory(module, presenterProvider);
  }

  public static TaxiServingContract.Presenter<TaxiServingContract.View> providerTaxiServingPresenter(
      ActivityModule instance, TaxiServingPresenter<TaxiServingContract.View> presenter) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideTaxiServingPresenter(presenter));
  }
}
