/*
 * Binds the revenue history screen's contract presenter for Dagger by routing a concrete
 * RevenueHistoryPresenter through ActivityModule.provideRevenueHistoryPresenter. The module and
 * the presenter provider are fixed at construction. get() reads the provider, calls the module
 * method and checks that the result is not null, in that order.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderRevenueHistoryPresenterFactory implements Factory<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>> {
  private final ActivityModule module;

  // Queried on every get(). This class never stores what it returns, so whether presenters are
  // reused depends entirely on this provider.
  private final Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider;

  public ActivityModule_ProviderRevenueHistoryPresenterFactory(ActivityModule module,
      Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider) {
    // Neither argument is checked here, so a null module or provider only fails once get() runs.
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueHistoryContract.Presenter<RevenueHistoryContract.View> get() {
    return providerRevenueHistoryPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderRevenueHistoryPresenterFactory create(ActivityModule module,
      Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider) {
    return new ActivityModule_ProviderRevenueHistoryPresenterFactory(module, presenterProvider);
  }

  // Static, so callers holding an ActivityModule and a presenter can get the contract presenter
  // without a factory instance.
  public static RevenueHistoryContract.Presenter<RevenueHistoryContract.View> providerRevenueHistoryPresenter(
      ActivityModule instance,
      RevenueHistoryPresenter<RevenueHistoryContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRevenueHistoryPresenter(presenter));
  }
}
