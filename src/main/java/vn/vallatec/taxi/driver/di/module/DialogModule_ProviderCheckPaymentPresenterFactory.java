/*
 * Factory that turns a concrete CheckPaymentPresenter into the CheckPaymentContract presenter
 * binding. On get() it pulls a presenter from presenterProvider and passes it through
 * DialogModule.provideCheckPaymentPresenter, which returns it unchanged under the contract type.
 * The DialogScope recorded in the scope metadata tells the component to cache the result, so one
 * presenter is reused within a component; the factory itself caches nothing.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.DialogScope")
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProviderCheckPaymentPresenterFactory implements Factory<CheckPaymentContract.Presenter<CheckPaymentContract.View>> {
  private final DialogModule module;

  /**
   * The presenter is resolved lazily through this provider on each get(), not when the factory is
   * constructed.
   */
  private final Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider;

  public DialogModule_ProviderCheckPaymentPresenterFactory(DialogModule module,
      Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckPaymentContract.Presenter<CheckPaymentContract.View> get() {
    // The provider is asked for a presenter first, and only then does the module cast it to the
    // contract type.
    return providerCheckPaymentPresenter(module, presenterProvider.get());
  }

  public static DialogModule_ProviderCheckPaymentPresenterFactory create(DialogModule module,
      Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider) {
    return new DialogModule_ProviderCheckPaymentPresenterFactory(module, presenterProvider);
  }

  public static CheckPaymentContract.Presenter<CheckPaymentContract.View> providerCheckPaymentPresenter(
      DialogModule instance, CheckPaymentPresenter<CheckPaymentContract.View> presenter) {
    // Rejects null, so the presenter provider must yield a real instance.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckPaymentPresenter(presenter));
  }
}
