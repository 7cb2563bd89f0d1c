/*
 * Fills the dialog's two public injected fields from providers. injectMembers asks each provider
 * for a value on every call and assigns the presenter first, then the adapter. The static inject
 * methods let a caller set one field directly. Each one is tagged with the fully qualified field
 * it writes.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class TripsContinueDialog_MembersInjector implements MembersInjector<TripsContinueDialog> {
  /**
   * Supplies the value for the dialog's presenter field. The method name injectMPresenter follows
   * this provider's name, not the field's name.
   */
  private final Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider;

  private final Provider<TripsContinuePagerAdapter> adapterProvider;

  public TripsContinueDialog_MembersInjector(
      Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider,
      Provider<TripsContinuePagerAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TripsContinueDialog> create(
      Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider,
      Provider<TripsContinuePagerAdapter> adapterProvider) {
    return new TripsContinueDialog_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TripsContinueDialog instance) {
    // Calls get() on both providers each time, so whether the dialog shares instances depends on
    // how the providers were bound.
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog.adapter")
  public static void injectAdapter(TripsContinueDialog instance, TripsContinuePagerAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog.presenter")
  public static void injectMPresenter(TripsContinueDialog instance,
      TripsContinueContract.Presenter<TripsContinueContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
