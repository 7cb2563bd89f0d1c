/*
 * Dagger MembersInjector for DriversOperatorFragment. injectMembers takes one adapter and one
 * presenter from their providers and writes them into the fragment's public adapter and mPresenter
 * fields, adapter first. Each static inject method sets a single field for any instance, and
 * create is a static form of the constructor.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorContract.Presenter;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorContract.View;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DriversOperatorFragment_MembersInjector implements MembersInjector<DriversOperatorFragment> {
  private final Provider<DriversOperatorAdapter> adapterProvider;

  private final Provider<Presenter<View>> mPresenterProvider;

  public DriversOperatorFragment_MembersInjector(Provider<DriversOperatorAdapter> adapterProvider,
      Provider<Presenter<View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriversOperatorFragment> create(
      Provider<DriversOperatorAdapter> adapterProvider,
      Provider<Presenter<View>> mPresenterProvider) {
    return new DriversOperatorFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DriversOperatorFragment instance) {
    // Each call invokes get() on both providers. Whether that returns new objects or shared ones
    // depends on those providers.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation's string names the field that this method writes.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment.adapter")
  public static void injectAdapter(DriversOperatorFragment instance,
      DriversOperatorAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment.mPresenter")
  public static void injectMPresenter(DriversOperatorFragment instance,
      Presenter<View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
