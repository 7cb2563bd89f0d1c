/*
 * Fills WalletSupportActivity's injected fields from two providers: the cache data model, set
 * through BaseActivity's injector, and the presenter, written straight into the public presenter
 * field. injectMembers pulls a value from each provider on every call, so whatever scope those
 * providers carry decides whether instances are shared. The activity triggers this through inject
 * in onCreate, before it first uses the presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class WalletSupportActivity_MembersInjector implements MembersInjector<WalletSupportActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider;

  public WalletSupportActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletSupportActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider) {
    return new WalletSupportActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletSupportActivity instance) {
    // The base class field is filled first, then the subclass field.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation records which field this method fills. The direct assignment needs that field
   * to stay accessible from this package.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity.presenter")
  public static void injectMPresenter(WalletSupportActivity instance,
      WalletSupportContract.Presenter<WalletSupportContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
