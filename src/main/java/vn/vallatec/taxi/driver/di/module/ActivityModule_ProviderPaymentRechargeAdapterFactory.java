/*
 * Supplies the deposit-recharge list adapter by calling
 * ActivityModule.providePaymentRechargeAdapter, which takes no arguments, and null-checking what
 * it returns. The module passed to the constructor is the only state.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.PaymentRechargeAdapter;

/**
 * No scope is recorded, so this binding is unscoped and each get() call asks the module for an
 * adapter again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderPaymentRechargeAdapterFactory implements Factory<PaymentRechargeAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderPaymentRechargeAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PaymentRechargeAdapter get() {
    return providerPaymentRechargeAdapter(module);
  }

  public static ActivityModule_ProviderPaymentRechargeAdapterFactory create(
      ActivityModule module) {
    return new ActivityModule_ProviderPaymentRechargeAdapterFactory(module);
  }

  public static PaymentRechargeAdapter providerPaymentRechargeAdapter(ActivityModule instance) {
    // Fails with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentRechargeAdapter());
  }
}
