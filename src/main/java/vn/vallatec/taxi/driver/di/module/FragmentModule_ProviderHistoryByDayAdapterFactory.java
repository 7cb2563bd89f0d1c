/*
 * Factory for HistoryByDayAdapter. get() resolves CacheDataModel through cacheDataModelProvider
 * and passes it to FragmentModule.provideHistoryByDayAdapter, which wraps it in a new adapter. No
 * scope is recorded, so every call returns a separate adapter built around whatever CacheDataModel
 * the provider returns.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderHistoryByDayAdapterFactory implements Factory<HistoryByDayAdapter> {
  private final FragmentModule module;

  // Resolved again on each get(), so each adapter gets the CacheDataModel the graph supplies at
  // that moment.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public FragmentModule_ProviderHistoryByDayAdapterFactory(FragmentModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public HistoryByDayAdapter get() {
    return providerHistoryByDayAdapter(module, cacheDataModelProvider.get());
  }

  public static FragmentModule_ProviderHistoryByDayAdapterFactory create(FragmentModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new FragmentModule_ProviderHistoryByDayAdapterFactory(module, cacheDataModelProvider);
  }

  // Calls the module's provideHistoryByDayAdapter, which always constructs a new adapter, so this
  // null check passes.
  public static HistoryByDayAdapter providerHistoryByDayAdapter(FragmentModule instance,
      CacheDataModel cacheDataModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByDayAdapter(cacheDataModel));
  }
}
