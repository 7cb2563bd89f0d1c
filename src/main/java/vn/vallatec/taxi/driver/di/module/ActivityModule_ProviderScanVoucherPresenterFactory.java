/*
 * Makes the scan voucher screen's presenter injectable through ScanVoucherContract.Presenter.
 * get() asks presenterProvider for a ScanVoucherPresenter, then calls
 * ActivityModule.provideScanVoucherPresenter with it and null-checks the return value. The factory
 * stores only the module and the provider, never a presenter.
 */
package vn.vallatec.taxi.driver.di.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherContract;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherPresenter;

/**
 * The ActivityScope name is metadata. Nothing in this class limits how many presenters are made.
 */
@ScopeMetadata("vn.vallatec.taxi.driver.di.scope.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProviderScanVoucherPresenterFactory implements Factory<ScanVoucherContract.Presenter<ScanVoucherContract.View>> {
  private final ActivityModule module;

  private final Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider;

  public ActivityModule_ProviderScanVoucherPresenterFactory(ActivityModule module,
      Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScanVoucherContract.Presenter<ScanVoucherContract.View> get() {
    // Two steps per call, provider first and module second, so the module method receives whatever
    // the provider returned on this call.
    return providerScanVoucherPresenter(module, presenterProvider.get());
  }

  public static ActivityModule_ProviderScanVoucherPresenterFactory create(ActivityModule module,
      Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider) {
    return new ActivityModule_ProviderScanVoucherPresenterFactory(module, presenterProvider);
  }

  public static ScanVoucherContract.Presenter<ScanVoucherContract.View> providerScanVoucherPresenter(
      ActivityModule instance,
      ScanVoucherPresenter<ScanVoucherContract.View> presenter) {
    // Fails with NullPointerException when provideScanVoucherPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScanVoucherPresenter(presenter));
  }
}
