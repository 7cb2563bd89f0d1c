/*
 * Binds the invoice screen's presenter for Dagger, typed as its contract interface. get() takes a
 * concrete InvoicePresenter from the injected provider, passes it through
 * ActivityModule.provideInvoicePresenter and returns the non-null result. Both fields are fixed in
 * the constructor and read on each get() call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoicePresenter;

/**
 * This only records the activity scope. Nothing here caches, so each get() call runs the module
 * method again.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProviderInvoicePresenterFactory implements Factory<InvoiceContract.Presenter<InvoiceContract.View>> {
  private final ActivityModule module;

  private final Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider;

  public ActivityModule_ProviderInvoicePresenterFactory(ActivityModule module,
      Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InvoiceContract.Presenter<InvoiceContract.View> get() {
    return providerInvoicePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderInvoicePresenterFactory create(ActivityModule module,
      Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider) {
    return new ActivityModule_ProviderInvoicePresenterFactory(module, presenterProvider);
  }

  public static InvoiceContract.Presenter<InvoiceContract.View> providerInvoicePresenter(
      ActivityModule instance, InvoicePresenter<InvoiceContract.View> presenter) {
    // Throws NullPointerException if the module method returns null, so a null presenter fails
    // here rather than later inside the activity.
    return Preconditions.checkNotNullFromProvides(instance.provideInvoicePresenter(presenter));
  }
}
