/*
 * Supplies LocationServiceContract.Presenter by passing a concrete LocationServicePresenter,
 * resolved from presenterProvider, through ServiceModule.provideLocationServicePresenter. The
 * factory depends on a Provider as well as on the module, and get() resolves that provider before
 * calling the module method. The non-null result is returned unchanged.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.services.location.LocationServiceContract;
import vn.vallatec.taxi.driver.ui.services.location.LocationServicePresenter;

/**
 * ServiceScope is recorded as metadata, and get() itself creates no cache, so any arrangement of
 * one presenter per service is made outside this class.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ServiceScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProviderLocationServicePresenterFactory implements Factory<LocationServiceContract.Presenter<LocationServiceContract.View>> {
  private final ServiceModule module;

  private final Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider;

  public ServiceModule_ProviderLocationServicePresenterFactory(ServiceModule module,
      Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LocationServiceContract.Presenter<LocationServiceContract.View> get() {
    return providerLocationServicePresenter(module, presenterProvider.get());
  }

  public static ServiceModule_ProviderLocationServicePresenterFactory create(ServiceModule module,
      Provider<LocationServicePresenter<LocationServiceContract.View>> presenterProvider) {
    return new ServiceModule_ProviderLocationServicePresenterFactory(module, presenterProvider);
  }

  public static LocationServiceContract.Presenter<LocationServiceContract.View> providerLocationServicePresenter(
      ServiceModule instance,
      LocationServicePresenter<LocationServiceContract.View> presenter) {
    // A null return from the module method throws NullPointerException here rather than reaching
    // the service.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationServicePresenter(presenter));
  }
}
