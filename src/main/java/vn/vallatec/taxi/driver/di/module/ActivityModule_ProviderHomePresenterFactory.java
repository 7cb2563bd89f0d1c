/*
 * Provides HomeContract.Presenter: get() asks presenterProvider for a HomePresenter and passes it
 * to ActivityModule.provideHomePresenter, returning the null-checked result. The static helper
 * repeats that mapping for callers with a presenter already in hand.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.home.HomeContract;
import vn.vallatec.taxi.driver.ui.trip.home.HomePresenter;

/**
 * Scope is declared as ActivityScope, but this object holds only its two dependencies and returns
 * whatever the module returns on each call.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderHomePresenterFactory implements Factory<HomeContract.Presenter<HomeContract.View>> {
  private final ActivityModule module;

  private final Provider<HomePresenter<HomeContract.View>> presenterProvider;

  public ActivityModule_ProviderHomePresenterFactory(ActivityModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeContract.Presenter<HomeContract.View> get() {
    return providerHomePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderHomePresenterFactory create(ActivityModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    return new ActivityModule_ProviderHomePresenterFactory(module, presenterProvider);
  }

  public static HomeContract.Presenter<HomeContract.View> providerHomePresenter(ActivityModule instance,
      HomePresenter<HomeContract.View> presenter) {
    // A null from provideHomePresenter causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHomePresenter(presenter));
  }
}
