/*
 * Dagger-generated injector that fills SupportDetailActivity's injected fields: the CacheDataModel
 * declared on BaseActivity and the activity's own presenter. The activity triggers it through
 * getActivityComponent().inject(this) in onCreate, so the presenter can be used only after that
 * call.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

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
    "rawtypes"
})
public final class SupportDetailActivity_MembersInjector implements MembersInjector<SupportDetailActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider;

  public SupportDetailActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SupportDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider) {
    return new SupportDetailActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SupportDetailActivity instance) {
    // The base-class field is filled first, through BaseActivity's own injector, and then the
    // subclass field. Each provider is asked once per injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, so presenter in the activity must stay non-private. The signature
  // string names that field and has to match it.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity.presenter")
  public static void injectMPresenter(SupportDetailActivity instance,
      SupportDetailContract.Presenter<SupportDetailContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
