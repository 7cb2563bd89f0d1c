/*
 * Dagger field injector for the trip-finish activity: it holds three providers and, on
 * injectMembers, fills three fields. The cache model is written through the base activity's own
 * injector, then the in-trip presenter and the finish presenter are written into the activity's
 * mPresenter and taxiPresenter fields. The static inject methods let other generated code set a
 * single field without building this class, which is how the base-class field is handled here.
 * Each injectMembers call asks every provider again, so instance sharing comes from the provider
 * scopes, not from this class.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;

@QualifierMetadata
@DaggerGenerated
public final class TaxiFinishActivity_MembersInjector implements MembersInjector<TaxiFinishActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider;

  private final Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider;

  public TaxiFinishActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
  }

  public static MembersInjector<TaxiFinishActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider) {
    return new TaxiFinishActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider, taxiPresenterProvider);
  }

  @Override
  public void injectMembers(TaxiFinishActivity instance) {
    // The inherited field goes in first and the subclass fields after it, matching the order
    // superclass before subclass.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
  }

  /**
   * Target field is named in the annotation; renaming the field in the activity would require this
   * code to be regenerated.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity.mPresenter")
  public static void injectMPresenter(TaxiFinishActivity instance,
      InTripContract.Presenter<InTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity.taxiPresenter")
  public static void injectTaxiPresenter(TaxiFinishActivity instance,
      TaxiFinishContract.Presenter<TaxiFinishContract.View> taxiPresenter) {
    instance.taxiPresenter = taxiPresenter;
  }
}
