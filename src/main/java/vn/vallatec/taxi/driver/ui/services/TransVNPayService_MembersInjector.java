/*
 * Writes the DataManager from its provider into the injected field of TransVNPayService when
 * Dagger injects that service.
 */
package vn.vallatec.taxi.driver.ui.services;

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
public final class TransVNPayService_MembersInjector implements MembersInjector<TransVNPayService> {
  // Asked once per injectMembers call, so each injection receives whatever this provider supplies
  // at that moment.
  private final Provider<DataManager> dataManagerProvider;

  public TransVNPayService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TransVNPayService> create(Provider<DataManager> dataManagerProvider) {
    return new TransVNPayService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TransVNPayService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static, so a component can assign the field directly without creating an injector instance.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.TransVNPayService.dataManager")
  public static void injectDataManager(TransVNPayService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
