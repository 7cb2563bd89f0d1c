/*
 * Dagger factory that builds FeedbackPresenter instances from three providers, one for each
 * constructor argument. Dagger calls create once with the providers, then calls get whenever a
 * presenter is needed. newInstance lets callers construct a presenter directly from values they
 * have already resolved.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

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
public final class FeedbackPresenter_Factory<V extends FeedbackContract.View> implements Factory<FeedbackPresenter<V>> {
  // Providers are stored unresolved, and nothing is fetched from them until get runs.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FeedbackPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  // Asks each provider for a value on every call and passes them to newInstance, so each call
  // yields a new presenter. Whether the three dependencies are shared between presenters depends
  // on how those providers are bound.
  @Override
  public FeedbackPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends FeedbackContract.View> FeedbackPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FeedbackPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends FeedbackContract.View> FeedbackPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
