/*
 * Fills in the presenter of a cancel-trip dialog. injectMembers takes one presenter from the
 * provider and passes it to injectMPresenter, which assigns it straight to the public mPresenter
 * field. create only wraps the provider.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings("unchecked")
public final class CancelTripDialog_MembersInjector implements MembersInjector<CancelTripDialog> {
  private final Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider;

  public CancelTripDialog_MembersInjector(
      Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CancelTripDialog> create(
      Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider) {
    return new CancelTripDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancelTripDialog instance) {
    // The provider is asked on every call, so each dialog receives whatever the provider returns
    // at that moment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog.mPresenter")
  public static void injectMPresenter(CancelTripDialog instance,
      CancelTripContract.Presenter<CancelTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
