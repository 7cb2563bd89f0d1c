/*
 * Supplies a DashboardStatsAdapter built from a CacheDataModel. get() resolves the model through
 * the injected provider and passes it to ActivityModule.provideDashboardStatsAdapter, with no
 * scope recorded and nothing cached.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderDashboardStatsAdapterFactory implements Factory<DashboardStatsAdapter> {
  private final ActivityModule module;

  // Uses the same CacheDataModel type as the chat adapter factories. What each factory receives
  // depends on how CacheDataModel is bound, not on this class.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ActivityModule_ProviderDashboardStatsAdapterFactory(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public DashboardStatsAdapter get() {
    // The provider is called first, then the module, because the model must exist before the
    // adapter can be built from it.
    return providerDashboardStatsAdapter(module, cacheDataModelProvider.get());
  }

  public static ActivityModule_ProviderDashboardStatsAdapterFactory create(ActivityModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ActivityModule_ProviderDashboardStatsAdapterFactory(module, cacheDataModelProvider);
  }

  public static DashboardStatsAdapter providerDashboardStatsAdapter(ActivityModule instance,
      CacheDataModel cacheDataModel) {
    // A null adapter from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardStatsAdapter(cacheDataModel));
  }
}
