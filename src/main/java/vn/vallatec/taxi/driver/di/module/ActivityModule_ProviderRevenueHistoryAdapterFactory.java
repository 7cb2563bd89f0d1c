/*
 * Provides the revenue history list adapter by calling ActivityModule.provideRevenueHistoryAdapter
 * with no arguments and null-checking what comes back. The module is the only state, set once in
 * the constructor.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryAdapter;

/**
 * No scope is recorded, so the binding is unscoped and every get() call asks the module for an
 * adapter.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderRevenueHistoryAdapterFactory implements Factory<RevenueHistoryAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderRevenueHistoryAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RevenueHistoryAdapter get() {
    return providerRevenueHistoryAdapter(module);
  }

  public static ActivityModule_ProviderRevenueHistoryAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderRevenueHistoryAdapterFactory(module);
  }

  public static RevenueHistoryAdapter providerRevenueHistoryAdapter(ActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRevenueHistoryAdapter());
  }
}
