/*
 * Builds DepositHistoryDetailPresenter instances for Dagger from providers of the data manager,
 * scheduler provider and composite disposable. create stores the three providers, and get reads
 * one value from each and hands them to newInstance, which calls the presenter's constructor. The
 * type parameter V plays no part in construction and only carries through to the presenter's type.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DepositHistoryDetailPresenter_Factory<V extends DepositHistoryDetailContract.View> implements Factory<DepositHistoryDetailPresenter<V>> {
  // Held unresolved; get reads it each time a presenter is requested.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DepositHistoryDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DepositHistoryDetailPresenter<V> get() {
    // Arguments follow the constructor's order: data manager, schedulers, then disposables.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point used in place of the constructor; it only wraps the providers and resolves
  // nothing.
  public static <V extends DepositHistoryDetailContract.View> DepositHistoryDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DepositHistoryDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DepositHistoryDetailContract.View> DepositHistoryDetailPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    // Usable directly when the dependencies are already at hand, bypassing the providers.
    return new DepositHistoryDetailPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
