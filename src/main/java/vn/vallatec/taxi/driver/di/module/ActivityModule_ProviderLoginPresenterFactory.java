/*
 * Supplies the login screen's presenter to Dagger's graph, typed as LoginContract.Presenter. On
 * each get() the concrete LoginPresenter is taken from presenterProvider and handed to
 * ActivityModule.provideLoginPresenter. The value that method returns is null-checked before it is
 * returned.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.login.LoginContract;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderLoginPresenterFactory implements Factory<LoginContract.Presenter<LoginContract.View>> {
  private final ActivityModule module;

  /**
   * Consulted once per get() call. Whether the same LoginPresenter comes back each time depends on
   * how this provider was built.
   */
  private final Provider<LoginPresenter<LoginContract.View>> presenterProvider;

  public ActivityModule_ProviderLoginPresenterFactory(ActivityModule module,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginContract.Presenter<LoginContract.View> get() {
    return providerLoginPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderLoginPresenterFactory create(ActivityModule module,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider) {
    return new ActivityModule_ProviderLoginPresenterFactory(module, presenterProvider);
  }

  /**
   * Static so the component can run the provision step directly with a presenter it has already
   * built, without going through a factory object.
   */
  public static LoginContract.Presenter<LoginContract.View> providerLoginPresenter(
      ActivityModule instance, LoginPresenter<LoginContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(presenter));
  }
}
