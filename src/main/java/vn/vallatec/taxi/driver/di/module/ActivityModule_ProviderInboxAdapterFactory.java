/*
 * Supplies an InboxAdapter by delegating each get() to ActivityModule.provideInboxAdapter; the
 * module is the only dependency and the only state.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.inbox.InboxAdapter;

/**
 * Unscoped binding with no caching here, so the module method runs on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderInboxAdapterFactory implements Factory<InboxAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProviderInboxAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InboxAdapter get() {
    return providerInboxAdapter(module);
  }

  public static ActivityModule_ProviderInboxAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProviderInboxAdapterFactory(module);
  }

  public static InboxAdapter providerInboxAdapter(ActivityModule instance) {
    // A null adapter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInboxAdapter());
  }
}
