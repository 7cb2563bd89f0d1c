/*
 * Builds ConfirmPassWalletPresenter instances from three providers. get takes one value from each
 * provider and passes them to newInstance, so each call builds a new presenter. create only wraps
 * the providers. V is erased at runtime, so one factory serves any view type that extends
 * ConfirmPassWalletContract.View.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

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
public final class ConfirmPassWalletPresenter_Factory<V extends ConfirmPassWalletContract.View> implements Factory<ConfirmPassWalletPresenter<V>> {
  /**
   * Held as providers rather than values, so each get call reads all three again.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ConfirmPassWalletPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConfirmPassWalletPresenter<V> get() {
    // Values are passed in the constructor's order: data manager, scheduler provider, composite
    // disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ConfirmPassWalletContract.View> ConfirmPassWalletPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ConfirmPassWalletPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so code that already holds the three values can build a presenter without a factory
   * instance.
   */
  public static <V extends ConfirmPassWalletContract.View> ConfirmPassWalletPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ConfirmPassWalletPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
