/*
 * Builds TripEContractPresenter instances from providers of a DataManager, a SchedulerProvider and
 * a CompositeDisposable. get() asks each provider for a value on every call and passes the values
 * to newInstance. create builds the factory from the providers, and newInstance builds a presenter
 * directly from ready values. The view type V is carried through unchanged, which is why unchecked
 * warnings are suppressed.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings("unchecked")
public final class TripEContractPresenter_Factory<V extends TripEContractContract.View> implements Factory<TripEContractPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Providers are only stored here; nothing is resolved until get() is called.
   */
  public TripEContractPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripEContractPresenter<V> get() {
    // Each call builds a new presenter, so reuse depends on whoever calls get().
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripEContractContract.View> TripEContractPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripEContractPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Performs the same construction as get(), but with values the caller already holds instead of
   * providers.
   */
  public static <V extends TripEContractContract.View> TripEContractPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TripEContractPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
