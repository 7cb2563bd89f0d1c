/*
 * Binds the ForgotNewPass presenter to its contract interface. On each get() it takes a concrete
 * presenter from presenterProvider and hands it to FragmentModule.provideForgotNewPassPresenter,
 * which returns it as the interface type after a null check. The FragmentScope recorded in
 * @ScopeMetadata is a marker for the surrounding graph; this class itself does not cache anything.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassContract;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderForgotNewPassPresenterFactory implements Factory<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> {
  private final FragmentModule module;

  // Supplies the concrete presenter whenever get() runs; no presenter is created when this factory
  // is built.
  private final Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider;

  public FragmentModule_ProviderForgotNewPassPresenterFactory(FragmentModule module,
      Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotNewPassContract.Presenter<ForgotNewPassContract.View> get() {
    return providerForgotNewPassPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderForgotNewPassPresenterFactory create(
      FragmentModule module,
      Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider) {
    return new FragmentModule_ProviderForgotNewPassPresenterFactory(module, presenterProvider);
  }

  // Static entry point for a caller that already holds both the module and the presenter. The
  // presenter comes back unchanged, typed as the contract.
  public static ForgotNewPassContract.Presenter<ForgotNewPassContract.View> providerForgotNewPassPresenter(
      FragmentModule instance,
      ForgotNewPassPresenter<ForgotNewPassContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgotNewPassPresenter(presenter));
  }
}
