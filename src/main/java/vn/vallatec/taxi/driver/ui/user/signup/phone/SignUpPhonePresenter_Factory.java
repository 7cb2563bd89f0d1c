/*
 * Dagger factory that builds SignUpPhonePresenter from four providers: the activity, DataManager,
 * SchedulerProvider and CompositeDisposable. The instance constructor and create keep the
 * providers, and each get() call asks every provider for a value and passes them to newInstance,
 * which calls the presenter constructor. Any reuse or scoping of the presenter is therefore
 * decided by whoever holds this factory, not by the factory itself.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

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
public final class SignUpPhonePresenter_Factory<V extends SignUpPhoneContract.View> implements Factory<SignUpPhonePresenter<V>> {
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpPhonePresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  // Builds a new presenter on each call, pulling a value from each provider in constructor order.
  @Override
  public SignUpPhonePresenter<V> get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SignUpPhoneContract.View> SignUpPhonePresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpPhonePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from ready dependencies without going through providers.
  public static <V extends SignUpPhoneContract.View> SignUpPhonePresenter<V> newInstance(
      Activity context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SignUpPhonePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
