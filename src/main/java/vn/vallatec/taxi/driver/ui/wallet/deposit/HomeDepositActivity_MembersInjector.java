/*
 * Fills a HomeDepositActivity's injected fields from two Dagger providers: the cache data model
 * declared on BaseActivity and the presenter declared here. injectMembers draws one value from
 * each provider per call and sets the base field first. The static injectMPresenter writes
 * straight to the public mPresenter field, so that field can't become private while this class
 * sets it.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDepositActivity_MembersInjector implements MembersInjector<HomeDepositActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider;

  public HomeDepositActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeDepositActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider) {
    return new HomeDepositActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeDepositActivity instance) {
    // The base class field is set through BaseActivity_MembersInjector before the presenter, and
    // get() is called on each provider for every injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity.mPresenter")
  public static void injectMPresenter(HomeDepositActivity instance,
      HomeDepositContract.Presenter<HomeDepositContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
