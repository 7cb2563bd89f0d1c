/*
 * Fills the dependency fields of an InvoiceActivity from five Dagger providers: the cache data
 * model declared by the base activity, the voucher adapter, and the invoice, payment and in-trip
 * presenters. The constructor, or create, stores the providers. injectMembers then pulls one value
 * from each provider and hands it to a static setter that writes the field directly. The static
 * setters can also be called on their own when the values are already at hand.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;

@QualifierMetadata
@DaggerGenerated
public final class InvoiceActivity_MembersInjector implements MembersInjector<InvoiceActivity> {
  /**
   * The providers are kept rather than their values, so each injectMembers call asks every
   * provider again. Whether that gives a shared or a new object depends on that provider's
   * binding.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<VoucherAdapter> voucherAdapterProvider;

  private final Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider;

  private final Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider;

  public InvoiceActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<VoucherAdapter> voucherAdapterProvider,
      Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.voucherAdapterProvider = voucherAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
  }

  /**
   * Does the same as calling the constructor, but returns the result typed as the MembersInjector
   * interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<InvoiceActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<VoucherAdapter> voucherAdapterProvider,
      Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider) {
    return new InvoiceActivity_MembersInjector(cacheDataModelProvider, voucherAdapterProvider, mPresenterProvider, paymentPresenterProvider, taxiPresenterProvider);
  }

  /**
   * The base activity's cacheDataModel is set first through BaseActivity_MembersInjector, then the
   * four fields declared on InvoiceActivity. None of them is set until this runs, so the activity
   * must not read them earlier.
   */
  @Override
  public void injectMembers(InvoiceActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectVoucherAdapter(instance, voucherAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
  }

  /**
   * Named after the provider (mPresenter) but writes the field invoicePresenter, as the signature
   * string records. The direct assignment needs that field to be non-private and visible from this
   * package.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity.invoicePresenter")
  public static void injectMPresenter(InvoiceActivity instance,
      InvoiceContract.Presenter<InvoiceContract.View> invoicePresenter) {
    instance.invoicePresenter = invoicePresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity.paymentPresenter")
  public static void injectPaymentPresenter(InvoiceActivity instance,
      PaymentContract.Presenter<PaymentContract.View> paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity.inTripPresenter")
  public static void injectTaxiPresenter(InvoiceActivity instance,
      InTripContract.Presenter<InTripContract.View> inTripPresenter) {
    instance.inTripPresenter = inTripPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity.voucherAdapter")
  public static void injectVoucherAdapter(InvoiceActivity instance, VoucherAdapter voucherAdapter) {
    instance.voucherAdapter = voucherAdapter;
  }
}
