/*
 * Dagger member injector for WithdrawRevenueConfirmFragment. It holds a DataManager provider, and
 * on injectMembers it fetches one instance and assigns it to the fragment's public dataManager
 * field. The fragment triggers this through getComponent().inject(this) in onAttach, so the field
 * is set before any view is built.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
public final class WithdrawRevenueConfirmFragment_MembersInjector implements MembersInjector<WithdrawRevenueConfirmFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public WithdrawRevenueConfirmFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WithdrawRevenueConfirmFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new WithdrawRevenueConfirmFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WithdrawRevenueConfirmFragment instance) {
    // The provider is asked once per injected fragment.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm.WithdrawRevenueConfirmFragment.dataManager")
  public static void injectDataManager(WithdrawRevenueConfirmFragment instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
