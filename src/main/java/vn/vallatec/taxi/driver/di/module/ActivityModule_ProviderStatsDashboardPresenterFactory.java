/*
 * Binds the stats dashboard screen's presenter for Dagger as StatsDashboardContract.Presenter.
 * Each get() pulls a StatsDashboardPresenter from presenterProvider, routes it through
 * ActivityModule.provideStatsDashboardPresenter and null-checks the return. The static create and
 * providerStatsDashboardPresenter methods repeat the same steps without a get() call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.stats.StatsDashboardContract;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderStatsDashboardPresenterFactory implements Factory<StatsDashboardContract.Presenter<StatsDashboardContract.View>> {
  private final ActivityModule module;

  // Consulted on every get(). No presenter is kept in this class, so reuse depends on this
  // provider.
  private final Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider;

  public ActivityModule_ProviderStatsDashboardPresenterFactory(ActivityModule module,
      Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider) {
    // No null checks are made, so a missing module or provider is only noticed when get() runs.
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatsDashboardContract.Presenter<StatsDashboardContract.View> get() {
    return providerStatsDashboardPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderStatsDashboardPresenterFactory create(ActivityModule module,
      Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider) {
    return new ActivityModule_ProviderStatsDashboardPresenterFactory(module, presenterProvider);
  }

  public static StatsDashboardContract.Presenter<StatsDashboardContract.View> providerStatsDashboardPresenter(
      ActivityModule instance,
      StatsDashboardPresenter<StatsDashboardContract.View> presenter) {
    // A null result raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStatsDashboardPresenter(presenter));
  }
}
