/*
 * Fills the activity's injected fields from two providers: the base-class cache model first,
 * through the base class's injector, then the activity's own DataManager. create and the
 * constructor only store the providers, and each injectMembers call takes a fresh get() from both,
 * so scoping is decided by the providers, not here.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class ExoMediaControlActivity_MembersInjector implements MembersInjector<ExoMediaControlActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  public ExoMediaControlActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DataManager> dataManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ExoMediaControlActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<DataManager> dataManagerProvider) {
    return new ExoMediaControlActivity_MembersInjector(cacheDataModelProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(ExoMediaControlActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.utils.audioplayer.ExoMediaControlActivity.dataManager")
  public static void injectDataManager(ExoMediaControlActivity instance, DataManager dataManager) {
    // Writes the field directly, which is why dataManager in the activity is public.
    instance.dataManager = dataManager;
  }
}
