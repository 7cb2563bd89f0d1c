/*
 * Creates ForgotNewPassPresenter objects from three Providers, one for each constructor argument,
 * taking fresh values on every get(). Unlike the OTP presenter's factory, it needs no Context and
 * carries no qualifier. Sharing between callers depends only on what the providers return and on
 * how the graph scopes this factory.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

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
public final class ForgotNewPassPresenter_Factory<V extends ForgotNewPassContract.View> implements Factory<ForgotNewPassPresenter<V>> {
  // Source of the DataManager whose API service the presenter uses for both update endpoints.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ForgotNewPassPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ForgotNewPassPresenter<V> get() {
    // Each call asks all three providers again, so any reuse of a presenter is decided outside
    // this class.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static counterpart of the constructor, with V inferred by the caller.
  public static <V extends ForgotNewPassContract.View> ForgotNewPassPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ForgotNewPassPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from ready values; get() goes through this method.
  public static <V extends ForgotNewPassContract.View> ForgotNewPassPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new ForgotNewPassPresenter<V>(dataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
