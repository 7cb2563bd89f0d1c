/*
 * Fills the injectable fields of a LocationService. injectMembers draws one value from each of
 * three providers and assigns the presenter, the composite disposable and the scheduler provider
 * in that order. Each static inject method sets a single field directly, so those fields must stay
 * visible to this package. The presenter is typed against the base View interface, which is the
 * type the service's presenter field receives.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  // The presenter is provided through its contract interface, so the bound implementation is
  // decided by the component and not here.
  private final Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> presenterProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LocationService_MembersInjector(
      Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> presenterProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LocationService_MembersInjector(presenterProvider, compositeDisposableProvider, schedulerProvider);
  }

  // Each call asks every provider once; whether the service gets a shared or a new presenter
  // depends on how that provider is scoped.
  @Override
  public void injectMembers(LocationService instance) {
    injectMPresenter(instance, presenterProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  // The annotation records the real field name, presenter, which differs from the method name;
  // renaming the field means keeping this string in step with it.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.location.LocationService.presenter")
  public static void injectMPresenter(LocationService instance,
      LocationServiceContract.Presenter<LocationServiceContract.View> presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.location.LocationService.compositeDisposable")
  public static void injectCompositeDisposable(LocationService instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.services.location.LocationService.schedulerProvider")
  public static void injectSchedulerProvider(LocationService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
