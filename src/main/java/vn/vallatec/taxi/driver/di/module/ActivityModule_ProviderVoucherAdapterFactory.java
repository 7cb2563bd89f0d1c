/*
 * Returns the VoucherAdapter built by ActivityModule.provideVoucherAdapter. No other input is
 * involved, and the unnamed scope annotation means this class keeps no instance between calls.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.trip.invoice.VoucherAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ActivityModule_ProviderVoucherAdapterFactory implements Factory<VoucherAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderVoucherAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public VoucherAdapter get() {
    // Calls the module on each request, so the module decides whether the adapter is new or
    // shared.
    return providerVoucherAdapter(module);
  }

  public static ActivityModule_ProviderVoucherAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderVoucherAdapterFactory(module);
  }

  public static VoucherAdapter providerVoucherAdapter(ActivityModule instance) {
    // Throws NullPointerException when provideVoucherAdapter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVoucherAdapter());
  }
}
