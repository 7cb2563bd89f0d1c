/*
 * Dagger members injector for WaitingConfirmPartnerDialog. It holds a provider for the
 * check-payment presenter, and injectMembers fetches one instance and assigns it straight to the
 * dialog's presenter field, which is why that field must stay accessible rather than private.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.requestpay;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;

@DaggerGenerated
@QualifierMetadata
public final class WaitingConfirmPartnerDialog_MembersInjector implements MembersInjector<WaitingConfirmPartnerDialog> {
  /**
   * get() is called on each injectMembers, so whether dialogs share a presenter depends on how the
   * provider's binding is scoped.
   */
  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  public WaitingConfirmPartnerDialog_MembersInjector(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitingConfirmPartnerDialog> create(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    return new WaitingConfirmPartnerDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingConfirmPartnerDialog instance) {
    // This runs from the dialog's onAttach through getComponent().inject, before onCreate uses the
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation records which field this static setter fills.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog.presenter")
  public static void injectMPresenter(WaitingConfirmPartnerDialog instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
