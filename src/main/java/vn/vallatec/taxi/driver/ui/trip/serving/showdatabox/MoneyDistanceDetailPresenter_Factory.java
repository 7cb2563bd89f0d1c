/*
 * Dagger-generated factory for MoneyDistanceDetailPresenter, built like
 * SearchAddressPresenter_Factory. The constructor and create only store the data manager,
 * scheduler and disposable providers. get() draws one value from each provider on every call and
 * passes them to newInstance.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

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
public final class MoneyDistanceDetailPresenter_Factory<V extends MoneyDistanceDetailContract.View> implements Factory<MoneyDistanceDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MoneyDistanceDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MoneyDistanceDetailPresenter<V> get() {
    // Constructs a new presenter on every call; any reuse within an activity comes from the scoped
    // binding that wraps this factory, not from this class.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends MoneyDistanceDetailContract.View> MoneyDistanceDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MoneyDistanceDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends MoneyDistanceDetailContract.View> MoneyDistanceDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Builds directly from the given values without the providers; get() also takes this path.
    return new MoneyDistanceDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
