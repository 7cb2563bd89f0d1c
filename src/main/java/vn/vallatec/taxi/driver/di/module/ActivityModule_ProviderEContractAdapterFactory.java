/*
 * Supplies an EContractAdapter by calling ActivityModule.provideEContractAdapter on each get();
 * the adapter needs no other bindings, so the module is the factory's only state.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.econtract.contract.EContractAdapter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderEContractAdapterFactory implements Factory<EContractAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderEContractAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public EContractAdapter get() {
    return providerEContractAdapter(module);
  }

  public static ActivityModule_ProviderEContractAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderEContractAdapterFactory(module);
  }

  public static EContractAdapter providerEContractAdapter(ActivityModule instance) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException, so
    // injection sites never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideEContractAdapter());
  }
}
