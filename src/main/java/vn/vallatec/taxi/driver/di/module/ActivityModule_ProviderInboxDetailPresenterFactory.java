/*
 * Binds InboxDetailContract.Presenter: get() obtains an InboxDetailPresenter from
 * presenterProvider, then ActivityModule.provideInboxDetailPresenter turns it into the
 * contract-typed value, which is null-checked and returned. The static
 * providerInboxDetailPresenter runs only the module step, for callers already holding the concrete
 * presenter.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailContract;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailPresenter;

/**
 * ActivityScope is metadata only; the factory stores nothing between calls, so each get() repeats
 * the provider lookup and the module call.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderInboxDetailPresenterFactory implements Factory<InboxDetailContract.Presenter<InboxDetailContract.View>> {
  private final ActivityModule module;

  /**
   * Resolved lazily, inside get().
   */
  private final Provider<InboxDetailPresenter<InboxDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderInboxDetailPresenterFactory(ActivityModule module,
      Provider<InboxDetailPresenter<InboxDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InboxDetailContract.Presenter<InboxDetailContract.View> get() {
    return providerInboxDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderInboxDetailPresenterFactory create(ActivityModule module,
      Provider<InboxDetailPresenter<InboxDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderInboxDetailPresenterFactory(module, presenterProvider);
  }

  public static InboxDetailContract.Presenter<InboxDetailContract.View> providerInboxDetailPresenter(ActivityModule instance,
      InboxDetailPresenter<InboxDetailContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException rather than return null.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxDetailPresenter(presenter));
  }
}
