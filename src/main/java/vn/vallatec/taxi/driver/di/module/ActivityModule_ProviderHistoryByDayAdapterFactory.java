/*
 * Supplies a HistoryByDayAdapter built from a CacheDataModel: get() resolves the CacheDataModel
 * through its provider and passes it to ActivityModule.provideHistoryByDayAdapter. Unlike the
 * module-only adapter factories, create() here must receive both the module and the cache
 * provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;

/**
 * Unscoped: each get() asks the provider for a CacheDataModel and the module for an adapter again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderHistoryByDayAdapterFactory implements Factory<HistoryByDayAdapter> {
  private final ActivityModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ActivityModule_ProviderHistoryByDayAdapterFactory(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public HistoryByDayAdapter get() {
    return providerHistoryByDayAdapter(module, cacheDataModelProvider.get());
  }

  public static ActivityModule_ProviderHistoryByDayAdapterFactory create(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ActivityModule_ProviderHistoryByDayAdapterFactory(module, cacheDataModelProvider);
  }

  public static HistoryByDayAdapter providerHistoryByDayAdapter(ActivityModule instance,
      CacheDataModel cacheDataModel) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByDayAdapter(cacheDataModel));
  }
}
