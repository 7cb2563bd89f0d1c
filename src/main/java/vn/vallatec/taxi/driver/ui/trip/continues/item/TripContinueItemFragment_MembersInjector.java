/*
 * Dagger field injector for the fragment: it holds a provider for the data manager and, on each
 * injectMembers call, takes one instance and writes it into the fragment's public dataManager
 * field. The fragment triggers this from onCreate through its component.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
public final class TripContinueItemFragment_MembersInjector implements MembersInjector<TripContinueItemFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public TripContinueItemFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TripContinueItemFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new TripContinueItemFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TripContinueItemFragment instance) {
    // A fresh get happens on every injection, so whether fragments share one data manager depends
    // on how the provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment.dataManager")
  public static void injectDataManager(TripContinueItemFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
