/*
 * Builds TaxiAcceptPresenter instances from providers of a DataManager, a SchedulerProvider and a
 * CompositeDisposable. get asks each provider for a value on every call and passes them to
 * newInstance, so the factory itself keeps no presenter. newInstance can also be called directly
 * with values that are already built.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiAcceptPresenter_Factory<V extends TaxiAcceptContract.View> implements Factory<TaxiAcceptPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TaxiAcceptPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxiAcceptPresenter<V> get() {
    // Every call constructs a new presenter; nothing here caches it, so any reuse depends on
    // whatever wraps this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // The caller picks V freely, because none of the providers depend on the view type.
  public static <V extends TaxiAcceptContract.View> TaxiAcceptPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TaxiAcceptPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TaxiAcceptContract.View> TaxiAcceptPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TaxiAcceptPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
