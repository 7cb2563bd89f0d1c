/*
 * Dagger-generated factory that builds SearchAddressPresenter from three providers. The
 * constructor and create only store the providers. Each call to get() asks every provider for a
 * value and passes the three to newInstance, so whether two presenters share a data manager,
 * scheduler provider or disposable container depends on how those providers are bound, not on this
 * class.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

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
public final class SearchAddressPresenter_Factory<V extends SearchAddressContract.View> implements Factory<SearchAddressPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SearchAddressPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SearchAddressPresenter<V> get() {
    // Arguments go in the presenter constructor's order: data manager, schedulers, then
    // disposables.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SearchAddressContract.View> SearchAddressPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SearchAddressPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from ready values without touching the providers; get() also goes
  // through here.
  public static <V extends SearchAddressContract.View> SearchAddressPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SearchAddressPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
