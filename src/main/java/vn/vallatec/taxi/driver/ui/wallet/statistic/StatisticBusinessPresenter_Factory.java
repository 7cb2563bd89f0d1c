/*
 * Dagger factory that builds StatisticBusinessPresenter from three providers: data manager,
 * scheduler provider and composite disposable. get asks each provider for a value on every call
 * and passes them to newInstance, which calls the injected constructor. create only wraps the
 * providers in a new factory.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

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
public final class StatisticBusinessPresenter_Factory<V extends StatisticBusinessContract.View> implements Factory<StatisticBusinessPresenter<V>> {
  /**
   * The providers are stored unresolved and only read inside get, so building the factory creates
   * none of the dependencies.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StatisticBusinessPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatisticBusinessPresenter<V> get() {
    // A new presenter is built on each call. Whether its dependencies are shared between calls
    // depends on how their providers are bound.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatisticBusinessContract.View> StatisticBusinessPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatisticBusinessPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatisticBusinessContract.View> StatisticBusinessPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StatisticBusinessPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
