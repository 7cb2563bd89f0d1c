/*
 * Dagger factory that builds RechargeDepositPresenter instances from three providers. get pulls a
 * value from each provider on every call and passes them to newInstance in constructor order: data
 * manager, scheduler provider, composite disposable. create and newInstance are static entry
 * points, so generated components can build either the factory or a presenter directly.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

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
public final class RechargeDepositPresenter_Factory<V extends RechargeDepositContract.View> implements Factory<RechargeDepositPresenter<V>> {
  // Providers are stored unresolved; nothing is fetched from them until get is called.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RechargeDepositPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RechargeDepositPresenter<V> get() {
    // Each call yields a new presenter; whether its dependencies are shared depends on how the
    // providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RechargeDepositContract.View> RechargeDepositPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RechargeDepositPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RechargeDepositContract.View> RechargeDepositPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // V is chosen by the caller and only fixes the view type that the presenter accepts in
    // onAttach.
    return new RechargeDepositPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
