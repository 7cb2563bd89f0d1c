/*
 * Dagger factory for ReportPresenter that holds one provider for each constructor argument. create
 * wraps the providers once, get builds a presenter from them on demand, and newInstance is the
 * plain constructor call that get delegates to.
 */
package vn.vallatec.taxi.driver.ui.support.report;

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
public final class ReportPresenter_Factory<V extends ReportContract.View> implements Factory<ReportPresenter<V>> {
  // Kept as providers so their values are resolved only when get is called, not when the factory
  // is built.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  // Constructs a new ReportPresenter on every call from whatever the three providers return at
  // that moment.
  @Override
  public ReportPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReportContract.View> ReportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ReportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // The type parameter V is only passed through to the presenter; nothing here checks or uses the
  // view type.
  public static <V extends ReportContract.View> ReportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ReportPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
