/*
 * Dagger factory for DBStoreImp: get reads a Context from the application-qualified provider and
 * calls the constructor. The singleton scope in the metadata is not applied here: each call to get
 * or newInstance builds a new store with its own Room database object.
 */
package vn.vallatec.taxi.driver.data.storage.db;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("vn.vallatec.taxi.driver.di.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DBStoreImp_Factory implements Factory<DBStoreImp> {
  private final Provider<Context> contextProvider;

  public DBStoreImp_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DBStoreImp get() {
    return newInstance(contextProvider.get());
  }

  public static DBStoreImp_Factory create(Provider<Context> contextProvider) {
    return new DBStoreImp_Factory(contextProvider);
  }

  public static DBStoreImp newInstance(Context context) {
    return new DBStoreImp(context);
  }
}
