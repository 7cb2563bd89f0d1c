/*
 * Builds HistoryByDayPresenter instances for dependency injection. Each get call pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from the providers and constructs a
 * new presenter. Whether those dependencies are shared depends on how the providers are scoped.
 * create wraps the providers, while newInstance builds a presenter directly from ready values.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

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

  // Nothing is cached here, so every call returns a new presenter.
  @Override
  public HistoryByDayPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // The caller fixes the type parameter V; the providers do not depend on it.
  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryByDayPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Used by get and usable on its own when the three dependencies are already at hand.
  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByDayPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
