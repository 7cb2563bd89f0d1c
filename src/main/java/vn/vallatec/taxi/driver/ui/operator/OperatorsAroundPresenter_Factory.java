/*
 * Dagger-generated provider for OperatorsAroundPresenter. It holds one provider per constructor
 * dependency, and on each get() it pulls a DataManager, a SchedulerProvider and a
 * CompositeDisposable and builds a new presenter through newInstance. The type parameter V is only
 * passed through to the presenter.
 */
package vn.vallatec.taxi.driver.ui.operator;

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
public final class OperatorsAroundPresenter_Factory<V extends OperatorAroundContract.View> implements Factory<OperatorsAroundPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public OperatorsAroundPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public OperatorsAroundPresenter<V> get() {
    // Every call asks each provider again, so whether the dependencies are shared between
    // presenters depends on how those providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point that wires the factory with its three providers.
  public static <V extends OperatorAroundContract.View> OperatorsAroundPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new OperatorsAroundPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from ready values, without going through the providers.
  public static <V extends OperatorAroundContract.View> OperatorsAroundPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new OperatorsAroundPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
