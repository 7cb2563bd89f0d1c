/*
 * Provides the deposit recharge screen's presenter, typed as RechargeDepositContract.Presenter.
 * get() takes a concrete RechargeDepositPresenter from presenterProvider and passes it to
 * ActivityModule.provideRechargeDepositPresenter. It returns that value once it passes a null
 * check. Both fields are final and set in the constructor, so each factory is tied to one module
 * and one provider.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositPresenter;

/**
 * Activity scope is only recorded here. The factory caches nothing, so any per-activity sharing
 * comes from the component around it.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderRechargeDepositPresenterFactory implements Factory<RechargeDepositContract.Presenter<RechargeDepositContract.View>> {
  private final ActivityModule module;

  private final Provider<RechargeDepositPresenter<RechargeDepositContract.View>> presenterProvider;

  public ActivityModule_ProviderRechargeDepositPresenterFactory(ActivityModule module,
      Provider<RechargeDepositPresenter<RechargeDepositContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RechargeDepositContract.Presenter<RechargeDepositContract.View> get() {
    return providerRechargeDepositPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderRechargeDepositPresenterFactory create(ActivityModule module,
      Provider<RechargeDepositPresenter<RechargeDepositContract.View>> presenterProvider) {
    return new ActivityModule_ProviderRechargeDepositPresenterFactory(module, presenterProvider);
  }

  public static RechargeDepositContract.Presenter<RechargeDepositContract.View> providerRechargeDepositPresenter(
      ActivityModule instance,
      RechargeDepositPresenter<RechargeDepositContract.View> presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRechargeDepositPresenter(presenter));
  }
}
