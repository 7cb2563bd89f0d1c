/*
 * Exposes the search screen's presenter as SearchContract.Presenter for injection. get() reads a
 * SearchPresenter from presenterProvider, hands it to ActivityModule.provideSearchPresenter and
 * null-checks the result. The concrete presenter is therefore obtained before the module method is
 * called.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.search.SearchContract;
import vn.vallatec.taxi.driver.ui.search.SearchPresenter;

/**
 * ActivityScope is only recorded here; the factory itself does not enforce it.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderSearchPresenterFactory implements Factory<SearchContract.Presenter<SearchContract.View>> {
  private final ActivityModule module;

  // Asked again on each get(). This class stores no presenter between calls.
  private final Provider<SearchPresenter<SearchContract.View>> presenterProvider;

  public ActivityModule_ProviderSearchPresenterFactory(ActivityModule module,
      Provider<SearchPresenter<SearchContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchContract.Presenter<SearchContract.View> get() {
    return providerSearchPresenter(module, presenterProvider.get());
  }

  // Static counterpart of the constructor, storing the same two references.
  public static ActivityModule_ProviderSearchPresenterFactory create(ActivityModule module,
      Provider<SearchPresenter<SearchContract.View>> presenterProvider) {
    return new ActivityModule_ProviderSearchPresenterFactory(module, presenterProvider);
  }

  public static SearchContract.Presenter<SearchContract.View> providerSearchPresenter(
      ActivityModule instance,
      SearchPresenter<SearchContract.View> presenter) {
    // Null from provideSearchPresenter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchPresenter(presenter));
  }
}
