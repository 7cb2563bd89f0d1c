/*
 * Supplies the image-upload sign-up presenter as SignUpUploadImageContract.Presenter. The factory
 * pairs the FragmentModule with a provider of the concrete SignUpUploadImagePresenter. get()
 * resolves the concrete presenter, passes it to FragmentModule.provideSignUpUploadImagePresenter,
 * and returns the result once checkNotNullFromProvides confirms it is not null.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImageContract;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderSignUpUploadImagePresenterFactory implements Factory<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> {
  private final FragmentModule module;

  // This class sees only the Provider, so how the concrete presenter is built, including its own
  // dependencies, is decided behind it.
  private final Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider;

  public FragmentModule_ProviderSignUpUploadImagePresenterFactory(FragmentModule module,
      Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> get() {
    // The order of steps matters only for failures: an exception from presenterProvider.get()
    // propagates before the module method runs.
    return providerSignUpUploadImagePresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderSignUpUploadImagePresenterFactory create(
      FragmentModule module,
      Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider) {
    return new FragmentModule_ProviderSignUpUploadImagePresenterFactory(module, presenterProvider);
  }

  public static SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> providerSignUpUploadImagePresenter(
      FragmentModule instance,
      SignUpUploadImagePresenter<SignUpUploadImageContract.View> presenter) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSignUpUploadImagePresenter(presenter));
  }
}
