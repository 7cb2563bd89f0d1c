/*
 * Injects a ScanVoucherActivity's fields from two providers. The inherited cache data model is set
 * through BaseActivity_MembersInjector, then the presenter is assigned directly. A fresh value is
 * fetched from each provider on every injectMembers call, so scoping is decided by the providers
 * themselves. injectMPresenter is static, so the presenter alone can be set without an injector
 * instance.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class ScanVoucherActivity_MembersInjector implements MembersInjector<ScanVoucherActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider;

  public ScanVoucherActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanVoucherActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    return new ScanVoucherActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanVoucherActivity instance) {
    // Base-class field first, then the subclass presenter field.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity.presenter")
  public static void injectMPresenter(ScanVoucherActivity instance,
      ScanVoucherContract.Presenter<ScanVoucherContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
