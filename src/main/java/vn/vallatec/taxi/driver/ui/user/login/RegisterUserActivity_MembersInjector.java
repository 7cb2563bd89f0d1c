/*
 * Fills RegisterUserActivity's injected fields from two stored providers: first the cached data
 * model, through the base activity's injector, then the login presenter. The constructor and
 * create only keep the providers. Values are pulled from them on each injectMembers call, so the
 * providers decide whether a new or a shared object comes back.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RegisterUserActivity_MembersInjector implements MembersInjector<RegisterUserActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider;

  public RegisterUserActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterUserActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    return new RegisterUserActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterUserActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the public presenter field directly, which is why it cannot be private in the
  // activity; the annotation records the full name of the field it fills.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity.presenter")
  public static void injectMPresenter(RegisterUserActivity instance,
      LoginContract.Presenter<LoginContract.View> presenter) {
    instance.presenter = presenter;
  }
}
