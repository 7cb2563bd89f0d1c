/*
 * Provides the password step of sign-up as SignUpPasswordContract.Presenter, backed by a concrete
 * SignUpPasswordPresenter obtained from the injected provider. Control runs from get() to the
 * provider, then to FragmentModule.provideSignUpPasswordPresenter, then to the null check. No
 * state is kept between calls beyond the two final fields.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordContract;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderSignUpPasswordPresenterFactory implements Factory<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> {
  private final FragmentModule module;

  // This provider is typed to the concrete presenter while get() returns the contract type; within
  // this class, the module method is what turns one into the other.
  private final Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider;

  public FragmentModule_ProviderSignUpPasswordPresenterFactory(FragmentModule module,
      Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPasswordContract.Presenter<SignUpPasswordContract.View> get() {
    return providerSignUpPasswordPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderSignUpPasswordPresenterFactory create(
      FragmentModule module,
      Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider) {
    return new FragmentModule_ProviderSignUpPasswordPresenterFactory(module, presenterProvider);
  }

  // Usable without a factory instance when the presenter is already in hand; the result is the
  // module's return value, checked for null.
  public static SignUpPasswordContract.Presenter<SignUpPasswordContract.View> providerSignUpPasswordPresenter(
      FragmentModule instance,
      SignUpPasswordPresenter<SignUpPasswordContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpPasswordPresenter(presenter));
  }
}
