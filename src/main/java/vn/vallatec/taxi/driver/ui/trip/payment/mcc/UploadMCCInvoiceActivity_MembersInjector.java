/*
 * Fills the two injected members of the upload activity from Dagger providers: the cached data
 * model, set through the base activity's injector, and the presenter field. injectMembers reads
 * each provider once per call, so the activity gets whatever instances the providers hand out at
 * that moment.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UploadMCCInvoiceActivity_MembersInjector implements MembersInjector<UploadMCCInvoiceActivity> {
  // Feeds the cache data model member that the base activity declares.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> mPresenterProvider;

  public UploadMCCInvoiceActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UploadMCCInvoiceActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> presenterProvider) {
    return new UploadMCCInvoiceActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UploadMCCInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    // The base activity member is set first, then the activity's own presenter field.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the public presenter field directly, which is why that field cannot be private.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity.presenter")
  public static void injectMPresenter(UploadMCCInvoiceActivity instance,
      UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> presenter) {
    instance.presenter = presenter;
  }
}
