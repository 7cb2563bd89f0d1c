/*
 * Supplies the support report screen's presenter as ReportContract.Presenter. get() fetches a
 * concrete ReportPresenter from presenterProvider, passes it through
 * ActivityModule.provideReportPresenter and returns the value after a null check. The module and
 * provider are fixed at construction.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.report.ReportContract;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter;

/**
 * The scope is recorded for the component only. This factory reruns the module method on each
 * get().
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderReportPresenterFactory implements Factory<ReportContract.Presenter<ReportContract.View>> {
  private final ActivityModule module;

  private final Provider<ReportPresenter<ReportContract.View>> presenterProvider;

  public ActivityModule_ProviderReportPresenterFactory(ActivityModule module,
      Provider<ReportPresenter<ReportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportContract.Presenter<ReportContract.View> get() {
    return providerReportPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderReportPresenterFactory create(ActivityModule module,
      Provider<ReportPresenter<ReportContract.View>> presenterProvider) {
    return new ActivityModule_ProviderReportPresenterFactory(module, presenterProvider);
  }

  public static ReportContract.Presenter<ReportContract.View> providerReportPresenter(
      ActivityModule instance, ReportPresenter<ReportContract.View> presenter) {
    // A null from provideReportPresenter becomes a NullPointerException here rather than a failure
    // later in the screen.
    return Preconditions.checkNotNullFromProvides(instance.provideReportPresenter(presenter));
  }
}
