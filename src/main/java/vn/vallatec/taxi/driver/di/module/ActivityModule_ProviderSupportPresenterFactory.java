/*
 * Supplies the support screen presenter as its contract interface. A SupportPresenter taken from
 * presenterProvider is handed to ActivityModule.provideSupportPresenter, and that result is
 * returned. get() and the static providerSupportPresenter follow this same path, so a component
 * can use either the factory object or the static call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.SupportContract;
import vn.vallatec.taxi.driver.ui.support.SupportPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderSupportPresenterFactory implements Factory<SupportContract.Presenter<SupportContract.View>> {
  private final ActivityModule module;

  /**
   * Source of the concrete presenter. It is asked again on every get(), because this class keeps
   * nothing between calls.
   */
  private final Provider<SupportPresenter<SupportContract.View>> presenterProvider;

  public ActivityModule_ProviderSupportPresenterFactory(ActivityModule module,
      Provider<SupportPresenter<SupportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SupportContract.Presenter<SupportContract.View> get() {
    return providerSupportPresenter(module, presenterProvider.get());
  }

  /**
   * Does the same as the constructor: it only stores its two arguments and calls neither of them.
   */
  public static ActivityModule_ProviderSupportPresenterFactory create(ActivityModule module,
      Provider<SupportPresenter<SupportContract.View>> presenterProvider) {
    return new ActivityModule_ProviderSupportPresenterFactory(module, presenterProvider);
  }

  public static SupportContract.Presenter<SupportContract.View> providerSupportPresenter(
      ActivityModule instance, SupportPresenter<SupportContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get a null presenter from here.
    return Preconditions.checkNotNullFromProvides(instance.provideSupportPresenter(presenter));
  }
}
