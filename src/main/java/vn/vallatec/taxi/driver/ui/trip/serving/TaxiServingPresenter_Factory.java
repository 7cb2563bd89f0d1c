/*
 * Builds TaxiServingPresenter instances for Dagger. get pulls a data manager, a scheduler provider
 * and a composite disposable from their providers and passes them to newInstance, which calls the
 * presenter's injected constructor. The view type V is only carried through the generics. create
 * and newInstance are static, so they can be called without a factory instance.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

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
public final class TaxiServingPresenter_Factory<V extends TaxiServingContract.View> implements Factory<TaxiServingPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TaxiServingPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxiServingPresenter<V> get() {
    // Each call builds a new presenter from the providers' current values; the factory keeps no
    // instance of its own.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TaxiServingContract.View> TaxiServingPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TaxiServingPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Argument order matches the presenter constructor's order.
   */
  public static <V extends TaxiServingContract.View> TaxiServingPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TaxiServingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
