/*
 * Dagger-generated member injector for PrivacyActivity. It keeps providers for the base activity's
 * cache model and for the support presenter. Each injectMembers call pulls one instance from each
 * provider and stores it in the activity. The presenter is used straight after injection in
 * onCreate, so injection must come first.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider;

  public PrivacyActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PrivacyActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider) {
    return new PrivacyActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    // The base-class cache model is set before the presenter field that this activity declares.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * The presenter is assigned directly to the field, which is why the field is public in the
   * activity.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.PrivacyActivity.presenter")
  public static void injectMPresenter(PrivacyActivity instance,
      SupportContract.Presenter<SupportContract.View> presenter) {
    instance.presenter = presenter;
  }
}
