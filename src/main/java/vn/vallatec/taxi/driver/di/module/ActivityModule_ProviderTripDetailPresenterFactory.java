/*
 * Hands out the e-contract trip detail presenter under TripDetailContract.Presenter. It fetches a
 * TripDetailPresenter from presenterProvider and routes it through
 * ActivityModule.provideTripDetailPresenter. The ActivityScope recorded in the annotation is not
 * enforced by this class, which repeats the whole lookup on each get().
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.econtract.TripDetailContract;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderTripDetailPresenterFactory implements Factory<TripDetailContract.Presenter<TripDetailContract.View>> {
  private final ActivityModule module;

  /**
   * Concrete presenter supplier, queried again on every request.
   */
  private final Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderTripDetailPresenterFactory(ActivityModule module,
      Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripDetailContract.Presenter<TripDetailContract.View> get() {
    // Order matters: the provider is called first, and only its result goes to the module.
    return providerTripDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderTripDetailPresenterFactory create(ActivityModule module,
      Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider) {
    return new ActivityModule_ProviderTripDetailPresenterFactory(module, presenterProvider);
  }

  public static TripDetailContract.Presenter<TripDetailContract.View> providerTripDetailPresenter(
      ActivityModule instance, TripDetailPresenter<TripDetailContract.View> presenter) {
    // Rejects a null module result with NullPointerException, so injection sites always receive an
    // object.
    return Preconditions.checkNotNullFromProvides(instance.provideTripDetailPresenter(presenter));
  }
}
