/*
 * Builds sign-up OTP presenters for dependency injection. It holds providers for the data manager,
 * the scheduler provider and the composite disposable. get() takes one value from each provider
 * and hands them to newInstance, which calls the presenter's constructor. The static create builds
 * the factory from the three providers. The type parameter V only carries the presenter's view
 * type through; it adds no checks.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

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
public final class SignUpCheckOTPPresenter_Factory<V extends SignUpCheckOTPContract.View> implements Factory<SignUpCheckOTPPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpCheckOTPPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpCheckOTPPresenter<V> get() {
    // The arguments are fetched from the providers on every call to get().
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SignUpCheckOTPContract.View> SignUpCheckOTPPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpCheckOTPPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SignUpCheckOTPContract.View> SignUpCheckOTPPresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    // Takes ready values rather than providers, so callers can build a presenter without going
    // through the factory.
    return new SignUpCheckOTPPresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
