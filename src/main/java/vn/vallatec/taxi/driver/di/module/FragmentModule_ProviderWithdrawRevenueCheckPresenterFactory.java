/*
 * Provides WithdrawRevenueCheckContract.Presenter by delegating to
 * FragmentModule.provideWithdrawRevenueCheckPresenter with a concrete
 * WithdrawRevenueCheckPresenter. get() resolves the concrete presenter from presenterProvider on
 * every call, passes it to the module, and rejects a null return. No result is stored, so how many
 * instances exist depends on the provider and on anything that wraps this factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckPresenter;

/**
 * The FragmentScope annotation value describes the binding; the factory body does not act on it.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.FragmentScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory implements Factory<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> {
  private final FragmentModule module;

  private final Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider;

  // The fields are final and set only here, so a given factory always uses the same module and
  // provider.
  public FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory(FragmentModule module,
      Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> get() {
    return providerWithdrawRevenueCheckPresenter(module, presenterProvider.get());
  }

  public static FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory create(
      FragmentModule module,
      Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider) {
    return new FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory(module, presenterProvider);
  }

  // This static form is for callers that already hold the presenter; it skips presenterProvider
  // entirely.
  public static WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> providerWithdrawRevenueCheckPresenter(
      FragmentModule instance,
      WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWithdrawRevenueCheckPresenter(presenter));
  }
}
