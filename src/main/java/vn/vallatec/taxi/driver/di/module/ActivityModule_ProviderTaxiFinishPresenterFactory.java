/*
 * Produces the trip-finish presenter as TaxiFinishContract.Presenter. get() pulls a
 * TaxiFinishPresenter from presenterProvider and routes it through
 * ActivityModule.provideTaxiFinishPresenter. The static providerTaxiFinishPresenter holds that
 * logic, so it can be called with any module and presenter without building a factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishContract;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTaxiFinishPresenterFactory implements Factory<TaxiFinishContract.Presenter<TaxiFinishContract.View>> {
  private final ActivityModule module;

  /**
   * Dependency that builds the concrete presenter. It is queried on each get() with no caching in
   * this class.
   */
  private final Provider<TaxiFinishPresenter<TaxiFinishContract.View>> presenterProvider;

  public ActivityModule_ProviderTaxiFinishPresenterFactory(ActivityModule module,
      Provider<TaxiFinishPresenter<TaxiFinishContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TaxiFinishContract.Presenter<TaxiFinishContract.View> get() {
    // Two calls to get() mean two calls to presenterProvider.get() and two calls to the module
    // method.
    return providerTaxiFinishPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTaxiFinishPresenterFactory create(ActivityModule module,
      Provider<TaxiFinishPresenter<TaxiFinishContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTaxiFinishPresenterFactory(module, presenterProvider);
  }

  public static TaxiFinishContract.Presenter<TaxiFinishContract.View> providerTaxiFinishPresenter(
      ActivityModule instance, TaxiFinishPresenter<TaxiFinishContract.View> presenter) {
    // Enforces non-null output from provideTaxiFinishPresenter by throwing NullPointerException on
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideTaxiFinishPresenter(presenter));
  }
}
