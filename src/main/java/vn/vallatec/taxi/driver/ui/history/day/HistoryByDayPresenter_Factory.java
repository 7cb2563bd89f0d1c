/*
 * Dagger factory for the presenter. get() pulls a DataManager, SchedulerProvider and
 * CompositeDisposable from its providers and passes them to newInstance, which calls the
 * presenter's constructor. Each get() call builds a new presenter, so any sharing depends on how
 * the component scopes this binding. The type parameter V is only carried through to the
 * presenter.
 */
package vn.vallatec.taxi.driver.ui.history.day;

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
public final class HistoryByDayPresenter_Factory<V extends HistoryByDayContract.View> implements Factory<HistoryByDayPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HistoryByDayPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryByDayPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point for component wiring; V is chosen by the caller's binding.
  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryByDayPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from supplied dependencies, without going through providers.
  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByDayPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
