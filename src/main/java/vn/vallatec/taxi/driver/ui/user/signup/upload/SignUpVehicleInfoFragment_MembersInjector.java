/*
 * Dagger-generated injector that sets SignUpVehicleInfoFragment's mPresenter field from a Provider
 * when the fragment is injected. It writes the field directly, so the field must stay visible to
 * this class.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SignUpVehicleInfoFragment_MembersInjector implements MembersInjector<SignUpVehicleInfoFragment> {
  private final Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider;

  public SignUpVehicleInfoFragment_MembersInjector(
      Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpVehicleInfoFragment> create(
      Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> mPresenterProvider) {
    return new SignUpVehicleInfoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpVehicleInfoFragment instance) {
    // Takes a presenter from the provider on every call; whether it is a shared instance depends
    // on the binding behind the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment.mPresenter")
  public static void injectMPresenter(SignUpVehicleInfoFragment instance,
      SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> presenter) {
    // A plain field write, so mPresenter stays null until this runs.
    instance.mPresenter = presenter;
  }
}
