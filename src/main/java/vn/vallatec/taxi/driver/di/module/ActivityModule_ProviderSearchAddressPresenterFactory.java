/*
 * Provides the search address screen's presenter as SearchAddressContract.Presenter. Each get()
 * fetches a concrete SearchAddressPresenter, passes it to
 * ActivityModule.provideSearchAddressPresenter and checks that the return value is not null before
 * handing it out. create and the static provider method repeat those steps for callers without a
 * factory instance.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderSearchAddressPresenterFactory implements Factory<SearchAddressContract.Presenter<SearchAddressContract.View>> {
  private final ActivityModule module;

  // Read on every get(). This factory keeps no presenter, so whether calls share one depends on
  // this provider.
  private final Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider;

  public ActivityModule_ProviderSearchAddressPresenterFactory(ActivityModule module,
      Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider) {
    // Stored unchecked; a null here only surfaces as an exception at the first get().
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchAddressContract.Presenter<SearchAddressContract.View> get() {
    return providerSearchAddressPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderSearchAddressPresenterFactory create(ActivityModule module,
      Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider) {
    return new ActivityModule_ProviderSearchAddressPresenterFactory(module, presenterProvider);
  }

  public static SearchAddressContract.Presenter<SearchAddressContract.View> providerSearchAddressPresenter(
      ActivityModule instance,
      SearchAddressPresenter<SearchAddressContract.View> presenter) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAddressPresenter(presenter));
  }
}
