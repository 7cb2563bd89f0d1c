/*
 * Supplies the CompanyListAdapter binding by calling ActivityModule.provideCompanyListAdapter on
 * each request. get() and the static provideCompanyListAdapter share one path, and the instance
 * holds only the module it was built with.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.user.company.CompanyListAdapter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvideCompanyListAdapterFactory implements Factory<CompanyListAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideCompanyListAdapterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public CompanyListAdapter get() {
    // No instance is kept, so every get() yields whatever the module returns on that call.
    return provideCompanyListAdapter(module);
  }

  public static ActivityModule_ProvideCompanyListAdapterFactory create(ActivityModule module) {
    return new ActivityModule_ProvideCompanyListAdapterFactory(module);
  }

  public static CompanyListAdapter provideCompanyListAdapter(ActivityModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null adapter fails
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyListAdapter());
  }
}
