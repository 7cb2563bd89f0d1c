/*
 * Supplies the CheckStatus presenter binding. It resolves a CheckStatusPresenter through the
 * injected provider, passes it into ActivityModule.provideCheckStatusPresenter and returns it as
 * CheckStatusContract.Presenter. Every get() repeats the provider request and the module call,
 * because only the module and provider are stored.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusContract;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderCheckStatusPresenterFactory implements Factory<CheckStatusContract.Presenter<CheckStatusContract.View>> {
  private final ActivityModule module;

  private final Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider;

  public ActivityModule_ProviderCheckStatusPresenterFactory(ActivityModule module,
      Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckStatusContract.Presenter<CheckStatusContract.View> get() {
    return providerCheckStatusPresenter(module, presenterProvider.get());
  }

  // Works like the constructor: it takes the same module and provider and stores them unchanged.
  public static ActivityModule_ProviderCheckStatusPresenterFactory create(ActivityModule module,
      Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider) {
    return new ActivityModule_ProviderCheckStatusPresenterFactory(module, presenterProvider);
  }

  public static CheckStatusContract.Presenter<CheckStatusContract.View> providerCheckStatusPresenter(
      ActivityModule instance, CheckStatusPresenter<CheckStatusContract.View> presenter) {
    // Throws if provideCheckStatusPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckStatusPresenter(presenter));
  }
}
