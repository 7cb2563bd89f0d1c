/*
 * Builds revenue detail presenters from three providers: a data manager, a scheduler provider and
 * a composite disposable. Each get call fetches fresh values from all three providers and
 * constructs a new presenter, so this factory itself never hands back the same instance twice.
 * newInstance does the construction alone and can be called with ready values, while create only
 * wraps the providers in a factory.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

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
public final class RevenueHistoryDetailPresenter_Factory<V extends RevenueHistoryDetailContract.View> implements Factory<RevenueHistoryDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  // Stores the providers without calling them; nothing is fetched until get.
  public RevenueHistoryDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RevenueHistoryDetailPresenter<V> get() {
    // Providers are read in the constructor's parameter order: data manager, then schedulers, then
    // the composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RevenueHistoryDetailContract.View> RevenueHistoryDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RevenueHistoryDetailPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RevenueHistoryDetailContract.View> RevenueHistoryDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RevenueHistoryDetailPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
