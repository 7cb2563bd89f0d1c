/*
 * Dagger factory for the finish presenter. It keeps providers for the data manager, the scheduler
 * provider and the composite disposable, and each get call pulls one value from each and builds a
 * new presenter through newInstance. The static create method builds the factory from its three
 * providers, and newInstance is the single place that calls the presenter's constructor, so a
 * change to that constructor's parameters is met only here and in the field list. Whether
 * presenters are shared depends on how the component scopes this factory, since get itself never
 * caches.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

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
public final class TaxiFinishPresenter_Factory<V extends TaxiFinishContract.View> implements Factory<TaxiFinishPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TaxiFinishPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TaxiFinishPresenter<V> get() {
    // Arguments go in the constructor's order: data manager, scheduler provider, composite
    // disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TaxiFinishContract.View> TaxiFinishPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The view type V is only a compile-time parameter; the same providers serve any V.
    return new TaxiFinishPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TaxiFinishContract.View> TaxiFinishPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Direct construction with no providers involved, so callers that already hold the three
    // values can build a presenter.
    return new TaxiFinishPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
