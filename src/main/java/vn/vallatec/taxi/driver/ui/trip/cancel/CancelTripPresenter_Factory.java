/*
 * Builds cancel-trip presenters for Dagger. Each get() takes one data manager, one scheduler
 * provider and one composite disposable from the stored providers and passes them to the presenter
 * constructor through newInstance. create wraps the providers in a factory instance.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings("unchecked")
public final class CancelTripPresenter_Factory<V extends CancelTripContract.View> implements Factory<CancelTripPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CancelTripPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CancelTripPresenter<V> get() {
    // Every call constructs a new presenter; whether the dependencies are shared is up to the
    // providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CancelTripContract.View> CancelTripPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CancelTripPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter from values they already hold, without the providers; V only
   * fixes the presenter's view type.
   */
  public static <V extends CancelTripContract.View> CancelTripPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CancelTripPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
