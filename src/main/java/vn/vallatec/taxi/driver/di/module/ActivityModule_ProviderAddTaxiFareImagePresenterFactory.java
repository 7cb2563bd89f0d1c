/*
 * Supplies the AddTaxiFareImage presenter binding. Each get() obtains a concrete
 * AddTaxiFareImagePresenter from the injected provider and passes it to
 * ActivityModule.provideAddTaxiFareImagePresenter, which returns it typed as the contract's
 * Presenter. The class keeps only the module and the provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageContract;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImagePresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderAddTaxiFareImagePresenterFactory implements Factory<AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View>> {
  private final ActivityModule module;

  private final Provider<AddTaxiFareImagePresenter<AddTaxiFareImageContract.View>> presenterProvider;

  public ActivityModule_ProviderAddTaxiFareImagePresenterFactory(ActivityModule module,
      Provider<AddTaxiFareImagePresenter<AddTaxiFareImageContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View> get() {
    // The provider is queried on every call and always before the module method runs, because its
    // result is that method's argument.
    return providerAddTaxiFareImagePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderAddTaxiFareImagePresenterFactory create(
      ActivityModule module,
      Provider<AddTaxiFareImagePresenter<AddTaxiFareImageContract.View>> presenterProvider) {
    return new ActivityModule_ProviderAddTaxiFareImagePresenterFactory(module, presenterProvider);
  }

  public static AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View> providerAddTaxiFareImagePresenter(
      ActivityModule instance, AddTaxiFareImagePresenter<AddTaxiFareImageContract.View> presenter) {
    // A null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAddTaxiFareImagePresenter(presenter));
  }
}
