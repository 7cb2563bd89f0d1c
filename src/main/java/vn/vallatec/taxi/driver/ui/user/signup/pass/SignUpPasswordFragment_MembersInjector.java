/*
 * Fills the presenter field of SignUpPasswordFragment for Dagger: create wraps the presenter
 * Provider, and injectMembers takes an instance from it and hands it to injectMPresenter, which
 * assigns the field.
 */
package vn.vallatec.taxi.driver.ui.user.signup.pass;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SignUpPasswordFragment_MembersInjector implements MembersInjector<SignUpPasswordFragment> {
  private final Provider<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> mPresenterProvider;

  public SignUpPasswordFragment_MembersInjector(
      Provider<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpPasswordFragment> create(
      Provider<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> mPresenterProvider) {
    return new SignUpPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpPasswordFragment instance) {
    // A new get is made on every injection, so whether two fragments share a presenter depends on
    // how the Provider is bound, not on this class.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment.presenter")
  public static void injectMPresenter(SignUpPasswordFragment instance,
      SignUpPasswordContract.Presenter<SignUpPasswordContract.View> mPresenter) {
    // A plain field write with no check; the presenter is not attached to the fragment here.
    instance.presenter = mPresenter;
  }
}
