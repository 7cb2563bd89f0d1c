/*
 * Supplies InTripPresenter instances to Dagger. The four providers are stored at construction, and
 * get pulls one value from each and hands them to newInstance, which calls the injecting
 * constructor. create builds the factory, while newInstance builds a presenter from values already
 * in hand.
 */
package vn.vallatec.taxi.driver.ui.trip;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InTripPresenter_Factory<V extends InTripContract.View> implements Factory<InTripPresenter<V>> {
  // Each provider is asked again on every get call, so whether the presenter receives a new or a
  // shared object depends on that binding's scope.
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InTripPresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InTripPresenter<V> get() {
    // The argument order matches the presenter constructor: activity, data manager, schedulers,
    // disposables.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends InTripContract.View> InTripPresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InTripPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends InTripContract.View> InTripPresenter<V> newInstance(Activity context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new InTripPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
