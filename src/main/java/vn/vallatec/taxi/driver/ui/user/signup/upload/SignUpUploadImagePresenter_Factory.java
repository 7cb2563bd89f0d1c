/*
 * Builds SignUpUploadImagePresenter instances for dependency injection from three providers. get()
 * takes the current data manager, scheduler provider and composite disposable and hands them to
 * newInstance, which only calls the constructor. create wraps the providers without building
 * anything. Each get() yields a new presenter, so whether one presenter is shared depends on the
 * scope of whatever provider uses this factory.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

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
public final class SignUpUploadImagePresenter_Factory<V extends SignUpUploadImageContract.View> implements Factory<SignUpUploadImagePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpUploadImagePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpUploadImagePresenter<V> get() {
    // The providers are queried on each call, not when the factory is constructed.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SignUpUploadImageContract.View> SignUpUploadImagePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpUploadImagePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends SignUpUploadImageContract.View> SignUpUploadImagePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SignUpUploadImagePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
