/*
 * Provides the adapter for a revenue history entry's detail list by calling
 * ActivityModule.provideRevenueHistoryDetailAdapter, which takes no arguments, and null-checking
 * the result. The module is the only state, set once in the constructor.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailAdapter;

/**
 * This is an unscoped binding. The factory keeps no adapter, so each get() runs the module method
 * again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderRevenueHistoryDetailAdapterFactory implements Factory<RevenueHistoryDetailAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderRevenueHistoryDetailAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RevenueHistoryDetailAdapter get() {
    return providerRevenueHistoryDetailAdapter(module);
  }

  public static ActivityModule_ProviderRevenueHistoryDetailAdapterFactory create(
      ActivityModule module) {
    return new ActivityModule_ProviderRevenueHistoryDetailAdapterFactory(module);
  }

  public static RevenueHistoryDetailAdapter providerRevenueHistoryDetailAdapter(
      ActivityModule instance) {
    // Throws NullPointerException if the module returns null, so a null adapter never reaches the
    // detail list.
    return Preconditions.checkNotNullFromProvides(instance.provideRevenueHistoryDetailAdapter());
  }
}
