/*
 * Creates CompanyPresenter instances from providers of its four dependencies. get pulls fresh
 * values from every provider and builds a new presenter on each call, so any sharing comes from
 * the providers themselves. create wraps the providers in a factory, while newInstance builds a
 * presenter directly from values already in hand.
 */
package vn.vallatec.taxi.driver.ui.user.company;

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
 * The qualifier ties the Context to the binding marked ActivityContext, matching the presenter
 * constructor's parameter.
 */
@ScopeMetadata
@QualifierMetadata("vn.vallatec.taxi.driver.di.ActivityContext")
@DaggerGenerated
public final class CompanyPresenter_Factory<V extends CompanyContract.View> implements Factory<CompanyPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Must supply the ActivityContext-qualified Context that the presenter constructor asks for.
   */
  private final Provider<Context> contextProvider;

  public CompanyPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends CompanyContract.View> CompanyPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new CompanyPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  /**
   * Builds a presenter from already-resolved values, and get delegates here.
   */
  public static <V extends CompanyContract.View> CompanyPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context context) {
    return new CompanyPresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
