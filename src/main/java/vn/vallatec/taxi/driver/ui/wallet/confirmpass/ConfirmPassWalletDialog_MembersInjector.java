/*
 * Sets the single injectable field of ConfirmPassWalletDialog, confirmPassPresenter, from one
 * provider, asking it once on each injectMembers call. The static injectMPresenter writes the
 * field directly and can be used without an injector instance.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConfirmPassWalletDialog_MembersInjector implements MembersInjector<ConfirmPassWalletDialog> {
  private final Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider;

  public ConfirmPassWalletDialog_MembersInjector(
      Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmPassWalletDialog> create(
      Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> mPresenterProvider) {
    return new ConfirmPassWalletDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmPassWalletDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog.confirmPassPresenter")
  public static void injectMPresenter(ConfirmPassWalletDialog instance,
      ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> mPresenter) {
    instance.confirmPassPresenter = mPresenter;
  }
}
