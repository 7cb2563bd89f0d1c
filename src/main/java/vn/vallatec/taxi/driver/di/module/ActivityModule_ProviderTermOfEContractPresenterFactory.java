/*
 * Delivers the e-contract terms presenter under TermsOfEContract.Presenter. A
 * TermOfEContractPresenter from presenterProvider is passed to
 * ActivityModule.provideTermsOfEContractPresenter. The provider's type is named
 * TermOfEContractPresenter while the contract and the module method use TermsOfEContract, so both
 * spellings have to be kept in step when either is renamed.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContract;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTermOfEContractPresenterFactory implements Factory<TermsOfEContract.Presenter<TermsOfEContract.View>> {
  private final ActivityModule module;

  /**
   * Concrete presenter source. It is called once per get(), and this class keeps no instance.
   */
  private final Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider;

  public ActivityModule_ProviderTermOfEContractPresenterFactory(ActivityModule module,
      Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TermsOfEContract.Presenter<TermsOfEContract.View> get() {
    // The presenter is fetched before the module is called, so the module always receives an
    // object from presenterProvider.
    return providerTermOfEContractPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTermOfEContractPresenterFactory create(
      ActivityModule module,
      Provider<TermOfEContractPresenter<TermsOfEContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTermOfEContractPresenterFactory(module, presenterProvider);
  }

  public static TermsOfEContract.Presenter<TermsOfEContract.View> providerTermOfEContractPresenter(
      ActivityModule instance, TermOfEContractPresenter<TermsOfEContract.View> presenter) {
    // Throws NullPointerException when provideTermsOfEContractPresenter returns null, which stops
    // a null from reaching the screen.
    return Preconditions.checkNotNullFromProvides(instance.provideTermsOfEContractPresenter(presenter));
  }
}
