/*
 * Fills the presenter field of the payment dialog. It holds a provider, and on each run
 * injectMembers asks that provider for a presenter and assigns it straight to the public
 * mPresenter field. create does the same work as the constructor. The static injectMPresenter lets
 * a caller set the field with a presenter it already holds. The field must stay public and
 * non-final for this direct assignment to compile.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PaymentSuccessWithoutMoneyDialog_MembersInjector implements MembersInjector<PaymentSuccessWithoutMoneyDialog> {
  private final Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider;

  public PaymentSuccessWithoutMoneyDialog_MembersInjector(
      Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentSuccessWithoutMoneyDialog> create(
      Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider) {
    return new PaymentSuccessWithoutMoneyDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessWithoutMoneyDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog.mPresenter")
  public static void injectMPresenter(PaymentSuccessWithoutMoneyDialog instance,
      PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
