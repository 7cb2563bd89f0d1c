/*
 * Generated Dagger injector that fills the fragment's presenter field from a provider. create
 * wraps the provider, and each injectMembers call takes one presenter from it and assigns it
 * through injectMPresenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;

@QualifierMetadata
@DaggerGenerated
public final class WaitingReadCardFragment_MembersInjector implements MembersInjector<WaitingReadCardFragment> {
  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  public WaitingReadCardFragment_MembersInjector(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitingReadCardFragment> create(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    return new WaitingReadCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingReadCardFragment instance) {
    // A provider get call is made on every injection, so whether the fragment gets a shared or new
    // presenter depends on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment.mPresenter")
  public static void injectMPresenter(WaitingReadCardFragment instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    // Direct field assignment, which is why mPresenter in the fragment cannot be private.
    instance.mPresenter = mPresenter;
  }
}
