/*
 * Declares the injector for history, sign-up, password recovery, trip continuation and wallet
 * withdrawal screens, mostly fragments plus one dialog. Each inject method fills the passed
 * object's annotated members from FragmentModule and from the provision methods of
 * ApplicationComponent, which must be supplied when the component is built. Bindings scoped with
 * FragmentScope live as long as one component instance.
 */
package vn.vallatec.taxi.driver.di.component;

import dagger.Component;

import vn.vallatec.taxi.driver.di.module.FragmentModule;
import vn.vallatec.taxi.driver.di.scope.FragmentScope;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment;
import vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpFinishFragment;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm.WithdrawRevenueConfirmFragment;

/**
 * Built on ApplicationComponent like the dialog and service components, so all three get
 * application-level objects from the same source.
 */
@Component(
    dependencies = ApplicationComponent.class,
    modules = FragmentModule.class
)
@FragmentScope
public interface FragmentComponent {

    void inject(HistoryByDayFragment fragment);

    void inject(HistoryByWeekFragment fragment);

    void inject(TripContinueItemFragment fragment);

    /**
     * Also injectable through DialogComponent; injecting one object through both would overwrite
     * its fields with values from different modules.
     */
    void inject(SubPaymentMethodFragment fragment);

    void inject(ForgotCheckOTPFragment fragment);

    void inject(ForgotNewPasswordFragment fragment);

    void inject(SignUpFinishFragment fragment);

    void inject(SignUpCheckOTPFragment fragment);

    void inject(SignUpInvitedCodeFragment fragment);

    void inject(SignUpPasswordFragment fragment);

    void inject(SignUpPhoneFragment fragment);

    void inject(SignUpLegalPaperFragment fragment);

    void inject(SignUpVehicleInfoFragment fragment);

    /**
     * The last three parameters are named dialog, but Dagger matches targets by type, so the name
     * has no effect.
     */
    void inject(ConfirmPassWalletDialog dialog);

    void inject(WithdrawRevenueCheckFragment dialog);

    void inject(WithdrawRevenueConfirmFragment dialog);
}
