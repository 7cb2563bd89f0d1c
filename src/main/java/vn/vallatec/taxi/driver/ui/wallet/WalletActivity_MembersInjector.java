/*
 * Fills the injectable fields of a WalletActivity from two providers: the cache model field
 * declared on BaseActivity, and walletPresenter. Each injectMembers call asks each provider once,
 * so whether instances are shared depends on how the providers are scoped. The static
 * injectMPresenter writes the field directly and can be called without an injector instance.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<WalletContract.Presenter<WalletContract.View>> mPresenterProvider;

  public WalletActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WalletContract.Presenter<WalletContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WalletContract.Presenter<WalletContract.View>> mPresenterProvider) {
    return new WalletActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    // The base class field is filled first, then the presenter field of this class.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.WalletActivity.walletPresenter")
  public static void injectMPresenter(WalletActivity instance,
      WalletContract.Presenter<WalletContract.View> mPresenter) {
    instance.walletPresenter = mPresenter;
  }
}
