/*
 * Dagger member injector for RechargeDepositByZaloPayActivity. It holds one Provider per injected
 * field, and injectMembers takes a value from each and writes it into the activity, using
 * BaseActivity_MembersInjector for the inherited field and injectMPresenter for the activity's own
 * presenter field.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

/**
 * Fills the injected fields of RechargeDepositByZaloPayActivity, always in the same order: the
 * cache model declared on BaseActivity first, then the presenter.
 */
@QualifierMetadata
@DaggerGenerated
public final class RechargeDepositByZaloPayActivity_MembersInjector implements MembersInjector<RechargeDepositByZaloPayActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  /**
   * Typed with the View interface itself, matching the type of the activity's presenter field that
   * injectMPresenter writes.
   */
  private final Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider;

  public RechargeDepositByZaloPayActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeDepositByZaloPayActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    return new RechargeDepositByZaloPayActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeDepositByZaloPayActivity instance) {
    // The inherited field goes through the base class's static injector, so a change to
    // BaseActivity's injected fields has to reach this call as well.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity.presenter")
  public static void injectMPresenter(RechargeDepositByZaloPayActivity instance,
      RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> presenter) {
    // A plain field write: nothing here checks the value or attaches the view to the presenter.
    instance.presenter = presenter;
  }
}
