/*
 * Builds tokenization presenters from three providers for the data manager, the schedulers and the
 * disposable container. Each get call fetches one value from every provider and passes the three
 * to newInstance, which calls the presenter's constructor. create is the static way to build the
 * factory, and newInstance can be used directly when the values are already at hand. The view type
 * V is only carried through to the presenter, so one factory shape serves any view type.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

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
public final class WaitingTokenizationPresenter_Factory<V extends WaitingTokenizationContract.View> implements Factory<WaitingTokenizationPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WaitingTokenizationPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WaitingTokenizationPresenter<V> get() {
    // Values are fetched on every call, so whether presenters share a data manager or disposable
    // container depends on those providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WaitingTokenizationContract.View> WaitingTokenizationPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WaitingTokenizationPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WaitingTokenizationContract.View> WaitingTokenizationPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WaitingTokenizationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
