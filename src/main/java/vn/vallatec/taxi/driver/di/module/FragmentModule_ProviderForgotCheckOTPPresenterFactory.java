/*
 * Binds the ForgotCheckOTP presenter to its contract interface. Each get() asks presenterProvider
 * for a concrete presenter, then runs it through FragmentModule.provideForgotCheckOTPPresenter and
 * a null check. This factory holds no instance between calls, so the single presenter per scope
 * implied by the FragmentScope in @ScopeMetadata depends on the caller caching the result.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderForgotCheckOTPPresenterFactory implements Factory<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> {
  private final FragmentModule module;

  // Resolved on every get(), never at construction, so creating the factory builds no presenter.
  private final Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider;

  public FragmentModule_ProviderForgotCheckOTPPresenterFactory(FragmentModule module,
      Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> get() {
    return providerForgotCheckOTPPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderForgotCheckOTPPresenterFactory create(
      FragmentModule module,
      Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider) {
    return new FragmentModule_ProviderForgotCheckOTPPresenterFactory(module, presenterProvider);
  }

  // Static path used when the presenter is already in hand. It goes through the module's
  // provideForgotCheckOTPPresenter, which returns the argument unchanged.
  public static ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> providerForgotCheckOTPPresenter(
      FragmentModule instance,
      ForgotCheckOTPPresenter<ForgotCheckOTPContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideForgotCheckOTPPresenter(presenter));
  }
}
