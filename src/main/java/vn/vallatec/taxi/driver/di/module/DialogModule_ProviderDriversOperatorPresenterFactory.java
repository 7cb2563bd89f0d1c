/*
 * Factory that binds DriversOperatorPresenter to the DriversOperatorContract presenter type. get()
 * draws a concrete presenter from presenterProvider and hands it to
 * DialogModule.provideDriversOperatorPresenter, which returns the same object typed as the
 * contract. The scope metadata names DialogScope, so a component holding this binding keeps a
 * single presenter for its lifetime, while this class builds a fresh result on every call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorContract;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.DialogScope")
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProviderDriversOperatorPresenterFactory implements Factory<DriversOperatorContract.Presenter<DriversOperatorContract.View>> {
  private final DialogModule module;

  /**
   * The provider is resolved only when get() runs, so building the factory does not build a
   * presenter.
   */
  private final Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider;

  public DialogModule_ProviderDriversOperatorPresenterFactory(DialogModule module,
      Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DriversOperatorContract.Presenter<DriversOperatorContract.View> get() {
    // The order is fixed: the concrete presenter is obtained first, then the module exposes it
    // under its interface.
    return providerDriversOperatorPresenter(module, presenterProvider.get());
  }

  public static DialogModule_ProviderDriversOperatorPresenterFactory create(DialogModule module,
      Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider) {
    return new DialogModule_ProviderDriversOperatorPresenterFactory(module, presenterProvider);
  }

  public static DriversOperatorContract.Presenter<DriversOperatorContract.View> providerDriversOperatorPresenter(
      DialogModule instance,
      DriversOperatorPresenter<DriversOperatorContract.View> presenter) {
    // Throws NullPointerException if the provider yields null, so a presenter must always be
    // available.
    return Preconditions.checkNotNullFromProvides(instance.provideDriversOperatorPresenter(presenter));
  }
}
