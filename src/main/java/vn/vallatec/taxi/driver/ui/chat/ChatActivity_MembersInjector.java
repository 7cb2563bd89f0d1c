/*
 * Fills a ChatActivity's injected fields from five providers. The cache data model field that
 * lives on the base activity is set through BaseActivity_MembersInjector. The suggestion adapter,
 * chat adapter, presenter and data manager are set by assigning the activity's fields directly.
 * Each call to injectMembers asks every provider for a value again, so whether instances are
 * shared depends on how those providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.chat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider;

  private final Provider<ChatMessageAdapter> chatAdapterProvider;

  private final Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Keeps providers rather than values, so nothing is created until injectMembers runs.
   */
  public ChatActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider,
      Provider<ChatMessageAdapter> chatAdapterProvider,
      Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.suggestAdapterProvider = suggestAdapterProvider;
    this.chatAdapterProvider = chatAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Static creator for the dependency graph; it has the same effect as calling the constructor
   * with the same five providers.
   */
  public static MembersInjector<ChatActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ChatMessageSuggestionAdapter> suggestAdapterProvider,
      Provider<ChatMessageAdapter> chatAdapterProvider,
      Provider<ChatContract.Presenter<ChatContract.View>> mPresenterProvider,
      Provider<DataManager> dataManagerProvider) {
    return new ChatActivity_MembersInjector(cacheDataModelProvider, suggestAdapterProvider, chatAdapterProvider, mPresenterProvider, dataManagerProvider);
  }

  /**
   * Each static setter writes straight into the activity's field, so these fields must not be
   * private; the annotation records which field each setter targets.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.chat.ChatActivity.chatAdapter")
  public static void injectChatAdapter(ChatActivity instance, ChatMessageAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.chat.ChatActivity.dataManager")
  public static void injectDataManager(ChatActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.chat.ChatActivity.presenter")
  public static void injectMPresenter(ChatActivity instance,
      ChatContract.Presenter<ChatContract.View> presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.chat.ChatActivity.suggestAdapter")
  public static void injectSuggestAdapter(ChatActivity instance,
      ChatMessageSuggestionAdapter suggestAdapter) {
    instance.suggestAdapter = suggestAdapter;
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // The base-class field is filled first, then the chat fields; every provider's get() runs on
    // the calling thread during injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectSuggestAdapter(instance, suggestAdapterProvider.get());
    injectChatAdapter(instance, chatAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }
}
