/*
 * Builds ProfilePresenter instances for Dagger. The factory holds four providers. Each get() call
 * pulls a value from every provider and passes them, in constructor order, to newInstance. The
 * static create method wraps a set of providers in a new factory. newInstance builds a presenter
 * straight from dependencies that are already resolved. The QualifierMetadata records that the
 * Context dependency carries the ActivityContext qualifier.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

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
public final class ProfilePresenter_Factory<V extends ProfileContract.View> implements Factory<ProfilePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public ProfilePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePresenter<V> get() {
    // Each call builds a new presenter. Whether the dependencies are shared between presenters
    // depends on how the providers passed in are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends ProfileContract.View> ProfilePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new ProfilePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  public static <V extends ProfileContract.View> ProfilePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context context) {
    return new ProfilePresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
