/*
 * Fills the injectable fields of TaxiServingActivity from five Dagger providers. The constructor
 * or create stores the providers, and injectMembers takes one value from each provider and hands
 * it to a static setter. The setters run in a fixed order: the cache data model through the base
 * activity's injector, then the serving, in-trip and payment presenters, and last the composite
 * disposable. The static inject methods write straight to the activity's fields, so those fields
 * must stay reachable from this package under the names given in their InjectedFieldSignature
 * annotations.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;

@DaggerGenerated
@QualifierMetadata
public final class TaxiServingActivity_MembersInjector implements MembersInjector<TaxiServingActivity> {
  /**
   * The provider fields are read only inside injectMembers, once per injected activity. Whether
   * get returns a shared or a new object depends on the binding behind each provider.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider;

  private final Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider;

  private final Provider<CompositeDisposable> compositeProvider;

  public TaxiServingActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<CompositeDisposable> compositeProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.servingPresenterProvider = servingPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.compositeProvider = compositeProvider;
  }

  /**
   * Static shortcut to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<TaxiServingActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<CompositeDisposable> compositeProvider) {
    return new TaxiServingActivity_MembersInjector(
        cacheDataModelProvider, servingPresenterProvider, mPresenterProvider, paymentPresenterProvider, compositeProvider);
  }

  @Override
  public void injectMembers(TaxiServingActivity instance) {
    // The base activity's field is set first, before the fields declared on TaxiServingActivity
    // itself.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectServingPresenter(instance, servingPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectComposite(instance, compositeProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so compositeDisposable must not
   * become private.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity.compositeDisposable")
  public static void injectComposite(TaxiServingActivity instance, CompositeDisposable composite) {
    instance.compositeDisposable = composite;
  }

  /**
   * The method name keeps the mPresenter wording, but the field it writes is inTripPresenter.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity.inTripPresenter")
  public static void injectMPresenter(TaxiServingActivity instance,
      InTripContract.Presenter<InTripContract.View> mPresenter) {
    instance.inTripPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity.paymentPresenter")
  public static void injectPaymentPresenter(TaxiServingActivity instance,
      PaymentContract.Presenter<PaymentContract.View> paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity.taxiServingPresenter")
  public static void injectServingPresenter(TaxiServingActivity instance,
      TaxiServingContract.Presenter<TaxiServingContract.View> servingPresenter) {
    instance.taxiServingPresenter = servingPresenter;
  }
}
