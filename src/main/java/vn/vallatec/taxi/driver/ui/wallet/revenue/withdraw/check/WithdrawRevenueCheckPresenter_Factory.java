/*
 * Dagger Factory that builds WithdrawRevenueCheckPresenter from providers of the data manager, the
 * scheduler provider and the composite disposable. get pulls one value from each provider on every
 * call and hands them to newInstance, so every call constructs a new presenter. create is a static
 * way to build the factory from the same three providers.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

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
public final class WithdrawRevenueCheckPresenter_Factory<V extends WithdrawRevenueCheckContract.View> implements Factory<WithdrawRevenueCheckPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WithdrawRevenueCheckPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WithdrawRevenueCheckPresenter<V> get() {
    // The three values are taken in the constructor's parameter order: data manager, scheduler
    // provider, composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The caller fixes the view type V; the factory only forwards the three providers to its
   * constructor.
   */
  public static <V extends WithdrawRevenueCheckContract.View> WithdrawRevenueCheckPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WithdrawRevenueCheckPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Calls the presenter constructor directly with ready values, so a presenter can be built
   * without any providers.
   */
  public static <V extends WithdrawRevenueCheckContract.View> WithdrawRevenueCheckPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WithdrawRevenueCheckPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
