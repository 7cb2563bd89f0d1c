/*
 * Puts a presenter into the fragment's injected presenter field. The injector holds a provider.
 * Each injectMembers call takes one presenter from that provider and assigns it through
 * injectMPresenter. The static create and injectMPresenter methods let the component build the
 * injector or set the field directly without first creating an injector.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SignUpCheckOTPFragment_MembersInjector implements MembersInjector<SignUpCheckOTPFragment> {
  private final Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider;

  public SignUpCheckOTPFragment_MembersInjector(
      Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpCheckOTPFragment> create(
      Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider) {
    return new SignUpCheckOTPFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpCheckOTPFragment instance) {
    // One provider call per injection, so each injected fragment gets whatever instance the
    // provider returns at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment.presenter")
  public static void injectMPresenter(SignUpCheckOTPFragment instance,
      SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
