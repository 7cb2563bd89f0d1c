/*
 * Supplies the stats detail screen's presenter as StatsDetailContract.Presenter. get() fetches a
 * StatsDetailPresenter, hands it to ActivityModule.provideStatsDetailPresenter and rejects a null
 * return value. Injection sites therefore depend on the contract interface rather than the
 * concrete class.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailContract;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter;

/**
 * The ActivityScope name is metadata only; the factory creates no cache.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderStatsDetailPresenterFactory implements Factory<StatsDetailContract.Presenter<StatsDetailContract.View>> {
  private final ActivityModule module;

  private final Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderStatsDetailPresenterFactory(ActivityModule module,
      Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatsDetailContract.Presenter<StatsDetailContract.View> get() {
    // The provider is read first. If building the presenter throws, the module method is never
    // called.
    return providerStatsDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderStatsDetailPresenterFactory create(ActivityModule module,
      Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderStatsDetailPresenterFactory(module, presenterProvider);
  }

  // Static entry point that takes the module and a ready presenter, for callers that already hold
  // both.
  public static StatsDetailContract.Presenter<StatsDetailContract.View> providerStatsDetailPresenter(
      ActivityModule instance,
      StatsDetailPresenter<StatsDetailContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatsDetailPresenter(presenter));
  }
}
