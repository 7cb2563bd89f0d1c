/*
 * Supplies the revenue history detail screen's presenter to Dagger, typed as its contract
 * interface. Each get() pulls a concrete RevenueHistoryDetailPresenter from the injected provider,
 * hands it to ActivityModule.provideRevenueHistoryDetailPresenter and rejects a null result. The
 * static create and providerRevenueHistoryDetailPresenter methods expose the same steps without a
 * get() call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter;

/**
 * ActivityScope is recorded here as metadata only. This class keeps no presenter, so every get()
 * goes through the provider and the module again.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderRevenueHistoryDetailPresenterFactory implements Factory<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> {
  private final ActivityModule module;

  private final Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderRevenueHistoryDetailPresenterFactory(ActivityModule module,
      Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> get() {
    // The presenter is obtained before the module method runs, so a failure while building it
    // stops the call before the module is used.
    return providerRevenueHistoryDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderRevenueHistoryDetailPresenterFactory create(
      ActivityModule module,
      Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderRevenueHistoryDetailPresenterFactory(module, presenterProvider);
  }

  public static RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> providerRevenueHistoryDetailPresenter(
      ActivityModule instance,
      RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View> presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRevenueHistoryDetailPresenter(presenter));
  }
}
