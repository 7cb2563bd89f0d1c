/*
 * Binds the user profile screen's presenter under ProfileContract.Presenter. get() pulls a
 * concrete ProfilePresenter from presenterProvider and gives it to
 * ActivityModule.provideProfilePresenter. It returns the module's result after a null check.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.profile.ProfileContract;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderProfilePresenterFactory implements Factory<ProfileContract.Presenter<ProfileContract.View>> {
  private final ActivityModule module;

  /**
   * Queried on every get(). The factory keeps neither this presenter nor the module's result
   * between calls.
   */
  private final Provider<ProfilePresenter<ProfileContract.View>> presenterProvider;

  public ActivityModule_ProviderProfilePresenterFactory(ActivityModule module,
      Provider<ProfilePresenter<ProfileContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileContract.Presenter<ProfileContract.View> get() {
    return providerProfilePresenter(module, presenterProvider.get());
  }

  /**
   * The component uses this to build the factory. It only stores its two arguments and calls
   * nothing yet.
   */
  public static ActivityModule_ProviderProfilePresenterFactory create(ActivityModule module,
      Provider<ProfilePresenter<ProfileContract.View>> presenterProvider) {
    return new ActivityModule_ProviderProfilePresenterFactory(module, presenterProvider);
  }

  public static ProfileContract.Presenter<ProfileContract.View> providerProfilePresenter(
      ActivityModule instance, ProfilePresenter<ProfileContract.View> presenter) {
    // Throws NullPointerException here if the module method yields null, so the profile screen
    // never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideProfilePresenter(presenter));
  }
}
