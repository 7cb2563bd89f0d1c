/*
 * Supplies the presenter for the top-up method step of deposit recharge, typed as
 * RechargeDepositTopUpContract.Presenter. get() obtains a concrete RechargeDepositTopUpPresenter
 * from presenterProvider and hands it to ActivityModule.provideRechargeDepositTopUpPresenter. It
 * returns the result after a null check. The module and provider are stored once and read on every
 * call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderRechargeDepositTopUpPresenterFactory implements Factory<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> {
  private final ActivityModule module;

  /**
   * Asked for a presenter on each get(). Whether it returns the same object each time depends on
   * how the component built it.
   */
  private final Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider;

  public ActivityModule_ProviderRechargeDepositTopUpPresenterFactory(ActivityModule module,
      Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> get() {
    return providerRechargeDepositTopUpPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderRechargeDepositTopUpPresenterFactory create(
      ActivityModule module,
      Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider) {
    return new ActivityModule_ProviderRechargeDepositTopUpPresenterFactory(module, presenterProvider);
  }

  /**
   * Static so the component can run the provision step directly when it already holds a presenter.
   * A null from the module ends in a NullPointerException.
   */
  public static RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> providerRechargeDepositTopUpPresenter(
      ActivityModule instance,
      RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRechargeDepositTopUpPresenter(presenter));
  }
}
