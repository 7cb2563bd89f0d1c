/*
 * Dagger MembersInjector for ConfirmRequestDialog. injectMembers takes one DataManager from the
 * provider and writes it into the dialog's public dataManager field through injectDataManager,
 * which can also be called on its own with any instance. create is a static form of the
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfirmRequestDialog_MembersInjector implements MembersInjector<ConfirmRequestDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmRequestDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmRequestDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmRequestDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmRequestDialog instance) {
    // Calls get() once per injection, so whether dialogs share a DataManager depends on the
    // provider.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog.dataManager")
  public static void injectDataManager(ConfirmRequestDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
