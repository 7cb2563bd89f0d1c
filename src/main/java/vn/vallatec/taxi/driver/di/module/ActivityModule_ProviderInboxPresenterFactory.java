/*
 * Provides InboxContract.Presenter by feeding the InboxPresenter from presenterProvider into
 * ActivityModule.provideInboxPresenter on every get(). The constructor and create() only store
 * both dependencies; no work happens until get() is called.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.inbox.InboxContract;
import vn.vallatec.taxi.driver.ui.inbox.InboxPresenter;

/**
 * The ActivityScope name is recorded for the binding; this class itself returns the module's
 * result without storing it.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderInboxPresenterFactory implements Factory<InboxContract.Presenter<InboxContract.View>> {
  private final ActivityModule module;

  private final Provider<InboxPresenter<InboxContract.View>> presenterProvider;

  public ActivityModule_ProviderInboxPresenterFactory(ActivityModule module,
      Provider<InboxPresenter<InboxContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InboxContract.Presenter<InboxContract.View> get() {
    // The provider is asked first because the module method needs the concrete presenter as its
    // argument.
    return providerInboxPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderInboxPresenterFactory create(ActivityModule module,
      Provider<InboxPresenter<InboxContract.View>> presenterProvider) {
    return new ActivityModule_ProviderInboxPresenterFactory(module, presenterProvider);
  }

  public static InboxContract.Presenter<InboxContract.View> providerInboxPresenter(ActivityModule instance,
      InboxPresenter<InboxContract.View> presenter) {
    // A null from the module raises NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxPresenter(presenter));
  }
}
