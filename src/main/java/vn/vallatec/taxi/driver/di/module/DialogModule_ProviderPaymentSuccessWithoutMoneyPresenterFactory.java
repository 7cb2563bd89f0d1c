/*
 * Factory that exposes PaymentSuccessWithoutMoneyPresenter under the
 * PaymentSuccessWithoutMoneyContract presenter type. On get() it asks presenterProvider for the
 * concrete presenter and routes it through
 * DialogModule.providePaymentSuccessWithoutMoneyPresenter, which returns it unchanged. The
 * DialogScope named in the scope metadata lets the component hold one presenter for its lifetime,
 * and the static helpers let that component call the module without creating this factory.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyContract;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter;

@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.DialogScope")
@QualifierMetadata
@DaggerGenerated
public final class DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory implements Factory<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> {
  private final DialogModule module;

  /**
   * The concrete presenter comes through this provider on each get(); how it is built is decided
   * by that type's own binding.
   */
  private final Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider;

  public DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory(DialogModule module,
      Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call produces a result anew; any reuse comes from the component's scoping, not from this
   * method.
   */
  @Override
  public PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> get(
      ) {
    return providerPaymentSuccessWithoutMoneyPresenter(module, presenterProvider.get());
  }

  public static DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory create(
      DialogModule module,
      Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider) {
    // The factory only stores the module and the provider it is given; nothing is resolved at
    // creation.
    return new DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory(module, presenterProvider);
  }

  public static PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> providerPaymentSuccessWithoutMoneyPresenter(
      DialogModule instance,
      PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View> presenter) {
    // A null presenter from the provider fails here with NullPointerException rather than reaching
    // the dialog.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentSuccessWithoutMoneyPresenter(presenter));
  }
}
