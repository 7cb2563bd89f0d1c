/*
 * Supplies a DepositHistoryAdapter to Dagger by delegating to
 * ActivityModule.provideDepositHistoryAdapter, with no dependencies of its own. get() forwards to
 * the static providerDepositHistoryAdapter, which also lets a caller reach the module method
 * without building this factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryAdapter;

/**
 * Empty scope metadata marks the binding as unscoped, and nothing here caches, so every get()
 * calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderDepositHistoryAdapterFactory implements Factory<DepositHistoryAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderDepositHistoryAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DepositHistoryAdapter get() {
    return providerDepositHistoryAdapter(module);
  }

  public static ActivityModule_ProviderDepositHistoryAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderDepositHistoryAdapterFactory(module);
  }

  public static DepositHistoryAdapter providerDepositHistoryAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDepositHistoryAdapter());
  }
}
