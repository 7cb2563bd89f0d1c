/*
 * Returns the android.app.Service that ServiceModule.provideService yields, calling that method
 * again on each get(). The empty scope value marks the binding as unscoped, and no instance is
 * kept in this class.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideServiceFactory implements Factory<Service> {
  private final ServiceModule module;

  public ServiceModule_ProvideServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Service get() {
    return provideService(module);
  }

  public static ServiceModule_ProvideServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideServiceFactory(module);
  }

  public static Service provideService(ServiceModule instance) {
    // The Service cannot come back null: checkNotNullFromProvides throws NullPointerException in
    // that case.
    return Preconditions.checkNotNullFromProvides(instance.provideService());
  }
}
