/*
 * Dagger-generated injector that fills the fragment's presenter field. create wraps a provider of
 * the presenter, and each injectMembers call asks that provider for an instance and hands it to
 * the static injectMPresenter, which assigns the field directly. For this reason the field must
 * stay non-private and annotated with @Inject, and the fragment must call inject before it uses
 * the presenter.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotCheckOTPFragment_MembersInjector implements MembersInjector<ForgotCheckOTPFragment> {
  private final Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider;

  public ForgotCheckOTPFragment_MembersInjector(
      Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotCheckOTPFragment> create(
      Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider) {
    return new ForgotCheckOTPFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotCheckOTPFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation records the fully qualified name of the field being set, so renaming that field
  // means this class has to be generated again.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment.presenter")
  public static void injectMPresenter(ForgotCheckOTPFragment instance,
      ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
