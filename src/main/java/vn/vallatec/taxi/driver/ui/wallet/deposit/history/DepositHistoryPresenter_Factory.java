/*
 * Builds DepositHistoryPresenter instances for Dagger from three providers: the data manager, the
 * scheduler provider and the composite disposable. create wraps the providers once, and get
 * resolves each provider and passes the three values to newInstance, which calls the presenter's
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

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
public final class DepositHistoryPresenter_Factory<V extends DepositHistoryContract.View> implements Factory<DepositHistoryPresenter<V>> {
  // Each provider is read on every get call rather than when the factory is built, so values are
  // resolved lazily.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DepositHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DepositHistoryPresenter<V> get() {
    // Providers are queried in constructor argument order; whether each call returns a fresh or a
    // shared object depends on how the providers are bound.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DepositHistoryContract.View> DepositHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DepositHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DepositHistoryContract.View> DepositHistoryPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    // Calls the constructor directly, so callers that already hold the three dependencies can
    // build a presenter without providers.
    return new DepositHistoryPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
