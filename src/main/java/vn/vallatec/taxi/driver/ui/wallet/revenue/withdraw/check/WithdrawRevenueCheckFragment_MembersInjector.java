/*
 * Dagger MembersInjector that fills the fragment's public presenter field. injectMembers asks the
 * stored provider for a presenter on each call and passes it to injectMPresenter, which does the
 * plain field assignment. create and the constructor only keep the provider.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WithdrawRevenueCheckFragment_MembersInjector implements MembersInjector<WithdrawRevenueCheckFragment> {
  private final Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider;

  public WithdrawRevenueCheckFragment_MembersInjector(
      Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawRevenueCheckFragment> create(
      Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider) {
    return new WithdrawRevenueCheckFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawRevenueCheckFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so other injection code can set the field without an injector instance; this works
   * because the target field is public.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment.presenter")
  public static void injectMPresenter(WithdrawRevenueCheckFragment instance,
      WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
