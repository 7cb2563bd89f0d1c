/*
 * Provides the trip payment screen's presenter under PaymentContract.Presenter. get() fetches a
 * concrete PaymentPresenter from presenterProvider, passes it to
 * ActivityModule.providePaymentPresenter and returns the checked result. The module and provider
 * are fixed at construction.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;

/**
 * The scope is only recorded here. Repeated get() calls each rerun the module method, so sharing
 * one presenter per activity relies on the component.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderPaymentPresenterFactory implements Factory<PaymentContract.Presenter<PaymentContract.View>> {
  private final ActivityModule module;

  private final Provider<PaymentPresenter<PaymentContract.View>> presenterProvider;

  public ActivityModule_ProviderPaymentPresenterFactory(ActivityModule module,
      Provider<PaymentPresenter<PaymentContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentContract.Presenter<PaymentContract.View> get() {
    return providerPaymentPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderPaymentPresenterFactory create(ActivityModule module,
      Provider<PaymentPresenter<PaymentContract.View>> presenterProvider) {
    return new ActivityModule_ProviderPaymentPresenterFactory(module, presenterProvider);
  }

  public static PaymentContract.Presenter<PaymentContract.View> providerPaymentPresenter(
      ActivityModule instance, PaymentPresenter<PaymentContract.View> presenter) {
    // A null return from the module becomes a NullPointerException at this point rather than later
    // in the payment screen.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPresenter(presenter));
  }
}
