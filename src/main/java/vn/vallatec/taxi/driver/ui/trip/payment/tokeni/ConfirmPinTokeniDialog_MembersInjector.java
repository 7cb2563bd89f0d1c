/*
 * Fills the DataManager field of the PIN dialog. On each call, injectMembers asks the provider for
 * a DataManager and assigns it directly to the public field. The dialog then reads that field in
 * onCreateView to get the button colour. The static injectDataManager sets the field from an
 * instance the caller already holds, and create wraps the provider.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
public final class ConfirmPinTokeniDialog_MembersInjector implements MembersInjector<ConfirmPinTokeniDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmPinTokeniDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmPinTokeniDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ConfirmPinTokeniDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmPinTokeniDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog.dataManager")
  public static void injectDataManager(ConfirmPinTokeniDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
