/*
 * Sets BaseActivity's cacheDataModel field for the dependency graph: injectMembers takes one value
 * from the provider per call and writes it through the static setter, which component code can
 * also call directly with a value it already has.
 */
package vn.vallatec.taxi.driver.ui.base;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public BaseActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new BaseActivity_MembersInjector(cacheDataModelProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Whether each call gets a new CacheDataModel or a shared one depends on how the provider is
    // bound.
    injectCacheDataModel(instance, cacheDataModelProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.base.BaseActivity.cacheDataModel")
  public static void injectCacheDataModel(BaseActivity instance, CacheDataModel cacheDataModel) {
    // A direct field write, so the field cannot be private.
    instance.cacheDataModel = cacheDataModel;
  }
}
