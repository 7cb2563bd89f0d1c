/*
 * Supplies the wallet screen's presenter to the dependency graph: get() pulls a WalletPresenter
 * from presenterProvider and passes it to ActivityModule.provideWalletPresenter, which exposes it
 * as the WalletContract.Presenter interface. The ActivityScope entry records the module method's
 * scope. The factory itself stores no result, so each get() call fetches or builds a presenter
 * again.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.WalletContract;
import vn.vallatec.taxi.driver.ui.wallet.WalletPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings("all")
public final class ActivityModule_ProviderWalletPresenterFactory implements Factory<WalletContract.Presenter<WalletContract.View>> {
  private final ActivityModule module;

  private final Provider<WalletPresenter<WalletContract.View>> presenterProvider;

  public ActivityModule_ProviderWalletPresenterFactory(ActivityModule module,
      Provider<WalletPresenter<WalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WalletContract.Presenter<WalletContract.View> get() {
    return providerWalletPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderWalletPresenterFactory create(ActivityModule module,
      Provider<WalletPresenter<WalletContract.View>> presenterProvider) {
    return new ActivityModule_ProviderWalletPresenterFactory(module, presenterProvider);
  }

  /**
   * Static entry point that needs no factory instance. checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static WalletContract.Presenter<WalletContract.View> providerWalletPresenter(
      ActivityModule instance, WalletPresenter<WalletContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletPresenter(presenter));
  }
}
