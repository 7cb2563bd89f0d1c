/*
 * Factory that maps a concrete WaitingTokenizationPresenter onto the WaitingTokenizationContract
 * presenter binding. get() obtains the presenter from presenterProvider and passes it through
 * DialogModule.provideWaitingTokenizationPresenter, which returns the same object typed as the
 * contract. The scope metadata names DialogScope, so the component reuses one presenter for its
 * lifetime, while this class holds no cached value.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.DialogScope")
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProviderWaitingTokenizationPresenterFactory implements Factory<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> {
  private final DialogModule module;

  /**
   * The provider is resolved lazily, once per get() call.
   */
  private final Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider;

  public DialogModule_ProviderWaitingTokenizationPresenterFactory(DialogModule module,
      Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> get() {
    // The presenter is fetched before the module call, and the result is not stored in this
    // factory.
    return providerWaitingTokenizationPresenter(module, presenterProvider.get());
  }

  public static DialogModule_ProviderWaitingTokenizationPresenterFactory create(
      DialogModule module,
      Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider) {
    // Creation only stores its two arguments; no presenter is built until get() runs.
    return new DialogModule_ProviderWaitingTokenizationPresenterFactory(module, presenterProvider);
  }

  public static WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> providerWaitingTokenizationPresenter(
      DialogModule instance,
      WaitingTokenizationPresenter<WaitingTokenizationContract.View> presenter) {
    // Rejects a null presenter with NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideWaitingTokenizationPresenter(presenter));
  }
}
