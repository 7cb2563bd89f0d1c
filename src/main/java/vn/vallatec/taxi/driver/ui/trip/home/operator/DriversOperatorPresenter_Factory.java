/*
 * Dagger Factory that builds DriversOperatorPresenter from three providers. get() takes one
 * DataManager, one SchedulerProvider and one CompositeDisposable and passes them to newInstance.
 * newInstance calls the @Inject constructor, so every get() returns a new presenter. create is the
 * static form of the constructor, and V only carries the view type through.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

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
public final class DriversOperatorPresenter_Factory<V extends DriversOperatorContract.View> implements Factory<DriversOperatorPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DriversOperatorPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DriversOperatorPresenter<V> get() {
    // The provider order matches the constructor's parameters: data manager, then scheduler
    // provider, then composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DriversOperatorContract.View> DriversOperatorPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DriversOperatorPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DriversOperatorContract.View> DriversOperatorPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Builds a presenter without providers, for callers that already hold the three dependencies.
    return new DriversOperatorPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
