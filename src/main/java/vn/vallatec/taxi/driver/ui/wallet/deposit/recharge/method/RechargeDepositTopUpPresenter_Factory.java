/*
 * Builds RevenueDepositTopUp presenters for Dagger by holding three providers from construction.
 * Each get() draws one value from each provider and passes them to newInstance, which calls the
 * presenter constructor. The static create is another way to build the factory, and newInstance
 * lets callers build a presenter from values they already hold.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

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
public final class RechargeDepositTopUpPresenter_Factory<V extends RechargeDepositTopUpContract.View> implements Factory<RechargeDepositTopUpPresenter<V>> {
  /**
   * Source of the data layer handed to each presenter; the two fields below supply the schedulers
   * and the subscription container the same way.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RechargeDepositTopUpPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RechargeDepositTopUpPresenter<V> get() {
    // The providers are asked in the constructor's argument order on every call. Whether a value
    // is new each time or shared depends on each provider's own scope, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RechargeDepositTopUpContract.View> RechargeDepositTopUpPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // V is fixed by the caller's declared type only; generics are erased, so nothing checks it at
    // runtime.
    return new RechargeDepositTopUpPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RechargeDepositTopUpContract.View> RechargeDepositTopUpPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RechargeDepositTopUpPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
