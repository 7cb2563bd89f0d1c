/*
 * Supplies the MCC invoice upload presenter through UploadMccInvoiceContract.Presenter. get()
 * takes an UploadMccInvoicePresenter from presenterProvider and hands it to
 * ActivityModule.provideUploadMccInvoicePresenter. The ActivityScope name in the annotation is
 * metadata only: this class does not reuse an instance, so repeated get() calls repeat the
 * provider call and the module call.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
public final class ActivityModule_ProviderUploadMccInvoicePresenterFactory implements Factory<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> {
  private final ActivityModule module;

  /**
   * Produces the concrete upload presenter. It is read each time get() runs.
   */
  private final Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider;

  public ActivityModule_ProviderUploadMccInvoicePresenterFactory(ActivityModule module,
      Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> get() {
    // The provider runs before the module, so an exception thrown while building the presenter
    // stops the call before the module method is reached.
    return providerUploadMccInvoicePresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderUploadMccInvoicePresenterFactory create(
      ActivityModule module,
      Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider) {
    // Stores its arguments without calling either one.
    return new ActivityModule_ProviderUploadMccInvoicePresenterFactory(module, presenterProvider);
  }

  public static UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> providerUploadMccInvoicePresenter(
      ActivityModule instance,
      UploadMccInvoicePresenter<UploadMccInvoiceContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so the
    // contract-typed result is always an object.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadMccInvoicePresenter(presenter));
  }
}
