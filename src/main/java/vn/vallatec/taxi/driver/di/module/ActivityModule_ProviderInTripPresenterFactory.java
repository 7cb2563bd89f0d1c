/*
 * Maps the concrete InTripPresenter onto the InTripContract.Presenter binding. get() resolves the
 * presenter through presenterProvider, hands it to ActivityModule.provideInTripPresenter and
 * returns the result after a null check; create() only builds the factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter;

/**
 * ActivityScope is recorded for the binding, not enforced here: each get() calls presenterProvider
 * and the module again.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderInTripPresenterFactory implements Factory<InTripContract.Presenter<InTripContract.View>> {
  private final ActivityModule module;

  /**
   * Held as a Provider rather than an instance, so the concrete presenter is not resolved until
   * get() runs.
   */
  private final Provider<InTripPresenter<InTripContract.View>> presenterProvider;

  public ActivityModule_ProviderInTripPresenterFactory(ActivityModule module,
      Provider<InTripPresenter<InTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InTripContract.Presenter<InTripContract.View> get() {
    return providerInTripPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderInTripPresenterFactory create(ActivityModule module,
      Provider<InTripPresenter<InTripContract.View>> presenterProvider) {
    return new ActivityModule_ProviderInTripPresenterFactory(module, presenterProvider);
  }

  public static InTripContract.Presenter<InTripContract.View> providerInTripPresenter(ActivityModule instance,
      InTripPresenter<InTripContract.View> presenter) {
    // NullPointerException is thrown if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInTripPresenter(presenter));
  }
}
