/*
 * Binds the OTP-check sign-up presenter's contract type to its concrete SignUpCheckOTPPresenter.
 * The factory keeps the FragmentModule and a provider of the concrete presenter. get() pulls a
 * presenter, passes it through FragmentModule.provideSignUpCheckOTPPresenter, and returns the
 * non-null result.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderSignUpCheckOTPPresenterFactory implements Factory<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> {
  private final FragmentModule module;

  private final Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider;

  // Neither argument is null-checked here; a null module or provider fails with a
  // NullPointerException only when get() is first called.
  public FragmentModule_ProviderSignUpCheckOTPPresenterFactory(FragmentModule module,
      Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> get() {
    return providerSignUpCheckOTPPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderSignUpCheckOTPPresenterFactory create(
      FragmentModule module,
      Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider) {
    return new FragmentModule_ProviderSignUpCheckOTPPresenterFactory(module, presenterProvider);
  }

  // This static entry point takes an already-built presenter, which lets callers skip the Provider
  // indirection; a null return from the module method makes checkNotNullFromProvides throw
  // NullPointerException.
  public static SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> providerSignUpCheckOTPPresenter(
      FragmentModule instance,
      SignUpCheckOTPPresenter<SignUpCheckOTPContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpCheckOTPPresenter(presenter));
  }
}
