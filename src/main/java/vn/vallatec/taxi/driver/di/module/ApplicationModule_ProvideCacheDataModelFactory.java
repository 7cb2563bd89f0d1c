/*
 * Supplies the app's CacheDataModel: get() obtains a PreferStore and the
 * ApplicationContext-qualified Context, then ApplicationModule.provideCacheDataModel constructs a
 * new CacheDataModel from them. The qualifier entry records that the Context argument must come
 * from the ApplicationContext binding, which the module backs with the Application object itself.
 */
package vn.vallatec.taxi.driver.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStore;

@DaggerGenerated
@QualifierMetadata("vn.vallatec.taxi.driver.di.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvideCacheDataModelFactory implements Factory<CacheDataModel> {
  private final ApplicationModule module;

  private final Provider<PreferStore> preferStoreProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCacheDataModelFactory(ApplicationModule module,
      Provider<PreferStore> preferStoreProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.preferStoreProvider = preferStoreProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * This class holds no instance, so every get() passes through to the module and constructs a
   * fresh CacheDataModel.
   */
  @Override
  public CacheDataModel get() {
    return provideCacheDataModel(module, preferStoreProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvideCacheDataModelFactory create(ApplicationModule module,
      Provider<PreferStore> preferStoreProvider, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCacheDataModelFactory(module, preferStoreProvider, contextProvider);
  }

  /**
   * A null module result throws NullPointerException through checkNotNullFromProvides.
   */
  public static CacheDataModel provideCacheDataModel(ApplicationModule instance,
      PreferStore preferStore, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheDataModel(preferStore, context));
  }
}
