/*
 * Builds TripsContinuePresenter objects for injection from three providers: data manager,
 * schedulers and composite disposable. The instance method get() asks each provider for a value
 * and constructs a new presenter every time, with no caching of its own. The static create wraps
 * the providers in a factory. The static newInstance takes ready values and calls the constructor
 * directly, which lets callers build a presenter without providers. The type parameter V is only
 * passed through to the presenter's type.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class TripsContinuePresenter_Factory<V extends TripsContinueContract.View> implements Factory<TripsContinuePresenter<V>> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SchedulerProvider> mSchedulerProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  public TripsContinuePresenter_Factory(Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSchedulerProvider = mSchedulerProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
  }

  @Override
  public TripsContinuePresenter<V> get() {
    // The scheduler provider field is named without the Provider suffix, but it is still a
    // Provider whose get() yields the SchedulerProvider.
    return newInstance(mDataManagerProvider.get(), mSchedulerProvider.get(), mCompositeDisposableProvider.get());
  }

  public static <V extends TripsContinueContract.View> TripsContinuePresenter_Factory<V> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SchedulerProvider> mSchedulerProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider) {
    return new TripsContinuePresenter_Factory<V>(mDataManagerProvider, mSchedulerProvider, mCompositeDisposableProvider);
  }

  public static <V extends TripsContinueContract.View> TripsContinuePresenter<V> newInstance(
      DataManager mDataManager, SchedulerProvider mSchedulerProvider,
      CompositeDisposable mCompositeDisposable) {
    // Same argument order as the presenter constructor: data manager, schedulers, then composite
    // disposable.
    return new TripsContinuePresenter<V>(mDataManager, mSchedulerProvider, mCompositeDisposable);
  }
}
