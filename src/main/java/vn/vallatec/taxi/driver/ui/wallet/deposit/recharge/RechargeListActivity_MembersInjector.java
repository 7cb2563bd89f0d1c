/*
 * Dagger members injector that fills the injected fields of RechargeListActivity. injectMembers
 * first sets the cache data model through the base activity's injector, then the adapter, then the
 * presenter, each pulled from its provider at that moment. The static inject methods assign the
 * activity's fields directly, so they can also be called one at a time.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class RechargeListActivity_MembersInjector implements MembersInjector<RechargeListActivity> {
  /**
   * Feeds the base activity's field rather than a field declared in RechargeListActivity itself.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<PaymentRechargeAdapter> adapterProvider;

  private final Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider;

  public RechargeListActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<PaymentRechargeAdapter> adapterProvider,
      Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RechargeListActivity instance) {
    // The base activity's field is filled before the subclass fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<RechargeListActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<PaymentRechargeAdapter> adapterProvider,
      Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider) {
    return new RechargeListActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  /**
   * The signature annotation names the exact field this method assigns.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity.adapter")
  public static void injectAdapter(RechargeListActivity instance, PaymentRechargeAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity.mPresenter")
  public static void injectMPresenter(RechargeListActivity instance,
      RechargeDepositContract.Presenter<RechargeDepositContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
