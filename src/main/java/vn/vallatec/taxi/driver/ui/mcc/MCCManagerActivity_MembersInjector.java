/*
 * Fills the injected fields of MCCManagerActivity from two providers. injectMembers first sets the
 * cacheDataModel field declared on BaseActivity through that class's injector. It then sets
 * dataManager through injectDataManager. Each get() call asks its provider for a value at
 * injection time, and create is a static factory taking the same arguments as the constructor.
 */
package vn.vallatec.taxi.driver.ui.mcc;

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
public final class MCCManagerActivity_MembersInjector implements MembersInjector<MCCManagerActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MCCManagerActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DataManager> dataManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MCCManagerActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<DataManager> dataManagerProvider) {
    return new MCCManagerActivity_MembersInjector(cacheDataModelProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MCCManagerActivity instance) {
    // The inherited field is filled by the base class's own static setter, since this injector
    // only owns dataManager.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * The annotation records the fully qualified field this static setter assigns; it writes the
   * public field directly, so it can be called without an injector instance.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity.dataManager")
  public static void injectDataManager(MCCManagerActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
