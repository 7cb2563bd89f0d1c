/*
 * Bridges the wallet support screen's presenter into the graph by binding a WalletSupportPresenter
 * to the WalletSupportContract.Presenter interface through
 * ActivityModule.provideWalletSupportPresenter. Construction only stores the module and the
 * provider, so no presenter exists until get() runs. Every call queries presenterProvider again,
 * so reusing one instance depends on what that provider returns.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportContract;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings("all")
public final class ActivityModule_ProviderWalletSupportPresenterFactory implements Factory<WalletSupportContract.Presenter<WalletSupportContract.View>> {
  private final ActivityModule module;

  private final Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider;

  public ActivityModule_ProviderWalletSupportPresenterFactory(ActivityModule module,
      Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Resolves the dependency first and then delegates to the static method, so the null check there
   * covers both this path and direct static calls.
   */
  @Override
  public WalletSupportContract.Presenter<WalletSupportContract.View> get() {
    return providerWalletSupportPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderWalletSupportPresenterFactory create(ActivityModule module,
      Provider<WalletSupportPresenter<WalletSupportContract.View>> presenterProvider) {
    return new ActivityModule_ProviderWalletSupportPresenterFactory(module, presenterProvider);
  }

  /**
   * A null from the module method ends in NullPointerException instead of becoming a null binding.
   */
  public static WalletSupportContract.Presenter<WalletSupportContract.View> providerWalletSupportPresenter(
      ActivityModule instance, WalletSupportPresenter<WalletSupportContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletSupportPresenter(presenter));
  }
}
