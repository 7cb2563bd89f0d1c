/*
 * Dagger Factory that builds RevenueHistoryPresenter from three providers: the data manager, the
 * scheduler provider and a CompositeDisposable. Each get() draws one value from every provider and
 * constructs a new presenter with them. create wraps the three providers in a factory, and
 * newInstance builds a presenter directly from values already in hand. Whether one presenter is
 * shared across the activity is decided by how the component wraps this factory, not here.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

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
public final class RevenueHistoryPresenter_Factory<V extends RevenueHistoryContract.View> implements Factory<RevenueHistoryPresenter<V>> {
  // The three providers feed the presenter's constructor in order: data manager, scheduler
  // provider, CompositeDisposable.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RevenueHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RevenueHistoryPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point used by the component. The caller fixes the view type V.
  public static <V extends RevenueHistoryContract.View> RevenueHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RevenueHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds the presenter straight from the given dependencies, without going through any provider.
  public static <V extends RevenueHistoryContract.View> RevenueHistoryPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RevenueHistoryPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
