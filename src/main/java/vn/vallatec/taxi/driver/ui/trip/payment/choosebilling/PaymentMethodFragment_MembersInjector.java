/*
 * Dagger MembersInjector that sets PaymentMethodFragment.dataManager from a Provider.
 * injectMembers fetches the value, and the static injectDataManager assigns the public field.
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
public final class PaymentMethodFragment_MembersInjector implements MembersInjector<PaymentMethodFragment> {
  // Holds the source of the DataManager; whether each get() returns the same instance depends on
  // how the binding is scoped.
  private final Provider<DataManager> dataManagerProvider;

  public PaymentMethodFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentMethodFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentMethodFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentMethodFragment instance) {
    // Calls the provider once per injection and passes the result to the static setter.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment.dataManager")
  public static void injectDataManager(PaymentMethodFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
