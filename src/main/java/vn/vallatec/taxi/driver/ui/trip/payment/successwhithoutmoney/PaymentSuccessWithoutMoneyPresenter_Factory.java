/*
 * Builds presenters for the payment dialog from three providers. On every call, get pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from the providers and hands them to
 * newInstance, which calls the constructor. Nothing is cached here, so any sharing depends only on
 * what the providers return. create is the static entry point that wraps the providers. The type
 * parameter V only carries the view type through to the presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentSuccessWithoutMoneyPresenter_Factory<V extends PaymentSuccessWithoutMoneyContract.View> implements Factory<PaymentSuccessWithoutMoneyPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentSuccessWithoutMoneyPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentSuccessWithoutMoneyPresenter<V> get() {
    // Each call yields a new presenter; when the provider returns a new CompositeDisposable each
    // time, presenters built here also keep separate subscriptions.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaymentSuccessWithoutMoneyContract.View> PaymentSuccessWithoutMoneyPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentSuccessWithoutMoneyPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends PaymentSuccessWithoutMoneyContract.View> PaymentSuccessWithoutMoneyPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new PaymentSuccessWithoutMoneyPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
