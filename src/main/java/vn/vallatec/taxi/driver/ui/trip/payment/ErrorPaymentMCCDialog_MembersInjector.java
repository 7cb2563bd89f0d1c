/*
 * Dagger members injector that sets the public dataManager field of ErrorPaymentMCCDialog.
 * injectMembers asks the provider for a value on each call and hands it to the static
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
public final class ErrorPaymentMCCDialog_MembersInjector implements MembersInjector<ErrorPaymentMCCDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ErrorPaymentMCCDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ErrorPaymentMCCDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new ErrorPaymentMCCDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ErrorPaymentMCCDialog instance) {
    // The provider is queried on every injection, so whether each dialog gets the same DataManager
    // depends on that binding's scope.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog.dataManager")
  public static void injectDataManager(ErrorPaymentMCCDialog instance,
      DataManager dataManager) {
    // Direct assignment works only while the field is not private.
    instance.dataManager = dataManager;
  }
}
