/*
 * Writes the DataManager from its provider into the injected field of ChatPopupService when Dagger
 * injects that service.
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
public final class ChatPopupService_MembersInjector implements MembersInjector<ChatPopupService> {
  // Asked once per injectMembers call, so each injection receives whatever this provider supplies
  // at that moment.
  private final Provider<DataManager> dataManagerProvider;

  public ChatPopupService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatPopupService> create(Provider<DataManager> dataManagerProvider) {
    return new ChatPopupService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatPopupService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static, so a component can assign the field directly without creating an injector instance.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.ChatPopupService.dataManager")
  public static void injectDataManager(ChatPopupService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
