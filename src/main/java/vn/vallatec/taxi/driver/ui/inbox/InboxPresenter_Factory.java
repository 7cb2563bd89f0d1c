/*
 * Creates inbox presenters for injection. It stores one provider each for the data manager, the
 * scheduler provider and the composite disposable, and get() reads all three and builds a new
 * presenter through newInstance. create only wraps the providers, and newInstance builds a
 * presenter from ready values without any provider.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InboxPresenter_Factory<V extends InboxContract.View> implements Factory<InboxPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InboxPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InboxPresenter<V> get() {
    // Each call reads every provider once and returns a new presenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends InboxContract.View> InboxPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InboxPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends InboxContract.View> InboxPresenter<V> newInstance(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Calls the presenter's injected constructor in the same argument order; the type V is fixed
    // by the caller and erased at runtime.
    return new InboxPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
