/*
 * Builds WalletSupportPresenter instances for injection: get pulls a value from each of three
 * providers and passes them to newInstance, which calls the @Inject constructor. create wraps the
 * providers, and newInstance builds a presenter from values a caller already holds. Each get call
 * constructs a new presenter, so any sharing comes from scoping applied outside this class.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class WalletSupportPresenter_Factory<V extends WalletSupportContract.View> implements Factory<WalletSupportPresenter<V>> {
  /**
   * One provider per constructor parameter, kept for the factory's lifetime and read on every get.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WalletSupportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WalletSupportPresenter<V> get() {
    // The arguments must keep the constructor's order: data manager, scheduler provider, then
    // disposable container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WalletSupportContract.View> WalletSupportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WalletSupportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WalletSupportContract.View> WalletSupportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WalletSupportPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
