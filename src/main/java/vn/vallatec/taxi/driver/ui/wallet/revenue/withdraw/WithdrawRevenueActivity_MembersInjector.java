/*
 * Fills the activity's injected fields from providers, first the base activity's cache model and
 * then the presenter. Each injectMembers call fetches a value from each provider.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class WithdrawRevenueActivity_MembersInjector implements MembersInjector<WithdrawRevenueActivity> {
  /**
   * Supplies the CacheDataModel field declared on BaseActivity.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>> mPresenterProvider;

  /**
   * Keeps the two providers until injectMembers asks them for values.
   */
  public WithdrawRevenueActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawRevenueActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>> mPresenterProvider) {
    return new WithdrawRevenueActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawRevenueActivity instance) {
    // The inherited field is set before the activity's own presenter field.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity.presenter")
  public static void injectMPresenter(WithdrawRevenueActivity instance,
      WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> mPresenter) {
    // Assigns the public presenter field directly; this is the value onCreate later attaches to.
    instance.presenter = mPresenter;
  }
}
