/*
 * Yields the trip-accept presenter through its contract type. On each request it obtains a
 * TaxiAcceptPresenter from presenterProvider and passes it to
 * ActivityModule.provideTaxiAcceptPresenter. The ActivityScope name in the annotation is only
 * recorded as metadata here. Any reuse of one instance has to come from whatever wraps this
 * factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptContract;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTaxiAcceptPresenterFactory implements Factory<TaxiAcceptContract.Presenter<TaxiAcceptContract.View>> {
  private final ActivityModule module;

  /**
   * Holds the concrete presenter type, while the factory hands out the contract interface.
   */
  private final Provider<TaxiAcceptPresenter<TaxiAcceptContract.View>> presenterProvider;

  public ActivityModule_ProviderTaxiAcceptPresenterFactory(ActivityModule module,
      Provider<TaxiAcceptPresenter<TaxiAcceptContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TaxiAcceptContract.Presenter<TaxiAcceptContract.View> get() {
    // The provider is called first and the module second, so a failure inside
    // presenterProvider.get() stops the call before the module is reached.
    return providerTaxiAcceptPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTaxiAcceptPresenterFactory create(ActivityModule module,
      Provider<TaxiAcceptPresenter<TaxiAcceptContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTaxiAcceptPresenterFactory(module, presenterProvider);
  }

  public static TaxiAcceptContract.Presenter<TaxiAcceptContract.View> providerTaxiAcceptPresenter(
      ActivityModule instance, TaxiAcceptPresenter<TaxiAcceptContract.View> presenter) {
    // A null returned by the module becomes a NullPointerException here rather than flowing to the
    // injected screen.
    return Preconditions.checkNotNullFromProvides(instance.provideTaxiAcceptPresenter(presenter));
  }
}
