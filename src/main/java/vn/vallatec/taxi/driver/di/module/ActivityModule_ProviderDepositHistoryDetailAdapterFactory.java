/*
 * Supplies a DepositHistoryDetailAdapter by asking
 * ActivityModule.provideDepositHistoryDetailAdapter each time get() runs; create() and the
 * constructor only capture the module.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailAdapter;

/**
 * No scope is recorded here and the factory keeps no instance, so repeated get() calls each reach
 * the module.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderDepositHistoryDetailAdapterFactory implements Factory<DepositHistoryDetailAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderDepositHistoryDetailAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DepositHistoryDetailAdapter get() {
    return providerDepositHistoryDetailAdapter(module);
  }

  public static ActivityModule_ProviderDepositHistoryDetailAdapterFactory create(
      ActivityModule module) {
    return new ActivityModule_ProviderDepositHistoryDetailAdapterFactory(module);
  }

  public static DepositHistoryDetailAdapter providerDepositHistoryDetailAdapter(
      ActivityModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException
    // instead of handing null to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDepositHistoryDetailAdapter());
  }
}
