/*
 * Declares the injector for dialogs and dialog-like fragments. Each inject method fills the
 * annotated members of the object passed in, using DialogModule bindings and what
 * ApplicationComponent exposes, such as its data manager. A component instance needs an
 * ApplicationComponent supplied at build time, and bindings scoped with DialogScope are shared
 * only within that one instance.
 */
package vn.vallatec.taxi.driver.di.component;

import dagger.Component;

import vn.vallatec.taxi.driver.di.module.DialogModule;
import vn.vallatec.taxi.driver.di.scope.DialogScope;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog;
import vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog;
import vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog;

/**
 * ApplicationComponent is a dependency, not a parent, so only objects it exposes through provision
 * methods can reach these dialogs.
 */
@Component(
    dependencies = ApplicationComponent.class,
    modules = DialogModule.class
)
@DialogScope
public interface DialogComponent {
    void inject(ConfirmDialog dialog);

    void inject(LanguagesDialog dialog);

    void inject(SendEReceiptDialog dialog);

    void inject(ConfirmRequestDialog dialog);

    void inject(DriversOperatorFragment dialog);

    void inject(ErrorPaymentMCCDialog dialog);

    void inject(PaymentConfirmDialog dialog);

    void inject(PaymentSuccessDialog dialog);

    void inject(PaymentMethodFragment dialog);

    /**
     * Fragments are listed here too; SubPaymentMethodFragment also appears in FragmentComponent,
     * so its fields depend on which component the caller uses.
     */
    void inject(SubPaymentMethodFragment dialog);

    void inject(QRCodeFragment dialog);

    void inject(WaitingReadCardFragment dialog);

    void inject(WaitingConfirmPartnerDialog dialog);

    void inject(PaymentSuccessWithoutMoneyDialog dialog);

    void inject(ConfirmPinTokeniDialog dialog);

    void inject(WaitingTokenizationDialog dialog);

    void inject(WalkThroughDialog dialog);

}
