/*
 * Builds weekly history presenters for dependency injection. The factory holds one provider per
 * constructor argument, and every get() pulls a value from each provider and builds a new
 * presenter through newInstance. create wraps providers without reading them. newInstance calls
 * the presenter's constructor directly with ready values, so a presenter can be made with or
 * without providers.
 */
package vn.vallatec.taxi.driver.ui.history.week;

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
public final class HistoryByWeekPresenter_Factory<V extends HistoryByWeekContract.View> implements Factory<HistoryByWeekPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HistoryByWeekPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryByWeekPresenter<V> get() {
    // Arguments follow the constructor's order of data manager, scheduler provider and composite
    // disposable; a new presenter is returned on every call.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HistoryByWeekContract.View> HistoryByWeekPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The type parameter V is chosen by the caller and is erased at runtime, so it is not checked
    // here.
    return new HistoryByWeekPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HistoryByWeekContract.View> HistoryByWeekPresenter<V> newInstance(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByWeekPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
