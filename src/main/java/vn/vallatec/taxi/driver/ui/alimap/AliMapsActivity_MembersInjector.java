/*
 * Dagger injector for AliMapsActivity. The cache model declared on BaseActivity is set through
 * that class's own injector, so the base field keeps a single injection path. The presenter is
 * then assigned straight to the activity's field. Both providers are queried on each injection, so
 * how long the values live depends on the providers' scopes.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

/**
 * Sets the two injected fields in order: the base class's cache model, then the presenter.
 */
@QualifierMetadata
@DaggerGenerated
public final class AliMapsActivity_MembersInjector implements MembersInjector<AliMapsActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<AliMapsContract.Presenter<AliMapsContract.View>> presenterProvider;

  public AliMapsActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<AliMapsContract.Presenter<AliMapsContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AliMapsActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<AliMapsContract.Presenter<AliMapsContract.View>> presenterProvider) {
    return new AliMapsActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AliMapsActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so the presenter can be set without an injector instance; it assigns
   * whatever it is given, null included.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity.presenter")
  public static void injectPresenter(AliMapsActivity instance,
      AliMapsContract.Presenter<AliMapsContract.View> presenter) {
    instance.presenter = presenter;
  }
}
