/*
 * Builds TripDetailPresenter instances for dependency injection from three providers: the data
 * manager, the scheduler provider and the composite disposable. create wraps the providers in a
 * new factory. get takes a fresh value from each provider on every call and hands them to
 * newInstance, which calls the presenter's injectable constructor. Nothing is cached in this
 * class, so each get builds a new presenter.
 */
package vn.vallatec.taxi.driver.ui.econtract;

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
public final class TripDetailPresenter_Factory<V extends TripDetailContract.View> implements Factory<TripDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripDetailPresenter<V> get() {
    // The providers are queried in constructor-parameter order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripDetailContract.View> TripDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a presenter without a
   * factory or providers.
   */
  public static <V extends TripDetailContract.View> TripDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
