/*
 * Fills the dialog's two injected presenter fields from two providers. injectMembers takes one
 * value from each provider per call, assigning the check-payment presenter first and then the
 * tokenization presenter. The static inject methods write directly to the dialog's public fields,
 * so the fields must stay public and keep these names. create and the constructor only store the
 * providers, and nothing is fetched until injectMembers runs.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;

@QualifierMetadata
@DaggerGenerated
public final class WaitingTokenizationDialog_MembersInjector implements MembersInjector<WaitingTokenizationDialog> {
  /**
   * This provider supplies the value for the dialog's checkPaymentPresenter field.
   */
  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  /**
   * This provider supplies the value for the dialog's tokenizationPresenter field.
   */
  private final Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider;

  public WaitingTokenizationDialog_MembersInjector(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider,
      Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTokenPresenterProvider = mTokenPresenterProvider;
  }

  public static MembersInjector<WaitingTokenizationDialog> create(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider,
      Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider) {
    return new WaitingTokenizationDialog_MembersInjector(mPresenterProvider, mTokenPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingTokenizationDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTokenPresenter(instance, mTokenPresenterProvider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog.checkPaymentPresenter")
  public static void injectMPresenter(WaitingTokenizationDialog instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    instance.checkPaymentPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog.tokenizationPresenter")
  public static void injectMTokenPresenter(WaitingTokenizationDialog instance,
      WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> mTokenPresenter) {
    instance.tokenizationPresenter = mTokenPresenter;
  }
}
