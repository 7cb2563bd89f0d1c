/*
 * Assigns the presenter field of ForgotNewPasswordFragment, taking a new value from its Provider
 * on each injectMembers call. The static injectMPresenter assigns the field directly, so the field
 * has to stay visible to this package.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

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
public final class ForgotNewPasswordFragment_MembersInjector implements MembersInjector<ForgotNewPasswordFragment> {
  // Supplies the presenter typed to the fragment's view contract.
  private final Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> presenterProvider;

  public ForgotNewPasswordFragment_MembersInjector(
      Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotNewPasswordFragment> create(
      Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> presenterProvider) {
    return new ForgotNewPasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotNewPasswordFragment instance) {
    // Any earlier presenter in the field is overwritten, so injecting twice replaces it.
    injectMPresenter(instance, presenterProvider.get());
  }

  // The recorded signature names the field being set; renaming the field without updating it
  // breaks the link.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment.presenter")
  public static void injectMPresenter(ForgotNewPasswordFragment instance,
      ForgotNewPassContract.Presenter<ForgotNewPassContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
