/*
 * Dagger members injector that sets the public dataManager field of PaymentConfirmDialog.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectDataManager, which assigns the field directly.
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
public final class PaymentConfirmDialog_MembersInjector implements MembersInjector<PaymentConfirmDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentConfirmDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PaymentConfirmDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentConfirmDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PaymentConfirmDialog instance) {
    // The provider is queried on each injection; the DataManager binding's scope decides whether
    // dialogs share one instance.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog.dataManager")
  public static void injectDataManager(PaymentConfirmDialog instance,
      DataManager dataManager) {
    // A direct field write, so the field must not be private.
    instance.dataManager = dataManager;
  }
}
