/*
 * Performs activity-scoped field injection into the screens and dialogs listed below.
 * ApplicationComponent is its dependency, so besides ActivityModule it can use only what that
 * component exposes: context(), application(), dataManager() and getCacheDateModel(). Each inject
 * method writes the @Inject members of the instance passed in. A screen must call the overload for
 * its own class before it reads any injected field, or those fields are still unset. Building it
 * requires an ApplicationComponent instance, which ties each activity-level graph to the one
 * app-wide graph.
 */
package vn.vallatec.taxi.driver.di.component;

import dagger.Component;

import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;

/**
 * ActivityScope has to differ from ApplicationComponent's Singleton scope, because Dagger rejects
 * a dependent component that shares its dependency's scope. Scoped bindings from ActivityModule
 * live as long as one ActivityComponent instance.
 */
@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * The two DeviceListActivity classes share a simple name, so their types must be written out
     * in full. The overload is chosen by the static type passed in; passing a subclass picks its
     * superclass's overload and injects only that superclass's members.
     */
    void inject(vn.vallatec.taxi.driver.bluetooth.DeviceListActivity activity);

    void inject(vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.chat.ChatActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.inbox.InboxActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherV21Activity activity);

    void inject(vn.vallatec.taxi.driver.ui.search.SearchDataActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.splash.InitActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.AboutActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.PrivacyActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.SupportActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.support.report.ReportActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity activity);

    /**
     * Injection targets need not be activities: these dialogs get their members injected the same
     * way.
     */
    void inject(vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.home.HomeActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.utils.SettingsActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.utils.WebviewActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.WalletActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.revenue.bank.BanksWalletActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity activity);

    void inject(vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity activity);

    void inject(vn.vallatec.taxi.driver.utils.audioplayer.ExoMediaControlActivity activity);

    void inject(vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity activity);
}
