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
public final class ChatHeadService_MembersInjector implements MembersInjector<ChatHeadService> {
  private final Provider<DataManager> dataManagerProvider;

  public ChatHeadService_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChatHeadService> create(Provider<DataManager> dataManagerProvider) {
    return new ChatHeadService_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChatHeadService instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.ChatHeadService.dataManager")
  public static void injectDataManager(ChatHeadService instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
