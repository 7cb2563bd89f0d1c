/*
 * Builds LoginPresenter instances for dependency injection from four providers: data manager,
 * scheduler provider, composite disposable and the activity-qualified context. get() asks every
 * provider for a value on each call, so whether instances are shared depends on how those
 * providers are bound, not on this class. create wraps the providers in a factory, and newInstance
 * calls the constructor directly with ready values.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * The qualifier metadata names ActivityContext, matching the qualifier on the presenter's context
 * parameter; no scope is recorded.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("vn.vallatec.taxi.driver.di.ActivityContext")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginPresenter_Factory<V extends LoginContract.View> implements Factory<LoginPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    // Argument order must match the presenter constructor: data manager, schedulers, disposable,
    // context.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends LoginContract.View> LoginPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new LoginPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  // Skips the providers, for callers that already hold every dependency.
  public static <V extends LoginContract.View> LoginPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context context) {
    return new LoginPresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
