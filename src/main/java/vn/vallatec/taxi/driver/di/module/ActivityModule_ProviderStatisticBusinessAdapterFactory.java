/*
 * Supplies a StatisticBusinessAdapter by delegating every get() to
 * ActivityModule.provideStatisticBusinessAdapter and failing on a null result.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessAdapter;

/**
 * No scope is recorded, and the class holds only the module, so each repeated get() calls the
 * module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderStatisticBusinessAdapterFactory implements Factory<StatisticBusinessAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderStatisticBusinessAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public StatisticBusinessAdapter get() {
    return providerStatisticBusinessAdapter(module);
  }

  public static ActivityModule_ProviderStatisticBusinessAdapterFactory create(
      ActivityModule module) {
    return new ActivityModule_ProviderStatisticBusinessAdapterFactory(module);
  }

  public static StatisticBusinessAdapter providerStatisticBusinessAdapter(ActivityModule instance) {
    // checkNotNullFromProvides throws NullPointerException instead of returning a null adapter to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideStatisticBusinessAdapter());
  }
}
