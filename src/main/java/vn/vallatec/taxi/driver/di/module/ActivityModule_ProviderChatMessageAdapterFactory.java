/*
 * Supplies a ChatMessageAdapter built from a CacheDataModel. get() resolves the CacheDataModel
 * through the injected provider and passes it to ActivityModule.provideChatMessageAdapter. No
 * scope is recorded and nothing is cached, so each request repeats both calls.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderChatMessageAdapterFactory implements Factory<ChatMessageAdapter> {
  private final ActivityModule module;

  // The adapter's only dependency from the graph. Whether each call gets a shared or a new
  // CacheDataModel depends on how that provider is bound, not on this class.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ActivityModule_ProviderChatMessageAdapterFactory(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ChatMessageAdapter get() {
    return providerChatMessageAdapter(module, cacheDataModelProvider.get());
  }

  public static ActivityModule_ProviderChatMessageAdapterFactory create(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ActivityModule_ProviderChatMessageAdapterFactory(module, cacheDataModelProvider);
  }

  public static ChatMessageAdapter providerChatMessageAdapter(ActivityModule instance,
      CacheDataModel cacheDataModel) {
    // A null adapter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideChatMessageAdapter(cacheDataModel));
  }
}
