/*
 * Dagger-generated factory that builds a SupportPresenter from four providers: a DataManager, a
 * SchedulerProvider, a CompositeDisposable and a Context marked with the ActivityContext
 * qualifier. The component either calls create() once and then get() for each request, or calls
 * newInstance() directly with values it already holds. Both paths end in the same four-argument
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.support;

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
public final class SupportPresenter_Factory<V extends SupportContract.View> implements Factory<SupportPresenter<V>> {
  // Providers are kept rather than their values, so each get() resolves its dependencies again at
  // the time of the call.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public SupportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider, Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportPresenter<V> get() {
    // Each call asks every provider again and constructs a new presenter. Whether one instance is
    // shared depends on how the component wraps this factory, not on this code.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends SupportContract.View> SupportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new SupportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  // Arguments go in the constructor's order. The last one is the Context parameter that the
  // qualifier metadata on the class refers to.
  public static <V extends SupportContract.View> SupportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context _applicationContext) {
    return new SupportPresenter<V>(dataManager, schedulerProvider, compositeDisposable, _applicationContext);
  }
}
