/*
 * Dagger member injector for QRCodeFragment. It keeps one provider per @Inject field.
 * injectMembers takes a value from each provider in turn (scheduler, disposable container,
 * presenter) and assigns it straight to the fragment's public field.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
public final class QRCodeFragment_MembersInjector implements MembersInjector<QRCodeFragment> {
  /**
   * Unlike the other two fields, this provider field carries no Provider suffix in its name.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  public QRCodeFragment_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<QRCodeFragment> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    return new QRCodeFragment_MembersInjector(schedulerProvider, compositeDisposableProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeFragment instance) {
    // get() is called on every injection; whether it returns a shared or a new instance depends on
    // how the binding is scoped.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Each field has its own static setter, so a single field can be set; the annotation records the
   * target field's fully qualified name.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.schedulerProvider")
  public static void injectSchedulerProvider(QRCodeFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.compositeDisposable")
  public static void injectCompositeDisposable(QRCodeFragment instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.mPresenter")
  public static void injectMPresenter(QRCodeFragment instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
