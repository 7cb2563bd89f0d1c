/*
 * Binds HomeDepositContract.Presenter by passing a concrete HomeDepositPresenter, taken from
 * presenterProvider, through ActivityModule.provideHomeDepositPresenter. get() is the only place
 * either dependency is used; both are fixed at construction and never replaced.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositPresenter;

/**
 * ActivityScope appears only as metadata here; no caching happens inside get().
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderHomeDepositPresenterFactory implements Factory<HomeDepositContract.Presenter<HomeDepositContract.View>> {
  private final ActivityModule module;

  private final Provider<HomeDepositPresenter<HomeDepositContract.View>> presenterProvider;

  public ActivityModule_ProviderHomeDepositPresenterFactory(ActivityModule module,
      Provider<HomeDepositPresenter<HomeDepositContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeDepositContract.Presenter<HomeDepositContract.View> get() {
    // The concrete presenter must be obtained first because the module method takes it as its
    // argument to produce the contract-typed value.
    return providerHomeDepositPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderHomeDepositPresenterFactory create(ActivityModule module,
      Provider<HomeDepositPresenter<HomeDepositContract.View>> presenterProvider) {
    return new ActivityModule_ProviderHomeDepositPresenterFactory(module, presenterProvider);
  }

  public static HomeDepositContract.Presenter<HomeDepositContract.View> providerHomeDepositPresenter(ActivityModule instance,
      HomeDepositPresenter<HomeDepositContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeDepositPresenter(presenter));
  }
}
