/*
 * Builds withdrawal presenters from providers of the data manager, scheduler provider and
 * composite disposable. get() fetches a value from each provider and builds a new presenter on
 * every call. The static create and newInstance helpers build the factory or a presenter directly.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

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
public final class WithdrawRevenuePresenter_Factory<V extends WithdrawRevenueContract.View> implements Factory<WithdrawRevenuePresenter<V>> {
  /**
   * Each provider is read only inside get, not in the constructor.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WithdrawRevenuePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WithdrawRevenuePresenter<V> get() {
    // Returns a new presenter on every call; the factory itself keeps no instance.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * V is chosen by the caller, so one factory type can serve any view that implements the
   * contract.
   */
  public static <V extends WithdrawRevenueContract.View> WithdrawRevenuePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WithdrawRevenuePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from values already fetched, passing them straight to the constructor.
   */
  public static <V extends WithdrawRevenueContract.View> WithdrawRevenuePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WithdrawRevenuePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
