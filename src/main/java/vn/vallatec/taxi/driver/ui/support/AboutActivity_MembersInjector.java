/*
 * Dagger-generated member injector for AboutActivity. It holds one provider for the base
 * activity's cache model and one for the support presenter. injectMembers takes an instance from
 * each provider and writes it into the matching field of the activity. The activity uses the
 * presenter right after injection, so this must run first.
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
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider;

  public AboutActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider) {
    return new AboutActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The base-class field is set first, then the subclass's presenter. Each provider's get is
    // called once per injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is written directly, which is why Dagger field injection needs the presenter field
   * to be non-private.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.AboutActivity.presenter")
  public static void injectMPresenter(AboutActivity instance,
      SupportContract.Presenter<SupportContract.View> presenter) {
    instance.presenter = presenter;
  }
}
