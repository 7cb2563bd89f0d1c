/*
 * Builds trip detail history presenters from three providers: a data manager, a scheduler provider
 * and a composite disposable. get() pulls a value from each provider on every call and constructs
 * a new presenter, so the factory itself keeps no instance. create wraps the providers into a
 * factory, and newInstance builds a presenter straight from values that are already resolved.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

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
public final class TripDetailHistoryPresenter_Factory<V extends TripDetailHistoryContract.View> implements Factory<TripDetailHistoryPresenter<V>> {

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripDetailHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Provider values are passed in the presenter constructor's order: data manager, schedulers,
   * composite disposable.
   */
  @Override
  public TripDetailHistoryPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripDetailHistoryContract.View> TripDetailHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripDetailHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The view type V is fixed only by the caller's type argument; nothing about it is checked at
   * run time.
   */
  public static <V extends TripDetailHistoryContract.View> TripDetailHistoryPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripDetailHistoryPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
