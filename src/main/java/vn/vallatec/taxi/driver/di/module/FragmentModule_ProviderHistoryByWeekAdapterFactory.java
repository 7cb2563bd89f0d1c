/*
 * Supplies a HistoryByWeekAdapter to the injection graph by delegating to
 * FragmentModule.provideHistoryByWeekAdapter. The factory holds the module and a provider for
 * CacheDataModel. Each get() call resolves a CacheDataModel first, then passes it to the module
 * method, and a null result is rejected.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekAdapter;

/**
 * The empty scope value records the binding as unscoped, and get() itself never caches, so each
 * call returns whatever the module method builds for that call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FragmentModule_ProviderHistoryByWeekAdapterFactory implements Factory<HistoryByWeekAdapter> {
  private final FragmentModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public FragmentModule_ProviderHistoryByWeekAdapterFactory(FragmentModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public HistoryByWeekAdapter get() {
    return providerHistoryByWeekAdapter(module, cacheDataModelProvider.get());
  }

  public static FragmentModule_ProviderHistoryByWeekAdapterFactory create(FragmentModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new FragmentModule_ProviderHistoryByWeekAdapterFactory(module, cacheDataModelProvider);
  }

  public static HistoryByWeekAdapter providerHistoryByWeekAdapter(FragmentModule instance,
      CacheDataModel cacheDataModel) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null adapter never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryByWeekAdapter(cacheDataModel));
  }
}
