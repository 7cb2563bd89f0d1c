/*
 * Creates StatsDetailPresenter instances for Dagger. The factory stores three providers, and each
 * get() call pulls one value from every provider and passes them to newInstance, which calls the
 * presenter's constructor. create() is the static entry point that wraps the providers.
 * newInstance() also accepts ready values directly and skips the providers. The type parameter V
 * only narrows the presenter's view type and is not checked at runtime.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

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
public final class StatsDetailPresenter_Factory<V extends StatsDetailContract.View> implements Factory<StatsDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StatsDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatsDetailPresenter<V> get() {
    // The providers are read in this order on every call. Whether presenters share a DataManager
    // or CompositeDisposable therefore depends on how those providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatsDetailContract.View> StatsDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatsDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatsDetailContract.View> StatsDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StatsDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
