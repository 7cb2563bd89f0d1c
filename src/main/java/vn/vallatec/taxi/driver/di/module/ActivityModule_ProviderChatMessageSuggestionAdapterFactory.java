/*
 * Supplies a ChatMessageSuggestionAdapter by resolving a CacheDataModel from the injected provider
 * and passing it to ActivityModule.provideChatMessageSuggestionAdapter. The factory keeps only the
 * module and the provider and calls both on every get().
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageSuggestionAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderChatMessageSuggestionAdapterFactory implements Factory<ChatMessageSuggestionAdapter> {
  private final ActivityModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ActivityModule_ProviderChatMessageSuggestionAdapterFactory(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ChatMessageSuggestionAdapter get() {
    // The CacheDataModel is fetched before the module method runs, because it is that method's
    // argument.
    return providerChatMessageSuggestionAdapter(module, cacheDataModelProvider.get());
  }

  public static ActivityModule_ProviderChatMessageSuggestionAdapterFactory create(
      ActivityModule module, Provider<CacheDataModel> cacheDataModelProvider) {
    return new ActivityModule_ProviderChatMessageSuggestionAdapterFactory(module, cacheDataModelProvider);
  }

  public static ChatMessageSuggestionAdapter providerChatMessageSuggestionAdapter(
      ActivityModule instance, CacheDataModel cacheDataModel) {
    // checkNotNullFromProvides rejects a null return with an exception rather than passing it to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideChatMessageSuggestionAdapter(cacheDataModel));
  }
}
