/*
 * Builds RevenueWalletPresenter instances for Dagger from three providers kept since construction.
 * get() pulls one data manager, scheduler provider and CompositeDisposable, and passes them to
 * newInstance, which calls the presenter's injectable constructor. create is a static way to
 * obtain the factory, and newInstance builds a presenter directly from values the caller already
 * holds.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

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
public final class RevenueWalletPresenter_Factory<V extends RevenueWalletContract.View> implements Factory<RevenueWalletPresenter<V>> {
  /**
   * Supplies the data layer whose API service the presenter calls.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RevenueWalletPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RevenueWalletPresenter<V> get() {
    // Called once per requested presenter; the providers decide whether the values are shared or
    // new.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RevenueWalletContract.View> RevenueWalletPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The caller's declared type fixes V; it is not checked at runtime.
    return new RevenueWalletPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RevenueWalletContract.View> RevenueWalletPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RevenueWalletPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
