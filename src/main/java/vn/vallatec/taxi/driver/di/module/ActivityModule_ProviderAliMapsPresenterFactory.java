/*
 * Supplies the AliMaps presenter binding by taking an AliMapsPresenter from the injected provider
 * and handing it to ActivityModule.provideAliMapsPresenter, which returns it as
 * AliMapsContract.Presenter. Both get() and the static providerAliMapsPresenter end in the same
 * null check.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.alimap.AliMapsContract;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsPresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderAliMapsPresenterFactory implements Factory<AliMapsContract.Presenter<AliMapsContract.View>> {
  private final ActivityModule module;

  // Yields the concrete presenter; the module method, not this class, produces the value exposed
  // under the contract type.
  private final Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider;

  public ActivityModule_ProviderAliMapsPresenterFactory(ActivityModule module,
      Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AliMapsContract.Presenter<AliMapsContract.View> get() {
    // No result is stored, so two calls make two provider requests and two module calls.
    return providerAliMapsPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderAliMapsPresenterFactory create(ActivityModule module,
      Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider) {
    return new ActivityModule_ProviderAliMapsPresenterFactory(module, presenterProvider);
  }

  public static AliMapsContract.Presenter<AliMapsContract.View> providerAliMapsPresenter(
      ActivityModule instance, AliMapsPresenter<AliMapsContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideAliMapsPresenter(presenter));
  }
}
