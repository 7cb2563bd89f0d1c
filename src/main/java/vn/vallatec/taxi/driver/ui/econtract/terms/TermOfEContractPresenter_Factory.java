/*
 * Builds TermOfEContractPresenter instances for the dependency graph. create and the constructor
 * only store the three providers, and nothing is resolved until get. Each get call pulls one value
 * from each provider and passes them to the presenter constructor through newInstance. Whether a
 * presenter shares its DataManager, SchedulerProvider or CompositeDisposable with other objects
 * depends on how those providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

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
public final class TermOfEContractPresenter_Factory<V extends TermsOfEContract.View> implements Factory<TermOfEContractPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TermOfEContractPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TermOfEContractPresenter<V> get() {
    // A new presenter is made on every call, because the factory caches nothing. Providers are
    // read in constructor-argument order: data manager, scheduler provider, composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TermsOfEContract.View> TermOfEContractPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TermOfEContractPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Static entry point used by get. Callers that already hold the three dependencies can also use
  // it to skip the providers.
  public static <V extends TermsOfEContract.View> TermOfEContractPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TermOfEContractPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
