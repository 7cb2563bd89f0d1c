/*
 * Dagger-generated injector for the single injected field of SendEReceiptDialog. injectMembers
 * takes a DataManager from the provider and assigns it to the dialog's public dataManager field.
 * That field has to stay non-private, because the static helper writes to it directly.
 */
package vn.vallatec.taxi.driver.ui.receipt;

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
public final class SendEReceiptDialog_MembersInjector implements MembersInjector<SendEReceiptDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public SendEReceiptDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SendEReceiptDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new SendEReceiptDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SendEReceiptDialog instance) {
    // Calls get() once per injection, so whether dialogs share a DataManager depends on the
    // provider's scope.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog.dataManager")
  public static void injectDataManager(SendEReceiptDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
