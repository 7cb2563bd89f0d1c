/*
 * Provides the revenue wallet screen's presenter as RevenueWalletContract.Presenter. A call to
 * get() obtains a RevenueWalletPresenter from presenterProvider and passes it to
 * ActivityModule.provideRevenueWalletPresenter. It returns that result only after a null check, so
 * injection sites receive the contract interface rather than the concrete class.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderRevenueWalletPresenterFactory implements Factory<RevenueWalletContract.Presenter<RevenueWalletContract.View>> {
  // Module whose provideRevenueWalletPresenter method turns the concrete presenter into the
  // contract type. Every get() call on this factory shares it.
  private final ActivityModule module;

  private final Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider;

  public ActivityModule_ProviderRevenueWalletPresenterFactory(ActivityModule module,
      Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueWalletContract.Presenter<RevenueWalletContract.View> get() {
    return providerRevenueWalletPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderRevenueWalletPresenterFactory create(ActivityModule module,
      Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider) {
    // Equivalent to the public constructor; both only store the two references.
    return new ActivityModule_ProviderRevenueWalletPresenterFactory(module, presenterProvider);
  }

  public static RevenueWalletContract.Presenter<RevenueWalletContract.View> providerRevenueWalletPresenter(
      ActivityModule instance,
      RevenueWalletPresenter<RevenueWalletContract.View> presenter) {
    // A null from the module method becomes a NullPointerException here instead of an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideRevenueWalletPresenter(presenter));
  }
}
