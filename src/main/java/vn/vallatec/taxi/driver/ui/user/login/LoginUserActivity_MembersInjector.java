/*
 * Fills the injected fields of LoginUserActivity from two providers. injectMembers first sets the
 * cache data model through the base activity's injector, then sets the presenter field; each call
 * asks the providers for fresh values. The static injectMPresenter writes the presenter field
 * directly, so that field must stay visible to this class.
 */
package vn.vallatec.taxi.driver.ui.user.login;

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
public final class LoginUserActivity_MembersInjector implements MembersInjector<LoginUserActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider;

  public LoginUserActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginUserActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    return new LoginUserActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginUserActivity instance) {
    // Base class field first, then this class's presenter.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The signature string names the field being set.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity.mPresenter")
  public static void injectMPresenter(LoginUserActivity instance,
      LoginContract.Presenter<LoginContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
