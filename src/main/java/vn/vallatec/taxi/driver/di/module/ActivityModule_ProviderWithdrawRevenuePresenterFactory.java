/*
 * Produces the withdraw-revenue screen's presenter for injection: presenterProvider supplies a
 * concrete WithdrawRevenuePresenter, and ActivityModule.provideWithdrawRevenuePresenter returns it
 * typed as WithdrawRevenueContract.Presenter. create() and the public constructor build the same
 * object. The static providerWithdrawRevenuePresenter lets callers run the module method with a
 * presenter they already hold.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings("all")
public final class ActivityModule_ProviderWithdrawRevenuePresenterFactory implements Factory<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>> {
  private final ActivityModule module;

  /**
   * Read lazily: nothing is pulled from it until get(), so the presenter's own dependencies are
   * not resolved when this factory is built.
   */
  private final Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider;

  public ActivityModule_ProviderWithdrawRevenuePresenterFactory(ActivityModule module,
      Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> get() {
    return providerWithdrawRevenuePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderWithdrawRevenuePresenterFactory create(ActivityModule module,
      Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider) {
    return new ActivityModule_ProviderWithdrawRevenuePresenterFactory(module, presenterProvider);
  }

  /**
   * Wraps the module result in checkNotNullFromProvides, which throws NullPointerException if the
   * module returns null.
   */
  public static WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> providerWithdrawRevenuePresenter(
      ActivityModule instance, WithdrawRevenuePresenter<WithdrawRevenueContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideWithdrawRevenuePresenter(presenter));
  }
}
