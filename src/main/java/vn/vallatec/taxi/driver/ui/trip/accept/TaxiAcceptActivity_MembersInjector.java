/*
 * Fills the injected fields of a TaxiAcceptActivity from three providers: the cached data model
 * declared on the base activity, the taxi-accept presenter and the in-trip presenter. The
 * constructor, or create, captures the providers once. Each injectMembers call asks every provider
 * for a value and writes it into the activity. The static inject methods each write one field and
 * can also be called on their own.
 */
package vn.vallatec.taxi.driver.ui.trip.accept;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiAcceptActivity_MembersInjector implements MembersInjector<TaxiAcceptActivity> {
  // Provider for the field that BaseActivity declares; it is handed on to the base class's
  // injector rather than written here.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<TaxiAcceptContract.Presenter<TaxiAcceptContract.View>> taxiPresenterProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider;

  public TaxiAcceptActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TaxiAcceptContract.Presenter<TaxiAcceptContract.View>> taxiPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
    this.inTripPresenterProvider = inTripPresenterProvider;
  }

  public static MembersInjector<TaxiAcceptActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TaxiAcceptContract.Presenter<TaxiAcceptContract.View>> taxiPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider) {
    return new TaxiAcceptActivity_MembersInjector(cacheDataModelProvider, taxiPresenterProvider, inTripPresenterProvider);
  }

  @Override
  public void injectMembers(TaxiAcceptActivity instance) {
    // The base-activity field is set first through the base class's own injector, then the two
    // presenter fields of this class; each provider is asked once per call.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
    // The method named injectMPresenter writes the inTripPresenter field, as its signature
    // annotation records.
    injectMPresenter(instance, inTripPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity.taxiAcceptPresenter")
  public static void injectTaxiPresenter(
      TaxiAcceptActivity instance,
      TaxiAcceptContract.Presenter<TaxiAcceptContract.View> taxiPresenter) {
    // Plain field assignment, so the activity's field must stay reachable from this package and
    // must not be private.
    instance.taxiAcceptPresenter = taxiPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity.inTripPresenter")
  public static void injectMPresenter(
      TaxiAcceptActivity instance, InTripContract.Presenter<InTripContract.View> inTripPresenter) {
    instance.inTripPresenter = inTripPresenter;
  }
}
