/*
 * Factory for DriversOperatorAdapter. Each get() fetches the DataManager from its provider and
 * asks the module to build a new adapter with it. No scope is recorded, so every injection of the
 * adapter gets a separate instance, while the DataManager they receive is whatever its own binding
 * yields.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorAdapter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProviderDriversOperatorAdapterFactory implements Factory<DriversOperatorAdapter> {
  private final DialogModule module;

  private final Provider<DataManager> dataManagerProvider;

  public DialogModule_ProviderDriversOperatorAdapterFactory(DialogModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DriversOperatorAdapter get() {
    // The DataManager is looked up first, on every call, and then handed to the module.
    return providerDriversOperatorAdapter(module, dataManagerProvider.get());
  }

  public static DialogModule_ProviderDriversOperatorAdapterFactory create(DialogModule module,
      Provider<DataManager> dataManagerProvider) {
    return new DialogModule_ProviderDriversOperatorAdapterFactory(module, dataManagerProvider);
  }

  public static DriversOperatorAdapter providerDriversOperatorAdapter(DialogModule instance,
      DataManager dataManager) {
    // The module constructs the adapter itself, so this check cannot fail with the current module
    // body.
    return Preconditions.checkNotNullFromProvides(instance.provideDriversOperatorAdapter(dataManager));
  }
}
