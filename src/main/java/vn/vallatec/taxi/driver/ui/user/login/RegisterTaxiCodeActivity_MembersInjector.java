/*
 * Sets the presenter field of RegisterTaxiCodeActivity from a single provider. Unlike the password
 * screen's injector, it sets no cache data model, since this activity does not extend the base
 * activity.
 */
package vn.vallatec.taxi.driver.ui.user.login;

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
public final class RegisterTaxiCodeActivity_MembersInjector implements MembersInjector<RegisterTaxiCodeActivity> {
  private final Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider;

  public RegisterTaxiCodeActivity_MembersInjector(
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterTaxiCodeActivity> create(
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    return new RegisterTaxiCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterTaxiCodeActivity instance) {
    // Each injection asks the provider for a value, so how instances are shared depends on the
    // provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the public field directly; the signature string names that field.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity.mPresenter")
  public static void injectMPresenter(RegisterTaxiCodeActivity instance,
      LoginContract.Presenter<LoginContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
