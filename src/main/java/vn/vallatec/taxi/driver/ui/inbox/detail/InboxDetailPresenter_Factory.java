/*
 * Dagger-generated factory for InboxDetailPresenter. get takes a data manager, a scheduler
 * provider and a composite disposable from the three providers and passes them to the presenter's
 * injected constructor. The factory is generic over the view type, so one factory serves any View
 * subtype the presenter is bound for.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxDetailPresenter_Factory<V extends InboxDetailContract.View> implements Factory<InboxDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InboxDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InboxDetailPresenter<V> get() {
    // Every call builds a new presenter from whatever the providers return at that moment; this
    // class does no caching of its own.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point used by generated components; the type parameter is inferred from the call
  // site.
  public static <V extends InboxDetailContract.View> InboxDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InboxDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter from ready dependencies without going through providers.
  public static <V extends InboxDetailContract.View> InboxDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new InboxDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
