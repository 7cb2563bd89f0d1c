/*
 * Fills the injectable fields of RevenueWalletActivity. injectMembers first sets the cache model
 * declared on BaseActivity through that class's own injector, then sets mPresenter. Each call
 * draws one value from each provider.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class RevenueWalletActivity_MembersInjector implements MembersInjector<RevenueWalletActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider;

  public RevenueWalletActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<RevenueWalletActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider) {
    return new RevenueWalletActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RevenueWalletActivity instance) {
    // The base-class field is set before this class's own field, so the order follows the class
    // hierarchy.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity.mPresenter")
  public static void injectMPresenter(RevenueWalletActivity instance,
      RevenueWalletContract.Presenter<RevenueWalletContract.View> mPresenter) {
    // Plain assignment works because mPresenter is public. The annotation above records which
    // field this method targets.
    instance.mPresenter = mPresenter;
  }
}
