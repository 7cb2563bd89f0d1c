/*
 * Exposes HistoryByDayPresenter under the HistoryByDayContract.Presenter type: get() resolves the
 * concrete presenter, the module method provideHistoryByDayPresenter receives it, and the
 * null-checked result is returned. The constructor and create() just hold the module and provider,
 * so building the factory has no side effects.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayPresenter;

/**
 * Scope is recorded as ActivityScope; the factory stores no result, so every get() goes through
 * presenterProvider and the module anew.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderHistoryByDayPresenterFactory implements Factory<HistoryByDayContract.Presenter<HistoryByDayContract.View>> {
  private final ActivityModule module;

  private final Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider;

  public ActivityModule_ProviderHistoryByDayPresenterFactory(ActivityModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryByDayContract.Presenter<HistoryByDayContract.View> get() {
    return providerHistoryByDayPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderHistoryByDayPresenterFactory create(ActivityModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    return new ActivityModule_ProviderHistoryByDayPresenterFactory(module, presenterProvider);
  }

  /**
   * Callers that already hold a concrete presenter can use this directly; a null from the module
   * raises NullPointerException.
   */
  public static HistoryByDayContract.Presenter<HistoryByDayContract.View> providerHistoryByDayPresenter(ActivityModule instance,
      HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByDayPresenter(presenter));
  }
}
