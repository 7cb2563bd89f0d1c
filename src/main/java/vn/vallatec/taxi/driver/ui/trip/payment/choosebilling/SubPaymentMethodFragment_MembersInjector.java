/*
 * Dagger MembersInjector for SubPaymentMethodFragment. It fetches a DataManager from its Provider
 * on each injectMembers call and assigns it to the fragment's public dataManager field.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubPaymentMethodFragment_MembersInjector implements MembersInjector<SubPaymentMethodFragment> {
  // Source of the injected DataManager; whether repeated get() calls share one instance depends on
  // the binding's scope.
  private final Provider<DataManager> dataManagerProvider;

  public SubPaymentMethodFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SubPaymentMethodFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new SubPaymentMethodFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SubPaymentMethodFragment instance) {
    // Each call to injectMembers takes one value from the provider and hands it to the static
    // setter below.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment.dataManager")
  public static void injectDataManager(SubPaymentMethodFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
