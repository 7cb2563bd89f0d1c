/*
 * Dagger-generated factory for SupportDetailPresenter, built from providers of the DataManager,
 * SchedulerProvider and CompositeDisposable that its @Inject constructor takes. Unlike the
 * SupportPresenter factory, it needs no Context and records no qualifier. The view type V is only
 * a type parameter and never appears among the constructor arguments.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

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
public final class SupportDetailPresenter_Factory<V extends SupportDetailContract.View> implements Factory<SupportDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SupportDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SupportDetailPresenter<V> get() {
    // Builds a new presenter on each call from whatever the three providers return at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SupportDetailContract.View> SupportDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SupportDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Lets the component build the presenter from values it already has, without going through the
  // providers. Argument order follows the constructor.
  public static <V extends SupportDetailContract.View> SupportDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SupportDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
