/*
 * Builds upload presenters for Dagger from four providers: the context, the data manager, the
 * scheduler provider and the composite disposable. get pulls one value from each provider and
 * passes them to newInstance, which calls the presenter's injected constructor; create is the
 * static entry used to build the factory itself. The type parameter only carries the view type
 * through to the presenter it returns.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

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
public final class UploadMccInvoicePresenter_Factory<V extends UploadMccInvoiceContract.View> implements Factory<UploadMccInvoicePresenter<V>> {
  // Supplies the context bound under the ActivityContext qualifier named in the metadata above.
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public UploadMccInvoicePresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public UploadMccInvoicePresenter<V> get() {
    // Each call constructs a new presenter from the values the providers return at that moment.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends UploadMccInvoiceContract.View> UploadMccInvoicePresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new UploadMccInvoicePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Argument order must match the presenter constructor: context, data manager, scheduler
  // provider, composite disposable.
  public static <V extends UploadMccInvoiceContract.View> UploadMccInvoicePresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new UploadMccInvoicePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
