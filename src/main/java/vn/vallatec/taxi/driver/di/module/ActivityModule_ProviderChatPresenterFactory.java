/*
 * Supplies the Chat presenter binding. get() takes a ChatPresenter from the injected provider and
 * hands it to ActivityModule.provideChatPresenter, which returns it as ChatContract.Presenter. The
 * ActivityScope in @ScopeMetadata is recorded only, and the factory keeps no instance.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.chat.ChatContract;
import vn.vallatec.taxi.driver.ui.chat.ChatPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderChatPresenterFactory implements Factory<ChatContract.Presenter<ChatContract.View>> {
  private final ActivityModule module;

  // Provides the concrete presenter type that the module method requires as its argument.
  private final Provider<ChatPresenter<ChatContract.View>> presenterProvider;

  public ActivityModule_ProviderChatPresenterFactory(ActivityModule module,
      Provider<ChatPresenter<ChatContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatContract.Presenter<ChatContract.View> get() {
    return providerChatPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderChatPresenterFactory create(ActivityModule module,
      Provider<ChatPresenter<ChatContract.View>> presenterProvider) {
    return new ActivityModule_ProviderChatPresenterFactory(module, presenterProvider);
  }

  public static ChatContract.Presenter<ChatContract.View> providerChatPresenter(
      ActivityModule instance, ChatPresenter<ChatContract.View> presenter) {
    // A null presenter from the module throws here instead of reaching the injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideChatPresenter(presenter));
  }
}
