/*
 * Fills ProfileActivity's injected fields from two stored providers: first the cached data model,
 * through the base activity's injector, then the profile presenter. The constructor and create
 * only keep the providers. Values are pulled from them on each injectMembers call, so the
 * providers decide whether a new or a shared object comes back.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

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
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<ProfileContract.Presenter<ProfileContract.View>> mPresenterProvider;

  public ProfileActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ProfileContract.Presenter<ProfileContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ProfileContract.Presenter<ProfileContract.View>> mPresenterProvider) {
    return new ProfileActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the public presenter field directly, which is why it cannot be private in the
  // activity; the annotation names the field it fills.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity.presenter")
  public static void injectMPresenter(ProfileActivity instance,
      ProfileContract.Presenter<ProfileContract.View> presenter) {
    instance.presenter = presenter;
  }
}
