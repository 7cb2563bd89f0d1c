/*
 * Dagger factory that builds PaymentPresenter instances from an Activity, a DataManager, a
 * SchedulerProvider and a CompositeDisposable. get() reads each of the four providers once and
 * passes the values to newInstance, which calls the presenter constructor. create wraps the
 * providers in a new factory.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.app.Activity;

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
public final class PaymentPresenter_Factory<V extends PaymentContract.View> implements Factory<PaymentPresenter<V>> {
  /**
   * Supplies the Activity that becomes the presenter's first constructor argument, named context.
   */
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentPresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentPresenter<V> get() {
    // Returns a new presenter on each call, with the Activity passed first as the constructor
    // expects.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaymentContract.View> PaymentPresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from values already in hand, without going through the providers; the
   * argument order matches the PaymentPresenter constructor.
   */
  public static <V extends PaymentContract.View> PaymentPresenter<V> newInstance(Activity context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new PaymentPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
