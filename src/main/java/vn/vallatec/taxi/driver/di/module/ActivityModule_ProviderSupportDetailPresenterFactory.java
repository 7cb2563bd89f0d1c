/*
 * Makes the support detail screen's presenter injectable as SupportDetailContract.Presenter. Every
 * get() asks presenterProvider for a SupportDetailPresenter, calls
 * ActivityModule.provideSupportDetailPresenter with it and returns the result only if it is not
 * null. The factory holds just the module and the provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailContract;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderSupportDetailPresenterFactory implements Factory<SupportDetailContract.Presenter<SupportDetailContract.View>> {
  private final ActivityModule module;

  // Never cached here, so each get() uses whatever this provider yields at that moment.
  private final Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider;

  public ActivityModule_ProviderSupportDetailPresenterFactory(ActivityModule module,
      Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SupportDetailContract.Presenter<SupportDetailContract.View> get() {
    return providerSupportDetailPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderSupportDetailPresenterFactory create(ActivityModule module,
      Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider) {
    // Same effect as the public constructor.
    return new ActivityModule_ProviderSupportDetailPresenterFactory(module, presenterProvider);
  }

  public static SupportDetailContract.Presenter<SupportDetailContract.View> providerSupportDetailPresenter(
      ActivityModule instance,
      SupportDetailPresenter<SupportDetailContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so no null
    // presenter is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportDetailPresenter(presenter));
  }
}
