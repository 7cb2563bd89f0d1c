/*
 * Builds HomeDepositPresenter instances for Dagger from three providers: data manager, scheduler
 * provider and composite disposable. Each get() pulls fresh values from all three and constructs a
 * new presenter; this class keeps no instance between calls. create wraps the providers, and
 * newInstance constructs directly from ready values. V is fixed by the caller's type argument.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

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
public final class HomeDepositPresenter_Factory<V extends HomeDepositContract.View> implements Factory<HomeDepositPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeDepositPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeDepositPresenter<V> get() {
    // Provider order matches the constructor's parameter order: data manager, schedulers, then
    // disposables.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeDepositContract.View> HomeDepositPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeDepositPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeDepositContract.View> HomeDepositPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Both get() and direct callers end up here, so a change to the constructor's parameters must
    // be mirrored in this method and in get().
    return new HomeDepositPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
