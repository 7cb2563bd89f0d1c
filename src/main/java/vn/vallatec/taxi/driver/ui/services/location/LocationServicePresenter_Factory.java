/*
 * Builds LocationServicePresenter instances for Dagger. Each get() pulls one value from each of
 * the three providers and passes them to the presenter's constructor. create wraps the providers
 * in a new factory, and newInstance builds a presenter from dependencies that are already
 * resolved. No instance is cached here, so any sharing of a presenter depends on how the caller
 * scopes this factory.
 */
package vn.vallatec.taxi.driver.ui.services.location;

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
public final class LocationServicePresenter_Factory<V extends LocationServiceContract.View> implements Factory<LocationServicePresenter<V>> {
  // The providers are stored unresolved and are queried only when get() runs.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LocationServicePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LocationServicePresenter<V> get() {
    // The providers must be passed in the constructor's parameter order: data manager, scheduler
    // provider, composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // V is a type parameter only, so one factory can serve any View subtype without runtime checks.
  public static <V extends LocationServiceContract.View> LocationServicePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LocationServicePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Lets a component build the presenter directly when it already holds the three dependencies,
  // skipping the providers.
  public static <V extends LocationServiceContract.View> LocationServicePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new LocationServicePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
