/*
 * Fills the presenter field of a SignUpPhoneFragment for Dagger. Each injectMembers call takes one
 * presenter from the provider and assigns it straight to the fragment's field, which is why that
 * field has to be non-private. The static create and injectMPresenter methods let a component
 * build the injector or set the field directly.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpPhoneFragment_MembersInjector implements MembersInjector<SignUpPhoneFragment> {
  private final Provider<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> mPresenterProvider;

  public SignUpPhoneFragment_MembersInjector(
      Provider<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpPhoneFragment> create(
      Provider<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> mPresenterProvider) {
    return new SignUpPhoneFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpPhoneFragment instance) {
    // The provider is asked on each call, so whether the same presenter is reused depends on how
    // that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment.presenter")
  public static void injectMPresenter(SignUpPhoneFragment instance,
      SignUpPhoneContract.Presenter<SignUpPhoneContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
