/*
 * Builds InvoicePresenter instances for Dagger from providers of its three constructor
 * dependencies. get() asks each provider for a value and calls newInstance, so every call creates
 * a new presenter. create and newInstance are static shortcuts that build the factory or a
 * presenter directly.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InvoicePresenter_Factory<V extends InvoiceContract.View> implements Factory<InvoicePresenter<V>> {
  // Providers rather than values are stored, so each get() may receive different DataManager,
  // SchedulerProvider or CompositeDisposable objects, depending on how those are bound.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public InvoicePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public InvoicePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends InvoiceContract.View> InvoicePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new InvoicePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // V only fixes the presenter's view type for the caller. Nothing here depends on it, because the
  // constructor takes no view.
  public static <V extends InvoiceContract.View> InvoicePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new InvoicePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
