/*
 * Fills ConfirmDialog's injected dataManager field: each injectMembers call asks the provider for
 * a DataManager and writes it straight into the public field.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmDialog_MembersInjector implements MembersInjector<ConfirmDialog> {
  // A value is asked for on each injection, so whether dialogs share one DataManager depends on
  // how the provider is bound.
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmDialog> create(Provider<DataManager> dataManagerProvider) {
    return new ConfirmDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Injects the dataManager field.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog.dataManager")
  public static void injectDataManager(ConfirmDialog instance, DataManager dataManager) {
    // Static, so a DataManager can be assigned without going through a provider.
    instance.dataManager = dataManager;
  }
}
