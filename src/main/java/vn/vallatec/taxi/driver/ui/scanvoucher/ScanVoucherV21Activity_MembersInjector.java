package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

/**
 * Injector for ScanVoucherV21Activity. It fills the base class's cache data model first, then the
 * presenter.
 */
@DaggerGenerated
@QualifierMetadata
public final class ScanVoucherV21Activity_MembersInjector implements MembersInjector<ScanVoucherV21Activity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider;

  public ScanVoucherV21Activity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanVoucherV21Activity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    return new ScanVoucherV21Activity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanVoucherV21Activity instance) {
    // Each call asks the providers again. Whether that yields new objects depends on their
    // bindings.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherV21Activity.presenter")
  public static void injectMPresenter(ScanVoucherV21Activity instance,
      ScanVoucherContract.Presenter<ScanVoucherContract.View> mPresenter) {
    // Writes the field directly, which is why presenter must stay non-private.
    instance.presenter = mPresenter;
  }
}
