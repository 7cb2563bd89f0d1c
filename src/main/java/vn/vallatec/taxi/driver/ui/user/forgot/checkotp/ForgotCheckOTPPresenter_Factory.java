/*
 * Builds ForgotCheckOTPPresenter objects for the dependency graph. It keeps one Provider per
 * constructor argument. Each get() pulls a value from every provider and passes them to
 * newInstance. Nothing is cached here, so whether callers share a presenter depends on the
 * providers and on how the factory is scoped.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata("vn.vallatec.taxi.driver.di.ActivityContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotCheckOTPPresenter_Factory<V extends ForgotCheckOTPContract.View> implements Factory<ForgotCheckOTPPresenter<V>> {
  // Supplies the Context that the presenter constructor marks with the ActivityContext qualifier.
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ForgotCheckOTPPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ForgotCheckOTPPresenter<V> get() {
    // Asks every provider on each call, in constructor order, so each presenter sees whatever
    // values the providers return at that moment.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static counterpart of the constructor that lets the type parameter V be inferred at the call
  // site.
  public static <V extends ForgotCheckOTPContract.View> ForgotCheckOTPPresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ForgotCheckOTPPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter straight from ready values with no providers involved; get() goes through
  // this method.
  public static <V extends ForgotCheckOTPContract.View> ForgotCheckOTPPresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    return new ForgotCheckOTPPresenter<V>(context, dataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
