/*
 * Assigns the fragment's presenter field from a provider. create wraps a provider. injectMembers
 * fetches a presenter on each call and passes it to the static injectMPresenter, which writes the
 * public field directly.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SignUpLegalPaperFragment_MembersInjector implements MembersInjector<SignUpLegalPaperFragment> {
  private final Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider;

  public SignUpLegalPaperFragment_MembersInjector(
      Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpLegalPaperFragment> create(
      Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider) {
    return new SignUpLegalPaperFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpLegalPaperFragment instance) {
    // Takes a value from the provider on each call; whether that instance is shared depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment.presenter")
  public static void injectMPresenter(SignUpLegalPaperFragment instance,
      SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
