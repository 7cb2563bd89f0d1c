/*
 * Builds the deposit-history-detail presenter binding in two steps: get() first pulls a concrete
 * DepositHistoryDetailPresenter from presenterProvider, then passes it to
 * ActivityModule.provideDepositHistoryDetailPresenter, which returns it typed as the contract's
 * Presenter interface. The static method performs only the second step, so a caller that already
 * holds a presenter needs no factory instance.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailPresenter;

/**
 * The binding is recorded as ActivityScope, yet get() itself never caches, so each call asks
 * presenterProvider and the module again; reuse of one presenter per scope has to come from the
 * caller of get().
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderDepositHistoryDetailPresenterFactory implements Factory<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> {
  private final ActivityModule module;

  /**
   * Held as a Provider and resolved inside get(), so the concrete presenter is built only when the
   * contract binding is requested.
   */
  private final Provider<DepositHistoryDetailPresenter<DepositHistoryDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderDepositHistoryDetailPresenterFactory(ActivityModule module,
      Provider<DepositHistoryDetailPresenter<DepositHistoryDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> get() {
    return providerDepositHistoryDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderDepositHistoryDetailPresenterFactory create(
      ActivityModule module, Provider<DepositHistoryDetailPresenter<DepositHistoryDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderDepositHistoryDetailPresenterFactory(module, presenterProvider);
  }

  public static DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> providerDepositHistoryDetailPresenter(
      ActivityModule instance, DepositHistoryDetailPresenter<DepositHistoryDetailContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideDepositHistoryDetailPresenter(presenter));
  }
}
