/*
 * Dagger-generated factory that builds a TripContinueDetailPresenter from a DataManager, a
 * SchedulerProvider and a CompositeDisposable supplied by providers. get() pulls one value from
 * each provider and passes them to newInstance, which only calls the presenter's injected
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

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
public final class TripContinueDetailPresenter_Factory<V extends TripContinueDetailContract.View> implements Factory<TripContinueDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripContinueDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripContinueDetailPresenter<V> get() {
    // Each call constructs a new presenter; any reuse must come from whatever wraps this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The type parameter V is only carried through to the presenter; it does not change which values
   * are injected.
   */
  public static <V extends TripContinueDetailContract.View> TripContinueDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripContinueDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TripContinueDetailContract.View> TripContinueDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Argument order matches the presenter constructor: data manager, scheduler provider, then
    // disposable container.
    return new TripContinueDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
