/*
 * Creates StatsDashboardPresenter instances for Dagger. The factory holds three providers. Each
 * get() call pulls one value from every provider and passes them to newInstance, which calls the
 * presenter's constructor. create() is the static entry point that wraps the providers.
 * newInstance() can also be called directly with ready values, which skips the providers. The type
 * parameter V only narrows the presenter's view type and is not checked at runtime.
 */
package vn.vallatec.taxi.driver.ui.stats;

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
public final class StatsDashboardPresenter_Factory<V extends StatsDashboardContract.View> implements Factory<StatsDashboardPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StatsDashboardPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StatsDashboardPresenter<V> get() {
    // The providers are read in this order on every call. Whether the new presenter shares its
    // DataManager or CompositeDisposable with other objects depends on how those providers are
    // scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StatsDashboardContract.View> StatsDashboardPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StatsDashboardPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends StatsDashboardContract.View> StatsDashboardPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StatsDashboardPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
