/*
 * Binds the DBStore interface for injection: get() takes a DBStoreImp from dbStoreImpProvider, and
 * ApplicationModule.provideDatabase returns it unchanged as DBStore.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.storage.db.DBStore;
import vn.vallatec.taxi.driver.data.storage.db.DBStoreImp;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("all")
public final class ApplicationModule_ProvideDatabaseFactory implements Factory<DBStore> {
  private final ApplicationModule module;

  private final Provider<DBStoreImp> dbStoreImpProvider;

  public ApplicationModule_ProvideDatabaseFactory(ApplicationModule module,
      Provider<DBStoreImp> dbStoreImpProvider) {
    this.module = module;
    this.dbStoreImpProvider = dbStoreImpProvider;
  }

  /**
   * No caching happens here. Each call asks dbStoreImpProvider again, so whether callers share one
   * store depends on what that provider returns.
   */
  @Override
  public DBStore get() {
    return provideDatabase(module, dbStoreImpProvider.get());
  }

  public static ApplicationModule_ProvideDatabaseFactory create(ApplicationModule module,
      Provider<DBStoreImp> dbStoreImpProvider) {
    return new ApplicationModule_ProvideDatabaseFactory(module, dbStoreImpProvider);
  }

  /**
   * NullPointerException results if the module method hands back null.
   */
  public static DBStore provideDatabase(ApplicationModule instance, DBStoreImp dbStoreImp) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(dbStoreImp));
  }
}
