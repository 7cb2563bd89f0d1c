/*
 * Supplies the Company presenter binding. get() first pulls a concrete CompanyPresenter from the
 * injected provider, then hands it to ActivityModule.provideCompanyPresenter, which returns it
 * under the CompanyContract.Presenter type. The ActivityScope named in @ScopeMetadata is recorded
 * only as metadata, and this class stores no instance between calls.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.company.CompanyContract;
import vn.vallatec.taxi.driver.ui.user.company.CompanyPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideCompanyPresenterFactory implements Factory<CompanyContract.Presenter<CompanyContract.View>> {
  private final ActivityModule module;

  private final Provider<CompanyPresenter<CompanyContract.View>> presenterProvider;

  public ActivityModule_ProvideCompanyPresenterFactory(ActivityModule module,
      Provider<CompanyPresenter<CompanyContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CompanyContract.Presenter<CompanyContract.View> get() {
    // presenterProvider.get() runs on every call and always before the module method, because its
    // result is that method's argument, so each get() makes a fresh request to the provider.
    return provideCompanyPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProvideCompanyPresenterFactory create(ActivityModule module,
      Provider<CompanyPresenter<CompanyContract.View>> presenterProvider) {
    return new ActivityModule_ProvideCompanyPresenterFactory(module, presenterProvider);
  }

  public static CompanyContract.Presenter<CompanyContract.View> provideCompanyPresenter(
      ActivityModule instance, CompanyPresenter<CompanyContract.View> presenter) {
    // A null return from the module method throws here rather than reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyPresenter(presenter));
  }
}
