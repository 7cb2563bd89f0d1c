/*
 * Dagger members injector that sets the public dataManager field of PaymentSuccessDialog.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectDataManager, which writes the field directly.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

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
public final class PaymentSuccessDialog_MembersInjector implements MembersInjector<PaymentSuccessDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentSuccessDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentSuccessDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentSuccessDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessDialog instance) {
    // The provider is queried for every injection; the DataManager binding's scope decides whether
    // instances are shared.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog.dataManager")
  public static void injectDataManager(PaymentSuccessDialog instance,
      DataManager dataManager) {
    // Needs the field to be non-private, because it is assigned directly.
    instance.dataManager = dataManager;
  }
}
