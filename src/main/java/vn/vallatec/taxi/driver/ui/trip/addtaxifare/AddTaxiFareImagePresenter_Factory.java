/*
 * Builds presenters for the add-taxi-fare-image screen for Dagger. Each instance holds three
 * providers, and each get() call takes one data manager, one scheduler provider and one composite
 * disposable from them. It passes these to the presenter constructor through newInstance. create
 * only wraps the providers in a factory, and newInstance lets callers build a presenter from
 * values they already hold.
 */
package vn.vallatec.taxi.driver.ui.trip.addtaxifare;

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
public final class AddTaxiFareImagePresenter_Factory<V extends AddTaxiFareImageContract.View> implements Factory<AddTaxiFareImagePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddTaxiFareImagePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddTaxiFareImagePresenter<V> get() {
    // Every call constructs a new presenter; whether the three dependencies are shared between
    // calls is decided by the providers, not here.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AddTaxiFareImageContract.View> AddTaxiFareImagePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddTaxiFareImagePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * V only fixes the presenter's view type; no view is supplied at construction time.
   */
  public static <V extends AddTaxiFareImageContract.View> AddTaxiFareImagePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AddTaxiFareImagePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
