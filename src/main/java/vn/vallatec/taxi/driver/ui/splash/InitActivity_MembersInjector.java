/*
 * Injects InitActivity's fields. The cache data model is set through BaseActivity's injector
 * first, and then dataManager is assigned directly. create takes the two providers in that order,
 * and each injectMembers call draws one value from each provider.
 */
package vn.vallatec.taxi.driver.ui.splash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InitActivity_MembersInjector implements MembersInjector<InitActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  public InitActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DataManager> dataManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<InitActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<DataManager> dataManagerProvider) {
    return new InitActivity_MembersInjector(cacheDataModelProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(InitActivity instance) {
    // The base-class field is filled before this class's own field, following the order of
    // inheritance.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  // The public field is assigned directly, which is why dataManager cannot be made private without
  // changing this method.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.splash.InitActivity.dataManager")
  public static void injectDataManager(InitActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
