/*
 * Binds the PreferStore interface: get() takes a PreferStoreImp from preferStoreImpProvider, and
 * ApplicationModule.providePreferStore returns it as the interface type. CacheDataModel and
 * DataManager in ApplicationModule take PreferStore as a parameter, so they depend only on the
 * interface.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvidePreferStoreFactory implements Factory<PreferStore> {
  private final ApplicationModule module;

  private final Provider<PreferStoreImp> preferStoreImpProvider;

  public ApplicationModule_ProvidePreferStoreFactory(ApplicationModule module,
      Provider<PreferStoreImp> preferStoreImpProvider) {
    this.module = module;
    this.preferStoreImpProvider = preferStoreImpProvider;
  }

  /**
   * Delegates to the static method, so a direct static call and get() apply the same null check.
   */
  @Override
  public PreferStore get() {
    return providePreferStore(module, preferStoreImpProvider.get());
  }

  public static ApplicationModule_ProvidePreferStoreFactory create(ApplicationModule module,
      Provider<PreferStoreImp> preferStoreImpProvider) {
    return new ApplicationModule_ProvidePreferStoreFactory(module, preferStoreImpProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null.
   */
  public static PreferStore providePreferStore(ApplicationModule instance,
      PreferStoreImp preferStoreImp) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferStore(preferStoreImp));
  }
}
