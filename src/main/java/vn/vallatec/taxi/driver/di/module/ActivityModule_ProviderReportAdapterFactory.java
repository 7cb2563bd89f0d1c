/*
 * Hands out the support report list adapter by calling ActivityModule.provideReportAdapter, which
 * takes no arguments, and null-checking the result. The module given to the constructor is the
 * only state.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.support.report.ReportAdapter;

/**
 * This is an unscoped binding. Nothing is cached, and each get() call goes through the module
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderReportAdapterFactory implements Factory<ReportAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderReportAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ReportAdapter get() {
    return providerReportAdapter(module);
  }

  public static ActivityModule_ProviderReportAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderReportAdapterFactory(module);
  }

  public static ReportAdapter providerReportAdapter(ActivityModule instance) {
    // Throws NullPointerException if the module returns null, so callers never see a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideReportAdapter());
  }
}
