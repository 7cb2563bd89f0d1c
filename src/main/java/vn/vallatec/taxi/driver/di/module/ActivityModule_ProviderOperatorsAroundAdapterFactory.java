/*
 * Hands out the operators-around list adapter by calling
 * ActivityModule.provideOperatorsAroundAdapter, which takes no other inputs, and null-checking the
 * result. Only the module is stored, so every get() is a fresh call to that module method.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundAdapter;

/**
 * The scope metadata is empty, so the binding is unscoped and an adapter may be built each time it
 * is injected.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderOperatorsAroundAdapterFactory implements Factory<OperatorsAroundAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderOperatorsAroundAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public OperatorsAroundAdapter get() {
    return providerOperatorsAroundAdapter(module);
  }

  public static ActivityModule_ProviderOperatorsAroundAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderOperatorsAroundAdapterFactory(module);
  }

  public static OperatorsAroundAdapter providerOperatorsAroundAdapter(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOperatorsAroundAdapter());
  }
}
