/*
 * Hands out SignUpPhoneContract.Presenter for the phone-number sign-up step by routing a concrete
 * SignUpPhonePresenter through FragmentModule.provideSignUpPhonePresenter. Each get() call
 * resolves a value from presenterProvider and invokes the module method again, so repeated calls
 * return whatever those two produce. The final fields are set once in the constructor.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneContract;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter;

/**
 * FragmentScope is recorded as metadata only; any caching per fragment happens outside this class.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderSignUpPhonePresenterFactory implements Factory<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> {
  private final FragmentModule module;

  private final Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider;

  public FragmentModule_ProviderSignUpPhonePresenterFactory(FragmentModule module,
      Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPhoneContract.Presenter<SignUpPhoneContract.View> get() {
    return providerSignUpPhonePresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderSignUpPhonePresenterFactory create(FragmentModule module,
      Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider) {
    return new FragmentModule_ProviderSignUpPhonePresenterFactory(module, presenterProvider);
  }

  public static SignUpPhoneContract.Presenter<SignUpPhoneContract.View> providerSignUpPhonePresenter(
      FragmentModule instance, SignUpPhonePresenter<SignUpPhoneContract.View> presenter) {
    // Throws NullPointerException if provideSignUpPhonePresenter returns null, rather than letting
    // null flow into an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpPhonePresenter(presenter));
  }
}
