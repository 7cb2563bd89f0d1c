/*
 * Sets the dependencies of the driver app's activities and dialogs by implementing
 * ActivityComponent. Each public inject overload hands the object to a private injectX method,
 * which writes fields through the matching MembersInjector helpers and then returns the same
 * object. Inputs come from two places: the ApplicationComponent supplies the DataManager and the
 * cache model, and the ActivityModule supplies schedulers, the CompositeDisposable, Context,
 * Activity, adapters and layout managers. The constructor runs initialize once to build chains of
 * Provider objects. Presenter providers are wrapped in DoubleCheck, so within one component each
 * presenter is built on its first request and then reused. A component can be created only through
 * Builder, which requires both the module and the application component before build.
 */
package vn.vallatec.taxi.driver.di.component;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity;
import vn.vallatec.taxi.driver.bluetooth.DeviceListActivity_MembersInjector;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideActivityFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideCompanyListAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideCompositeDisposableFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideContextFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideLinearLayoutManagerFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProvideSchedulerProviderFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderAboutAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderAddTaxiFareImagePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderCancelTripPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderChatMessageAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderChatMessageSuggestionAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderChatPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderCheckStatusPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderDashboardStatsAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderDepositHistoryAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderDepositHistoryDetailAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderDepositHistoryDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderDepositHistoryPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderEContractAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderFeedbackPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderHistoryByDayAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderHistoryByDayPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderHomeDepositPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderHomePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderInTripPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderInboxAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderInboxDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderInboxPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderInvoicePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderLoginPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderMoneyDistanceDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderOperatorsAroundAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderAliMapsPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderOperatorsAroundPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderPaymentPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderPaymentRechargeAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderProfilePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRechargeDepositPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRechargeDepositTopUpPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderReportAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderReportPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRevenueHistoryAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRevenueHistoryDetailAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRevenueHistoryDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRevenueHistoryPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderRevenueWalletPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderScanVoucherPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSearchAddressAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSearchAddressPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSearchDataAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSearchPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderStatisticBusinessAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderStatisticBusinessPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderStatsDashboardPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderStatsDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSupportDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderSupportPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTaxiAcceptPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTaxiFinishPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTaxiServingPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTermOfEContractPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripContinueDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripDetailHistoryPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripDetailPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripEContractPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripsContinuePagerAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderTripsContinuePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderUploadMccInvoicePresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderVoucherAdapterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderWalletPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderWalletSupportPresenterFactory;
import vn.vallatec.taxi.driver.di.module.ActivityModule_ProviderWithdrawRevenuePresenterFactory;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsContract;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsPresenter;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsPresenter_Factory;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.chat.ChatContract;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageAdapter;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageSuggestionAdapter;
import vn.vallatec.taxi.driver.ui.chat.ChatPresenter;
import vn.vallatec.taxi.driver.ui.chat.ChatPresenter_Factory;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusContract;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusPresenter;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusPresenter_Factory;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailContract;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailPresenter;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractContract;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter_Factory;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter_Factory;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContract;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.history.TripsHistoryActivity;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayPresenter;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayPresenter_Factory;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryContract;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryPresenter;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryPresenter_Factory;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.inbox.InboxContract;
import vn.vallatec.taxi.driver.ui.inbox.InboxPresenter;
import vn.vallatec.taxi.driver.ui.inbox.InboxPresenter_Factory;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailContract;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailPresenter;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity;
import vn.vallatec.taxi.driver.ui.mcc.MCCManagerActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundPresenter;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundPresenter_Factory;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherContract;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherPresenter;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherPresenter_Factory;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherV21Activity;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherV21Activity_MembersInjector;
import vn.vallatec.taxi.driver.ui.search.SearchContract;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity;
import vn.vallatec.taxi.driver.ui.search.SearchDataActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.search.SearchPresenter;
import vn.vallatec.taxi.driver.ui.search.SearchPresenter_Factory;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.ui.splash.InitActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsAdapter;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardContract;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardPresenter;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardPresenter_Factory;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailContract;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.support.AboutActivity;
import vn.vallatec.taxi.driver.ui.support.AboutActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.PrivacyActivity;
import vn.vallatec.taxi.driver.ui.support.PrivacyActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.SupportActivity;
import vn.vallatec.taxi.driver.ui.support.SupportActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.SupportContract;
import vn.vallatec.taxi.driver.ui.support.SupportPresenter;
import vn.vallatec.taxi.driver.ui.support.SupportPresenter_Factory;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailContract;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackContract;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter_Factory;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.support.report.ReportContract;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptContract;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptPresenter;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageContract;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImagePresenter;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImagePresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripContract;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripPresenter;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueContract;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePagerAdapter;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailContract;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishContract;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishPresenter;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.home.HomeContract;
import vn.vallatec.taxi.driver.ui.trip.home.HomePresenter;
import vn.vallatec.taxi.driver.ui.trip.home.HomePresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoicePresenter;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoicePresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingContract;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailContract;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.company.CompanyContract;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.company.CompanyPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.ForgotPassActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginContract;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterTaxiCodeActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileContract;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.ui.utils.SettingsActivity;
import vn.vallatec.taxi.driver.ui.utils.WebviewActivity;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.WalletActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.WalletContract;
import vn.vallatec.taxi.driver.ui.wallet.WalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.WalletPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeListActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByIncomeActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByMomoActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByVNPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositByZaloPayActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.bank.BanksWalletActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessContract;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportContract;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter_Factory;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoMediaControlActivity;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoMediaControlActivity_MembersInjector;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity_MembersInjector;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Component bound to one ActivityModule instance. It keeps the two inputs passed to Builder and
 * one Provider field for each presenter that can be injected. initialize assigns every Provider
 * field exactly once, and nothing reassigns them afterwards, so each memoizing wrapper lives as
 * long as this component.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerActivityComponent implements ActivityComponent {
  // Source of the DataManager and the cache model. The injectX methods call it again on every
  // injection instead of storing the result. Each call goes through checkNotNullFromComponent, so
  // a null answer fails at that point with a NullPointerException.
  private final ApplicationComponent applicationComponent;

  // Module whose static factory methods are called directly for the objects this class does not
  // cache: adapters, layout managers, the Activity, and the CompositeDisposable handed to
  // TaxiServingActivity. Each such call returns whatever the module method gives at that moment.
  private final ActivityModule activityModule;

  private final DaggerActivityComponent activityComponent = this;

  // Wraps applicationComponent.dataManager() as a Provider so the presenter factories can take it
  // as a constructor dependency. Every presenter factory in initialize receives this same provider
  // object.
  private Provider<DataManager> dataManagerProvider;

  // Not memoized here. Each get() goes back to the module's scheduler method, so a presenter
  // receives whatever that method returns when the presenter is first built.
  private Provider<SchedulerProvider> provideSchedulerProvider;

  // Not memoized either, and shared by all presenter factories. Whether two presenters end up
  // holding the same CompositeDisposable depends on what the module method returns, not on this
  // class.
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  // Context source used by only four factories: Login, Profile and Support (as the fourth
  // argument) and UploadMccInvoice (as the first). The other presenters are built without a
  // Context.
  private Provider<Context> provideContextProvider;

  // Raw factory for the concrete LoginPresenter. Each get() builds a presenter from the four base
  // providers. It is never handed to an activity directly; only the DoubleCheck wrapper below
  // reads it.
  private Provider<LoginPresenter<LoginContract.View>> loginPresenterProvider;

  // Memoized, contract-typed login presenter. The DoubleCheck wrapper calls the module's provider
  // method once and keeps the result. Example: if LoginUserActivity and then RegisterUserActivity
  // are injected from one component, the first get() builds the presenter and the second returns
  // that same object. RegisterTaxiCodeActivity reads this field too.
  private Provider<LoginContract.Presenter<LoginContract.View>>
      providerLoginPresenterProvider;

  // Concrete profile presenter factory, built with the Context provider in addition to the three
  // common providers.
  private Provider<ProfilePresenter<ProfileContract.View>> profilePresenterProvider;

  private Provider<ProfileContract.Presenter<ProfileContract.View>>
      providerProfilePresenterProvider;

  // Inbox presenters take no Context. Both the list and detail factories receive only the
  // DataManager, scheduler and disposable providers.
  private Provider<InboxPresenter<InboxContract.View>> inboxPresenterProvider;

  private Provider<InboxContract.Presenter<InboxContract.View>>
      providerInboxPresenterProvider;

  private Provider<InboxDetailPresenter<InboxDetailContract.View>>
      inboxDetailPresenterProvider;

  private Provider<InboxDetailContract.Presenter<InboxDetailContract.View>>
      providerInboxDetailPresenterProvider;

  // Support presenter factory. Its memoized wrapper below is read by three injectors: About,
  // Privacy and Support.
  private Provider<SupportPresenter<SupportContract.View>> supportPresenterProvider;

  // Because this wrapper memoizes, AboutActivity, PrivacyActivity and SupportActivity injected
  // from the same component all share one support presenter instance.
  private Provider<SupportContract.Presenter<SupportContract.View>>
      providerSupportPresenterProvider;

  private Provider<SupportDetailPresenter<SupportDetailContract.View>>
      supportDetailPresenterProvider;

  private Provider<SupportDetailContract.Presenter<SupportDetailContract.View>>
      providerSupportDetailPresenterProvider;

  private Provider<ReportPresenter<ReportContract.View>> reportPresenterProvider;

  private Provider<ReportContract.Presenter<ReportContract.View>>
      providerReportPresenterProvider;

  private Provider<FeedbackPresenter<FeedbackContract.View>> feedbackPresenterProvider;

  private Provider<FeedbackContract.Presenter<FeedbackContract.View>>
      providerFeedbackPresenterProvider;

  private Provider<TripDetailHistoryPresenter<TripDetailHistoryContract.View>>
      tripDetailHistoryPresenterProvider;

  private Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>>
      providerTripDetailHistoryPresenterProvider;

  private Provider<HistoryByDayPresenter<HistoryByDayContract.View>> historyByDayPresenterProvider;

  private Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>>
      providerHistoryByDayPresenterProvider;

  // The wallet, deposit and revenue presenter pairs from here down all follow the login pattern,
  // minus the Context: a raw three-argument factory plus a DoubleCheck wrapper over the module
  // method.
  private Provider<WalletPresenter<WalletContract.View>> walletPresenterProvider;

  private Provider<WalletContract.Presenter<WalletContract.View>>
      providerWalletPresenterProvider;

  private Provider<WalletSupportPresenter<WalletSupportContract.View>>
      walletSupportPresenterProvider;

  private Provider<WalletSupportContract.Presenter<WalletSupportContract.View>>
      providerWalletSupportPresenterProvider;

  private Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>>
      statisticBusinessPresenterProvider;

  private Provider<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>>
      providerStatisticBusinessPresenterProvider;

  private Provider<RevenueWalletPresenter<RevenueWalletContract.View>>
      revenueWalletPresenterProvider;

  private Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>>
      providerRevenueWalletPresenterProvider;

  private Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>>
      revenueHistoryPresenterProvider;

  private Provider<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>>
      providerRevenueHistoryPresenterProvider;

  private Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>>
      revenueHistoryDetailPresenterProvider;

  private Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>>
      providerRevenueHistoryDetailPresenterProvider;

  private Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>>
      withdrawRevenuePresenterProvider;

  private Provider<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>>
      providerWithdrawRevenuePresenterProvider;

  private Provider<DepositHistoryPresenter<DepositHistoryContract.View>>
      depositHistoryPresenterProvider;

  private Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>>
      providerDepositHistoryPresenterProvider;

  private Provider<DepositHistoryDetailPresenter<DepositHistoryDetailContract.View>>
      depositHistoryDetailPresenterProvider;

  private Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>>
      providerDepositHistoryDetailPresenterProvider;

  private Provider<HomeDepositPresenter<HomeDepositContract.View>>
      homeDepositPresenterProvider;

  private Provider<HomeDepositContract.Presenter<HomeDepositContract.View>>
      providerHomeDepositPresenterProvider;

  private Provider<RechargeDepositPresenter<RechargeDepositContract.View>>
      rechargeDepositPresenterProvider;

  private Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>>
      providerRechargeDepositPresenterProvider;

  // Top-up presenter factory. Its wrapper below is read by three of the four recharge-method
  // injectors, so those activities share one top-up presenter per component.
  private Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>>
      rechargeDepositTopUpPresenterProvider;

  private Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>>
      providerRechargeDepositTopUpPresenterProvider;

  private Provider<CheckStatusPresenter<CheckStatusContract.View>>
      checkStatusPresenterProvider;

  private Provider<CheckStatusContract.Presenter<CheckStatusContract.View>>
      providerCheckStatusPresenterProvider;

  private Provider<SearchPresenter<SearchContract.View>> searchPresenterProvider;

  private Provider<SearchContract.Presenter<SearchContract.View>>
      providerSearchPresenterProvider;

  // Scan-voucher presenter factory. Its wrapper is read by both ScanVoucherActivity and
  // ScanVoucherV21Activity.
  private Provider<ScanVoucherPresenter<ScanVoucherContract.View>>
      scanVoucherPresenterProvider;

  private Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>>
      providerScanVoucherPresenterProvider;

  private Provider<StatsDetailPresenter<StatsDetailContract.View>> statsDetailPresenterProvider;

  private Provider<StatsDetailContract.Presenter<StatsDetailContract.View>>
      providerStatsDetailPresenterProvider;

  private Provider<StatsDashboardPresenter<StatsDashboardContract.View>>
      statsDashboardPresenterProvider;

  private Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>>
      providerStatsDashboardPresenterProvider;

  private Provider<ChatPresenter<ChatContract.View>> chatPresenterProvider;

  private Provider<ChatContract.Presenter<ChatContract.View>> providerChatPresenterProvider;

  private Provider<TripDetailPresenter<TripDetailContract.View>> tripDetailPresenterProvider;

  private Provider<TripDetailContract.Presenter<TripDetailContract.View>>
      providerTripDetailPresenterProvider;

  // Note the naming split: the factory field is named after TermOfEContractPresenter, while the
  // contract type is TermsOfEContract with an s. Both names are used as they stand.
  private Provider<TermOfEContractPresenter<TermsOfEContract.View>>
      termOfEContractPresenterProvider;

  private Provider<TermsOfEContract.Presenter<TermsOfEContract.View>>
      providerTermOfEContractPresenterProvider;

  private Provider<TripEContractPresenter<TripEContractContract.View>>
      tripEContractPresenterProvider;

  private Provider<TripEContractContract.Presenter<TripEContractContract.View>>
      providerTripEContractPresenterProvider;

  private Provider<InvoicePresenter<InvoiceContract.View>> invoicePresenterProvider;

  private Provider<InvoiceContract.Presenter<InvoiceContract.View>>
      providerInvoicePresenterProvider;

  // Activity provider from the module. It must be assigned before the payment, in-trip and home
  // factories are created, because those three take it as their first dependency.
  private Provider<Activity> provideActivityProvider;

  // Payment presenter, built from the Activity provider rather than a Context. InvoiceActivity and
  // TaxiServingActivity both read its memoized wrapper.
  private Provider<PaymentPresenter<PaymentContract.View>> paymentPresenterProvider;

  private Provider<PaymentContract.Presenter<PaymentContract.View>>
      providerPaymentPresenterProvider;

  // In-trip presenter factory. Its memoized wrapper is the most widely shared one: TaxiAccept,
  // TaxiFinish, Home, Invoice and TaxiServing activities all receive it, each under a different
  // field name.
  private Provider<InTripPresenter<InTripContract.View>> inTripPresenterProvider;

  private Provider<InTripContract.Presenter<InTripContract.View>>
      providerInTripPresenterProvider;

  private Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>>
      uploadMccInvoicePresenterProvider;

  private Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>>
      providerUploadMccInvoicePresenterProvider;

  private Provider<CancelTripPresenter<CancelTripContract.View>> cancelTripPresenterProvider;

  private Provider<CancelTripContract.Presenter<CancelTripContract.View>>
      providerCancelTripPresenterProvider;

  private Provider<HomePresenter<HomeContract.View>> homePresenterProvider;

  private Provider<HomeContract.Presenter<HomeContract.View>> providerHomePresenterProvider;

  private Provider<TaxiAcceptPresenter<TaxiAcceptContract.View>> taxiAcceptPresenterProvider;

  private Provider<TaxiAcceptContract.Presenter<TaxiAcceptContract.View>>
      providerTaxiAcceptPresenterProvider;

  private Provider<TaxiServingPresenter<TaxiServingContract.View>> taxiServingPresenterProvider;

  private Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> providerTaxiServingPresenterProvider;

  private Provider<TaxiFinishPresenter<TaxiFinishContract.View>> taxiFinishPresenterProvider;

  private Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> providerTaxiFinishPresenterProvider;

  private Provider<AddTaxiFareImagePresenter<AddTaxiFareImageContract.View>> addTaxiFareImagePresenterProvider;

  private Provider<AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View>> providerAddTaxiFareImagePresenterProvider;

  private Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> moneyDistanceDetailPresenterProvider;

  private Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> providerMoneyDistanceDetailPresenterProvider;

  // Raw operators-around factory. It is declared apart from its wrapper field, which appears after
  // the AliMaps pair below; the order of field declarations has no effect on behaviour.
  private Provider<OperatorsAroundPresenter<OperatorAroundContract.View>> operatorsAroundPresenterProvider;

  // AliMaps presenter factory. Its wrapper is read only by injectAliMapsActivity, which writes it
  // into a field named presenter rather than mPresenter.
  private Provider<AliMapsPresenter<AliMapsContract.View>> aliMapsPresenterProvider;

  private Provider<AliMapsContract.Presenter<AliMapsContract.View>> providerAliMapsPresenterProvider;

  private Provider<OperatorAroundContract.Presenter<OperatorAroundContract.View>> providerOperatorsAroundPresenterProvider;

  // Written with fully qualified names, although the same types are imported. The resolved types
  // are identical either way.
  private Provider<vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter<TripsContinueContract.View>> tripsContinuePresenterProvider;

  private Provider<vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueContract.Presenter<vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueContract.View>> providerTripsContinuePresenterProvider;

  private Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> tripContinueDetailPresenterProvider;

  private Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> providerTripContinueDetailPresenterProvider;

  private Provider<SearchAddressPresenter<SearchAddressContract.View>> searchAddressPresenterProvider;

  private Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> providerSearchAddressPresenterProvider;

  // Private, so it is reached only through Builder.build, which has already rejected missing or
  // null inputs. The two fields are stored first, but initialize reads its parameters rather than
  // the fields, so the two steps do not depend on each other.
  private DaggerActivityComponent(ActivityModule activityModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.activityModule = activityModuleParam;
    initialize(activityModuleParam, applicationComponentParam);

  }

  // Entry point for creating a component. Set both inputs on the returned Builder, then call
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Not cached: each call asks the module for an adapter and passes it the application's cache
  // model. If getCacheDateModel returns null, a NullPointerException is thrown here before the
  // module method runs.
  private ChatMessageAdapter chatMessageAdapter(
      ) {
    return ActivityModule_ProviderChatMessageAdapterFactory.providerChatMessageAdapter(activityModule, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
  }

  // Same shape as chatMessageAdapter, for the suggestion list. ChatActivity is its only caller and
  // calls it once per injection.
  private ChatMessageSuggestionAdapter chatMessageSuggestionAdapter(
      ) {
    return ActivityModule_ProviderChatMessageSuggestionAdapterFactory.providerChatMessageSuggestionAdapter(activityModule, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
  }

  // The one presenter with no Provider field and no DoubleCheck wrapper. Each call runs new
  // CompanyPresenter with a freshly fetched DataManager and direct calls to the module's
  // scheduler, disposable and context methods. Two injections of CompanyListActivity from the same
  // component therefore receive two distinct presenter objects.
  private CompanyPresenter<CompanyContract.View> companyPresenterOfView(
      ) {
    return new CompanyPresenter<CompanyContract.View>(Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()), ActivityModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(activityModule), ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule), ActivityModule_ProvideContextFactory.provideContext(activityModule));
  }

  // Adapter for the stats dashboard, built from the cache model on every call.
  // DashboardStatsActivity is its only caller.
  private DashboardStatsAdapter dashboardStatsAdapter(
      ) {
    return ActivityModule_ProviderDashboardStatsAdapterFactory.providerDashboardStatsAdapter(activityModule, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
  }

  // Adapter for the by-day history screen, built the same way from the cache model.
  // HistoryByDayActivity is its only caller.
  private HistoryByDayAdapter historyByDayAdapter(
      ) {
    return ActivityModule_ProviderHistoryByDayAdapterFactory.providerHistoryByDayAdapter(activityModule, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
  }

  // Builds every Provider field; no presenter is created here. Each factory's create captures the
  // provider objects it is given at that moment. The order of assignments therefore matters: every
  // provider must be assigned before any later line passes it along. Otherwise the factory would
  // hold null and fail on its first get().
  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Assigned first because every presenter factory below takes it.
    this.dataManagerProvider = new vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(applicationComponentParam);
    // The scheduler, disposable and context providers are assigned next. The presenter factories
    // that follow capture these exact references.
    this.provideSchedulerProvider = ActivityModule_ProvideSchedulerProviderFactory.create(activityModuleParam);
    this.provideCompositeDisposableProvider = ActivityModule_ProvideCompositeDisposableFactory.create(activityModuleParam);
    this.provideContextProvider = ActivityModule_ProvideContextFactory.create(activityModuleParam);
    // The four-argument form: DataManager, scheduler, disposable and context. Profile and Support
    // use the same form.
    this.loginPresenterProvider = LoginPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider, provideContextProvider);
    // DoubleCheck makes the module's provider method run at most once for this component, on the
    // first get(); later calls return the stored presenter. Every presenter wrapper below uses the
    // same wrapping.
    this.providerLoginPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderLoginPresenterFactory.create(activityModuleParam, loginPresenterProvider))
        ;
    this.profilePresenterProvider = ProfilePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider, provideContextProvider);
    this.providerProfilePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderProfilePresenterFactory.create(activityModuleParam, profilePresenterProvider))
        ;
    // The inbox factory drops the Context argument. Most factories from here down take only the
    // three common providers.
    this.inboxPresenterProvider = InboxPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerInboxPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderInboxPresenterFactory.create(activityModuleParam, inboxPresenterProvider))
        ;
    this.inboxDetailPresenterProvider = InboxDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerInboxDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderInboxDetailPresenterFactory.create(activityModuleParam, inboxDetailPresenterProvider))
        ;
    // Support again takes the Context provider, matching the login and profile factories.
    this.supportPresenterProvider = SupportPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider, provideContextProvider);
    this.providerSupportPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderSupportPresenterFactory.create(activityModuleParam, supportPresenterProvider))
        ;
    this.supportDetailPresenterProvider = SupportDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSupportDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderSupportDetailPresenterFactory.create(activityModuleParam, supportDetailPresenterProvider))
        ;
    this.reportPresenterProvider = ReportPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerReportPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderReportPresenterFactory.create(activityModuleParam, reportPresenterProvider))
        ;
    this.feedbackPresenterProvider = FeedbackPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerFeedbackPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderFeedbackPresenterFactory.create(activityModuleParam, feedbackPresenterProvider))
        ;
    this.tripDetailHistoryPresenterProvider = TripDetailHistoryPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTripDetailHistoryPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTripDetailHistoryPresenterFactory.create(activityModuleParam, tripDetailHistoryPresenterProvider))
        ;
    this.historyByDayPresenterProvider = HistoryByDayPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerHistoryByDayPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderHistoryByDayPresenterFactory.create(activityModuleParam, historyByDayPresenterProvider))
        ;
    // Wallet, revenue and deposit presenters run from here through the top-up pair. Each is a
    // three-argument factory wrapped in DoubleCheck.
    this.walletPresenterProvider = WalletPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerWalletPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderWalletPresenterFactory.create(activityModuleParam, walletPresenterProvider))
        ;
    this.walletSupportPresenterProvider = WalletSupportPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerWalletSupportPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderWalletSupportPresenterFactory.create(activityModuleParam, walletSupportPresenterProvider))
        ;
    this.statisticBusinessPresenterProvider = StatisticBusinessPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerStatisticBusinessPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderStatisticBusinessPresenterFactory.create(activityModuleParam, statisticBusinessPresenterProvider))
        ;
    this.revenueWalletPresenterProvider = RevenueWalletPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerRevenueWalletPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderRevenueWalletPresenterFactory.create(activityModuleParam, revenueWalletPresenterProvider))
        ;
    this.revenueHistoryPresenterProvider = RevenueHistoryPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerRevenueHistoryPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderRevenueHistoryPresenterFactory.create(activityModuleParam, revenueHistoryPresenterProvider))
        ;
    this.revenueHistoryDetailPresenterProvider = RevenueHistoryDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerRevenueHistoryDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderRevenueHistoryDetailPresenterFactory.create(activityModuleParam, revenueHistoryDetailPresenterProvider))
        ;
    this.withdrawRevenuePresenterProvider = WithdrawRevenuePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerWithdrawRevenuePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderWithdrawRevenuePresenterFactory.create(activityModuleParam, withdrawRevenuePresenterProvider))
        ;
    this.depositHistoryPresenterProvider = DepositHistoryPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerDepositHistoryPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderDepositHistoryPresenterFactory.create(activityModuleParam, depositHistoryPresenterProvider))
        ;
    this.depositHistoryDetailPresenterProvider = DepositHistoryDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerDepositHistoryDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderDepositHistoryDetailPresenterFactory.create(activityModuleParam, depositHistoryDetailPresenterProvider))
        ;
    this.homeDepositPresenterProvider = HomeDepositPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerHomeDepositPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderHomeDepositPresenterFactory.create(activityModuleParam, homeDepositPresenterProvider))
        ;
    this.rechargeDepositPresenterProvider = RechargeDepositPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerRechargeDepositPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderRechargeDepositPresenterFactory.create(activityModuleParam, rechargeDepositPresenterProvider))
        ;
    // The top-up presenter is created once per component and later handed to three recharge-method
    // activities.
    this.rechargeDepositTopUpPresenterProvider = RechargeDepositTopUpPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerRechargeDepositTopUpPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderRechargeDepositTopUpPresenterFactory.create(activityModuleParam, rechargeDepositTopUpPresenterProvider))
        ;
    // Check-status, search, scan-voucher and stats presenters follow. All use the three common
    // providers.
    this.checkStatusPresenterProvider = CheckStatusPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerCheckStatusPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderCheckStatusPresenterFactory.create(activityModuleParam, checkStatusPresenterProvider))
        ;
    this.searchPresenterProvider = SearchPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSearchPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderSearchPresenterFactory.create(activityModuleParam, searchPresenterProvider))
        ;
    this.scanVoucherPresenterProvider = ScanVoucherPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerScanVoucherPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderScanVoucherPresenterFactory.create(activityModuleParam, scanVoucherPresenterProvider))
        ;
    this.statsDetailPresenterProvider = StatsDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerStatsDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderStatsDetailPresenterFactory.create(activityModuleParam, statsDetailPresenterProvider))
        ;
    this.statsDashboardPresenterProvider = StatsDashboardPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerStatsDashboardPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderStatsDashboardPresenterFactory.create(activityModuleParam, statsDashboardPresenterProvider))
        ;
    // Chat presenter. Its wrapper is read only by injectChatActivity.
    this.chatPresenterProvider = ChatPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerChatPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderChatPresenterFactory.create(activityModuleParam, chatPresenterProvider))
        ;
    this.tripDetailPresenterProvider = TripDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTripDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTripDetailPresenterFactory.create(activityModuleParam, tripDetailPresenterProvider))
        ;
    // Presenters for e-contract terms and trip e-contract. Neither takes a Context.
    this.termOfEContractPresenterProvider = TermOfEContractPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTermOfEContractPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTermOfEContractPresenterFactory.create(activityModuleParam, termOfEContractPresenterProvider))
        ;
    this.tripEContractPresenterProvider = TripEContractPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTripEContractPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTripEContractPresenterFactory.create(activityModuleParam, tripEContractPresenterProvider))
        ;
    this.invoicePresenterProvider = InvoicePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerInvoicePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderInvoicePresenterFactory.create(activityModuleParam, invoicePresenterProvider))
        ;
    // Must come before the next three factories. Payment, in-trip and home presenters capture
    // provideActivityProvider as their first argument; moving this line below them would leave
    // them holding null.
    this.provideActivityProvider = ActivityModule_ProvideActivityFactory.create(activityModuleParam);
    // The payment presenter takes the Activity instead of a Context, followed by the three common
    // providers.
    this.paymentPresenterProvider = PaymentPresenter_Factory.create(provideActivityProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerPaymentPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderPaymentPresenterFactory.create(activityModuleParam, paymentPresenterProvider))
        ;
    // The in-trip presenter is built the same way as payment. Its wrapper is the instance shared
    // by five trip-related screens within this component.
    this.inTripPresenterProvider = InTripPresenter_Factory.create(provideActivityProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerInTripPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderInTripPresenterFactory.create(activityModuleParam, inTripPresenterProvider))
        ;
    // UploadMccInvoice puts the Context provider first, unlike Login, Profile and Support, which
    // pass it last. The argument order must match that factory's create signature.
    this.uploadMccInvoicePresenterProvider = UploadMccInvoicePresenter_Factory.create(provideContextProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerUploadMccInvoicePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderUploadMccInvoicePresenterFactory.create(activityModuleParam, uploadMccInvoicePresenterProvider))
        ;
    this.cancelTripPresenterProvider = CancelTripPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerCancelTripPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderCancelTripPresenterFactory.create(activityModuleParam, cancelTripPresenterProvider))
        ;
    // The home presenter also takes the Activity first.
    this.homePresenterProvider = HomePresenter_Factory.create(provideActivityProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerHomePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderHomePresenterFactory.create(activityModuleParam, homePresenterProvider))
        ;
    // Presenters for the trip-flow screens (accept, serving, finish, fare image, money-distance
    // detail) follow. All are three-argument factories.
    this.taxiAcceptPresenterProvider = TaxiAcceptPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTaxiAcceptPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTaxiAcceptPresenterFactory.create(activityModuleParam, taxiAcceptPresenterProvider))
        ;
    this.taxiServingPresenterProvider = TaxiServingPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTaxiServingPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTaxiServingPresenterFactory.create(activityModuleParam, taxiServingPresenterProvider))
        ;
    this.taxiFinishPresenterProvider = TaxiFinishPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTaxiFinishPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTaxiFinishPresenterFactory.create(activityModuleParam, taxiFinishPresenterProvider))
        ;
    this.addTaxiFareImagePresenterProvider = AddTaxiFareImagePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerAddTaxiFareImagePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderAddTaxiFareImagePresenterFactory.create(activityModuleParam, addTaxiFareImagePresenterProvider))
        ;
    this.moneyDistanceDetailPresenterProvider = MoneyDistanceDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerMoneyDistanceDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderMoneyDistanceDetailPresenterFactory.create(activityModuleParam, moneyDistanceDetailPresenterProvider))
        ;
    // The operators-around factory is created here but wrapped only after the AliMaps pair. The
    // two chains share nothing, so this interleaving has no effect.
    this.operatorsAroundPresenterProvider = OperatorsAroundPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.aliMapsPresenterProvider = AliMapsPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerAliMapsPresenterProvider = DoubleCheck.provider(ActivityModule_ProviderAliMapsPresenterFactory.create(activityModuleParam, aliMapsPresenterProvider));
    this.providerOperatorsAroundPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderOperatorsAroundPresenterFactory.create(activityModuleParam, operatorsAroundPresenterProvider))
        ;
    // Fully qualified call to the trips-continue factory. It is the same factory the import names.
    this.tripsContinuePresenterProvider = vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTripsContinuePresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTripsContinuePresenterFactory.create(activityModuleParam, tripsContinuePresenterProvider))
        ;
    this.tripContinueDetailPresenterProvider = TripContinueDetailPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerTripContinueDetailPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderTripContinueDetailPresenterFactory.create(activityModuleParam, tripContinueDetailPresenterProvider))
        ;
    // The last pair to be assigned. After this line every Provider field is non-null, so any
    // inject call is safe to make once the constructor returns.
    this.searchAddressPresenterProvider = SearchAddressPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSearchAddressPresenterProvider =         DoubleCheck.provider(ActivityModule_ProviderSearchAddressPresenterFactory.create(activityModuleParam, searchAddressPresenterProvider))
        ;
  }

  // Fills a ChatActivity. The BaseActivity field is injected first, then the subclass fields: two
  // adapters built fresh from the cache model, the memoized chat presenter, and the DataManager
  // fetched straight from the application component instead of through dataManagerProvider. The
  // same object comes back so callers may chain it.
  @CanIgnoreReturnValue
  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    // The suggestion adapter is requested before the message adapter. Each request fetches the
    // cache model from the application component again.
    ChatActivity_MembersInjector.injectSuggestAdapter(instance, chatMessageSuggestionAdapter());
    ChatActivity_MembersInjector.injectChatAdapter(instance, chatMessageAdapter());
    ChatActivity_MembersInjector.injectMPresenter(instance, providerChatPresenterProvider.get());
    ChatActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // Injects the cache model and the memoized check-status presenter. A second injection from the
  // same component receives the same presenter.
  @CanIgnoreReturnValue
  private CheckStatusDriverActivity injectCheckStatusDriverActivity(CheckStatusDriverActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    CheckStatusDriverActivity_MembersInjector.injectMPresenter(instance, providerCheckStatusPresenterProvider.get());
    return instance;
  }

  // TripDetailActivity receives the trip-detail presenter. Despite the package name, this is a
  // separate presenter from the trip e-contract one below.
  @CanIgnoreReturnValue
  private TripDetailActivity injectTripDetailActivity(TripDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TripDetailActivity_MembersInjector.injectMPresenter(instance, providerTripDetailPresenterProvider.get());
    return instance;
  }

  // The e-contract adapter comes from the module with no cache model argument, unlike the chat or
  // stats adapters. It is requested on every injection.
  @CanIgnoreReturnValue
  private EContractForTripActivity injectEContractForTripActivity(
      EContractForTripActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    EContractForTripActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderEContractAdapterFactory.providerEContractAdapter(activityModule));
    EContractForTripActivity_MembersInjector.injectMPresenter(instance, providerTripEContractPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the memoized terms presenter.
  @CanIgnoreReturnValue
  private TermsOfEContractActivity injectTermsOfEContractActivity(
      TermsOfEContractActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TermsOfEContractActivity_MembersInjector.injectMPresenter(instance, providerTermOfEContractPresenterProvider.get());
    return instance;
  }

  // Injects only the DataManager. No cache model is set for this DeviceListActivity, so it never
  // calls getCacheDateModel.
  @CanIgnoreReturnValue
  private DeviceListActivity injectDeviceListActivity(DeviceListActivity instance) {
    DeviceListActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // The v2 DeviceListActivity receives only the cache model through BaseActivity_MembersInjector.
  // It gets no DataManager and no presenter.
  @CanIgnoreReturnValue
  private vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity injectDeviceListActivity2(
      vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // TripsHistoryActivity gets only the cache model. No presenter or adapter is injected for it.
  @CanIgnoreReturnValue
  private TripsHistoryActivity injectTripsHistoryActivity(TripsHistoryActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // The adapter comes from historyByDayAdapter, so it is not cached across injections. The
  // presenter comes from its memoized wrapper.
  @CanIgnoreReturnValue
  private HistoryByDayActivity injectHistoryByDayActivity(HistoryByDayActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    HistoryByDayActivity_MembersInjector.injectAdapter(instance, historyByDayAdapter());
    HistoryByDayActivity_MembersInjector.injectMPresenter(instance, providerHistoryByDayPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the trip-detail-history presenter.
  @CanIgnoreReturnValue
  private TripDetailHistoryActivity injectTripDetailHistoryActivity(
      TripDetailHistoryActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TripDetailHistoryActivity_MembersInjector.injectMPresenter(instance, providerTripDetailHistoryPresenterProvider.get());
    return instance;
  }

  // Receives an inbox adapter from the module and a layout manager from linearLayoutManager;
  // neither is cached here. It also receives the memoized inbox presenter.
  @CanIgnoreReturnValue
  private InboxActivity injectInboxActivity(InboxActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    InboxActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderInboxAdapterFactory.providerInboxAdapter(activityModule));
    InboxActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    InboxActivity_MembersInjector.injectMPresenter(instance, providerInboxPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the memoized inbox-detail presenter.
  @CanIgnoreReturnValue
  private InboxDetailActivity injectInboxDetailActivity(InboxDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    InboxDetailActivity_MembersInjector.injectMPresenter(instance, providerInboxDetailPresenterProvider.get());
    return instance;
  }

  // Receives the DataManager directly, with a null check, and no presenter.
  @CanIgnoreReturnValue
  private MCCManagerActivity injectMCCManagerActivity(MCCManagerActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    MCCManagerActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // The presenter is injected before the adapter here, the reverse of most screens. Each setter
  // writes an independent field, so the order does not change the result.
  @CanIgnoreReturnValue
  private OperatorsAroundActivity injectOperatorsAroundActivity(OperatorsAroundActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    OperatorsAroundActivity_MembersInjector.injectMPresenter(instance, providerOperatorsAroundPresenterProvider.get());
    OperatorsAroundActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderOperatorsAroundAdapterFactory.providerOperatorsAroundAdapter(activityModule));
    return instance;
  }

  // Gets the shared scan-voucher presenter, the same object ScanVoucherV21Activity receives from
  // this component.
  @CanIgnoreReturnValue
  private ScanVoucherActivity injectScanVoucherActivity(ScanVoucherActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    ScanVoucherActivity_MembersInjector.injectMPresenter(instance, providerScanVoucherPresenterProvider.get());
    return instance;
  }

  // Reads the same memoized wrapper as ScanVoucherActivity.
  @CanIgnoreReturnValue
  private ScanVoucherV21Activity injectScanVoucherV21Activity(ScanVoucherV21Activity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    ScanVoucherV21Activity_MembersInjector.injectMPresenter(instance, providerScanVoucherPresenterProvider.get());
    return instance;
  }

  // Gets a search-data adapter from the module and the memoized search presenter.
  @CanIgnoreReturnValue
  private SearchDataActivity injectSearchDataActivity(SearchDataActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    SearchDataActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderSearchDataAdapterFactory.providerSearchDataAdapter(activityModule));
    SearchDataActivity_MembersInjector.injectMPresenter(instance, providerSearchPresenterProvider.get());
    return instance;
  }

  // Receives the cache model and the DataManager, both checked for null, and no presenter.
  @CanIgnoreReturnValue
  private InitActivity injectInitActivity(InitActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    InitActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // The adapter is built from the cache model on each call; the stats-dashboard presenter is
  // memoized.
  @CanIgnoreReturnValue
  private DashboardStatsActivity injectDashboardStatsActivity(DashboardStatsActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    DashboardStatsActivity_MembersInjector.injectAdapter(instance, dashboardStatsAdapter());
    DashboardStatsActivity_MembersInjector.injectMPresenter(instance, providerStatsDashboardPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the stats-detail presenter.
  @CanIgnoreReturnValue
  private StatsDetailActivity injectStatsDetailActivity(StatsDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    StatsDetailActivity_MembersInjector.injectMPresenter(instance, providerStatsDetailPresenterProvider.get());
    return instance;
  }

  // Shares the support presenter with PrivacyActivity and SupportActivity. No adapter is injected
  // here.
  @CanIgnoreReturnValue
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    AboutActivity_MembersInjector.injectMPresenter(instance, providerSupportPresenterProvider.get());
    return instance;
  }

  // Same support presenter instance as AboutActivity when both are injected from one component.
  @CanIgnoreReturnValue
  private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    PrivacyActivity_MembersInjector.injectMPresenter(instance, providerSupportPresenterProvider.get());
    return instance;
  }

  // The support presenter is shared with About and Privacy. This activity also receives an adapter
  // from the module's about-adapter method and its own layout manager.
  @CanIgnoreReturnValue
  private SupportActivity injectSupportActivity(SupportActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    SupportActivity_MembersInjector.injectMPresenter(instance, providerSupportPresenterProvider.get());
    SupportActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderAboutAdapterFactory.providerAboutAdapter(activityModule));
    SupportActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    return instance;
  }

  // Injects the cache model and the support-detail presenter, which is separate from the support
  // presenter shared by the three screens above.
  @CanIgnoreReturnValue
  private SupportDetailActivity injectSupportDetailActivity(SupportDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    SupportDetailActivity_MembersInjector.injectMPresenter(instance, providerSupportDetailPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the memoized feedback presenter.
  @CanIgnoreReturnValue
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    FeedbackActivity_MembersInjector.injectMPresenter(instance, providerFeedbackPresenterProvider.get());
    return instance;
  }

  // Gets a report adapter from the module and the memoized report presenter.
  @CanIgnoreReturnValue
  private ReportActivity injectReportActivity(ReportActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    ReportActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderReportAdapterFactory.providerReportAdapter(activityModule));
    ReportActivity_MembersInjector.injectMPresenter(instance, providerReportPresenterProvider.get());
    return instance;
  }

  // Two presenters are injected. taxiPresenter receives the taxi-accept presenter, while
  // mPresenter receives the shared in-trip presenter rather than one specific to this screen.
  @CanIgnoreReturnValue
  private TaxiAcceptActivity injectTaxiAcceptActivity(TaxiAcceptActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TaxiAcceptActivity_MembersInjector.injectTaxiPresenter(instance, providerTaxiAcceptPresenterProvider.get());
    TaxiAcceptActivity_MembersInjector.injectMPresenter(instance, providerInTripPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the fare-image presenter.
  @CanIgnoreReturnValue
  private AddTaxiFareImageActivity injectAddTaxiFareImageActivity(
      AddTaxiFareImageActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    AddTaxiFareImageActivity_MembersInjector.injectMPresenter(instance, providerAddTaxiFareImagePresenterProvider.get());
    return instance;
  }

  // A dialog, so there is no BaseActivity step. Only the memoized cancel-trip presenter is set.
  @CanIgnoreReturnValue
  private CancelTripDialog injectCancelTripDialog(CancelTripDialog instance) {
    CancelTripDialog_MembersInjector.injectMPresenter(instance, providerCancelTripPresenterProvider.get());
    return instance;
  }

  // The presenter is set first, then a pager adapter built from the module's Activity. The adapter
  // is not cached here, so each injection asks the module again.
  @CanIgnoreReturnValue
  private TripsContinueDialog injectTripsContinueDialog(TripsContinueDialog instance) {
    TripsContinueDialog_MembersInjector.injectMPresenter(instance, providerTripsContinuePresenterProvider.get());
    TripsContinueDialog_MembersInjector.injectAdapter(instance, tripsContinuePagerAdapter());
    return instance;
  }

  // Injects the cache model and the trip-continue-detail presenter.
  @CanIgnoreReturnValue
  private TripContinueDetailActivity injectTripContinueDetailActivity(
      TripContinueDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TripContinueDetailActivity_MembersInjector.injectMPresenter(instance, providerTripContinueDetailPresenterProvider.get());
    return instance;
  }

  // The field mapping is mirrored from TaxiAccept: mPresenter gets the shared in-trip presenter
  // and taxiPresenter gets the taxi-finish presenter.
  @CanIgnoreReturnValue
  private TaxiFinishActivity injectTaxiFinishActivity(TaxiFinishActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TaxiFinishActivity_MembersInjector.injectMPresenter(instance, providerInTripPresenterProvider.get());
    TaxiFinishActivity_MembersInjector.injectTaxiPresenter(instance, providerTaxiFinishPresenterProvider.get());
    return instance;
  }

  // mPresenter holds the home presenter, and tripPresenter holds the in-trip presenter shared with
  // the other trip screens.
  @CanIgnoreReturnValue
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    HomeActivity_MembersInjector.injectMPresenter(instance, providerHomePresenterProvider.get());
    HomeActivity_MembersInjector.injectTripPresenter(instance, providerInTripPresenterProvider.get());
    return instance;
  }

  // Receives four dependencies besides the cache model: a voucher adapter from the module, the
  // invoice presenter, the shared payment presenter and the shared in-trip presenter, stored as
  // taxiPresenter.
  @CanIgnoreReturnValue
  private InvoiceActivity injectInvoiceActivity(InvoiceActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    InvoiceActivity_MembersInjector.injectVoucherAdapter(instance, ActivityModule_ProviderVoucherAdapterFactory.providerVoucherAdapter(activityModule));
    InvoiceActivity_MembersInjector.injectMPresenter(instance, providerInvoicePresenterProvider.get());
    InvoiceActivity_MembersInjector.injectPaymentPresenter(instance, providerPaymentPresenterProvider.get());
    InvoiceActivity_MembersInjector.injectTaxiPresenter(instance, providerInTripPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the MCC invoice upload presenter, which is built with a Context.
  @CanIgnoreReturnValue
  private UploadMCCInvoiceActivity injectUploadMCCInvoiceActivity(UploadMCCInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    UploadMCCInvoiceActivity_MembersInjector.injectMPresenter(instance, providerUploadMccInvoicePresenterProvider.get());
    return instance;
  }

  // Holds three presenters, two of them shared with other screens: payment and in-trip. The
  // CompositeDisposable is fetched by calling the module method directly, not through
  // provideCompositeDisposableProvider.
  @CanIgnoreReturnValue
  private TaxiServingActivity injectTaxiServingActivity(TaxiServingActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    TaxiServingActivity_MembersInjector.injectServingPresenter(instance, providerTaxiServingPresenterProvider.get());
    TaxiServingActivity_MembersInjector.injectMPresenter(instance, providerInTripPresenterProvider.get());
    TaxiServingActivity_MembersInjector.injectPaymentPresenter(instance, providerPaymentPresenterProvider.get());
    // A separate call to the module method from the one the presenters used. Whether this is the
    // same disposable container as theirs depends on what the module returns.
    TaxiServingActivity_MembersInjector.injectComposite(instance, ActivityModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(activityModule));
    return instance;
  }

  // Gets a search-address adapter from the module and the memoized search-address presenter.
  @CanIgnoreReturnValue
  private SearchAddressActivity injectSearchAddressActivity(SearchAddressActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    SearchAddressActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderSearchAddressAdapterFactory.providerSearchAddressAdapter(activityModule));
    SearchAddressActivity_MembersInjector.injectMPresenter(instance, providerSearchAddressPresenterProvider.get());
    return instance;
  }

  // No BaseActivity step. Only the money-distance presenter is injected.
  @CanIgnoreReturnValue
  private MoneyDistanceDetailActivity injectMoneyDistanceDetailActivity(
      MoneyDistanceDetailActivity instance) {
    MoneyDistanceDetailActivity_MembersInjector.injectMPresenter(instance, providerMoneyDistanceDetailPresenterProvider.get());
    return instance;
  }

  // The presenter comes from companyPresenterOfView, so each injection constructs a new
  // CompanyPresenter rather than reusing one. The adapter and layout manager are also requested
  // fresh.
  @CanIgnoreReturnValue
  private CompanyListActivity injectCompanyListActivity(CompanyListActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    CompanyListActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProvideCompanyListAdapterFactory.provideCompanyListAdapter(activityModule));
    CompanyListActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    CompanyListActivity_MembersInjector.injectMPresenter(instance, companyPresenterOfView());
    return instance;
  }

  // ForgotPassActivity receives only the cache model.
  @CanIgnoreReturnValue
  private ForgotPassActivity injectForgotPassActivity(ForgotPassActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // Gets the memoized login presenter, shared with the two registration activities.
  @CanIgnoreReturnValue
  private LoginUserActivity injectLoginUserActivity(LoginUserActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    LoginUserActivity_MembersInjector.injectMPresenter(instance, providerLoginPresenterProvider.get());
    return instance;
  }

  // No cache model is injected here. The activity receives the same login presenter as
  // LoginUserActivity and RegisterUserActivity from this component.
  @CanIgnoreReturnValue
  private RegisterTaxiCodeActivity injectRegisterTaxiCodeActivity(
      RegisterTaxiCodeActivity instance) {
    RegisterTaxiCodeActivity_MembersInjector.injectMPresenter(instance, providerLoginPresenterProvider.get());
    return instance;
  }

  // Receives the cache model and the shared login presenter.
  @CanIgnoreReturnValue
  private RegisterUserActivity injectRegisterUserActivity(RegisterUserActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RegisterUserActivity_MembersInjector.injectMPresenter(instance, providerLoginPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the profile presenter, which is built with a Context.
  @CanIgnoreReturnValue
  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    ProfileActivity_MembersInjector.injectMPresenter(instance, providerProfilePresenterProvider.get());
    return instance;
  }

  // SignUpActivity receives only the cache model.
  @CanIgnoreReturnValue
  private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // SettingsActivity receives only the cache model.
  @CanIgnoreReturnValue
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // WebviewActivity receives only the cache model.
  @CanIgnoreReturnValue
  private WebviewActivity injectWebviewActivity(WebviewActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // Injects the cache model and the memoized wallet presenter.
  @CanIgnoreReturnValue
  private WalletActivity injectWalletActivity(WalletActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    WalletActivity_MembersInjector.injectMPresenter(instance, providerWalletPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the home-deposit presenter.
  @CanIgnoreReturnValue
  private HomeDepositActivity injectHomeDepositActivity(HomeDepositActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    HomeDepositActivity_MembersInjector.injectMPresenter(instance, providerHomeDepositPresenterProvider.get());
    return instance;
  }

  // Gets an adapter from the module, the deposit-history presenter, and a layout manager requested
  // last. The setters are independent, so the order is not significant.
  @CanIgnoreReturnValue
  private DepositHistoryActivity injectDepositHistoryActivity(DepositHistoryActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    DepositHistoryActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderDepositHistoryAdapterFactory.providerDepositHistoryAdapter(activityModule));
    DepositHistoryActivity_MembersInjector.injectMPresenter(instance, providerDepositHistoryPresenterProvider.get());
    DepositHistoryActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    return instance;
  }

  // Same three kinds of dependency as the deposit history list, using the detail adapter and
  // detail presenter.
  @CanIgnoreReturnValue
  private DepositHistoryDetailActivity injectDepositHistoryDetailActivity(
      DepositHistoryDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    DepositHistoryDetailActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderDepositHistoryDetailAdapterFactory.providerDepositHistoryDetailAdapter(activityModule));
    DepositHistoryDetailActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    DepositHistoryDetailActivity_MembersInjector.injectMPresenter(instance, providerDepositHistoryDetailPresenterProvider.get());
    return instance;
  }

  // The adapter comes from the module's payment-recharge method. The presenter is the
  // recharge-deposit one, not the top-up presenter used by the method screens.
  @CanIgnoreReturnValue
  private RechargeListActivity injectRechargeListActivity(RechargeListActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RechargeListActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderPaymentRechargeAdapterFactory.providerPaymentRechargeAdapter(activityModule));
    RechargeListActivity_MembersInjector.injectMPresenter(instance, providerRechargeDepositPresenterProvider.get());
    return instance;
  }

  // The first of three recharge-method screens that share the memoized top-up presenter.
  @CanIgnoreReturnValue
  private RechargeDepositByIncomeActivity injectRechargeDepositByIncomeActivity(
      RechargeDepositByIncomeActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RechargeDepositByIncomeActivity_MembersInjector.injectMPresenter(instance, providerRechargeDepositTopUpPresenterProvider.get());
    return instance;
  }

  // Reads the same top-up wrapper as the by-income screen, so both hold one presenter object when
  // injected from one component.
  @CanIgnoreReturnValue
  private RechargeDepositByMomoActivity injectRechargeDepositByMomoActivity(
      RechargeDepositByMomoActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RechargeDepositByMomoActivity_MembersInjector.injectMPresenter(instance, providerRechargeDepositTopUpPresenterProvider.get());
    return instance;
  }

  // Unlike its sibling recharge-method activities, this one receives only the cache model and no
  // top-up presenter.
  @CanIgnoreReturnValue
  private RechargeDepositByVNPayActivity injectRechargeDepositByVNPayActivity(
      RechargeDepositByVNPayActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // The third screen sharing the memoized top-up presenter.
  @CanIgnoreReturnValue
  private RechargeDepositByZaloPayActivity injectRechargeDepositByZaloPayActivity(
      RechargeDepositByZaloPayActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RechargeDepositByZaloPayActivity_MembersInjector.injectMPresenter(instance, providerRechargeDepositTopUpPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the revenue-wallet presenter.
  @CanIgnoreReturnValue
  private RevenueWalletActivity injectRevenueWalletActivity(RevenueWalletActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RevenueWalletActivity_MembersInjector.injectMPresenter(instance, providerRevenueWalletPresenterProvider.get());
    return instance;
  }

  // BanksWalletActivity receives only the cache model.
  @CanIgnoreReturnValue
  private BanksWalletActivity injectBanksWalletActivity(BanksWalletActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    return instance;
  }

  // The layout manager and adapter are requested before the presenter. None of the three setters
  // depends on the others.
  @CanIgnoreReturnValue
  private RevenueHistoryActivity injectRevenueHistoryActivity(RevenueHistoryActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RevenueHistoryActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    RevenueHistoryActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderRevenueHistoryAdapterFactory.providerRevenueHistoryAdapter(activityModule));
    RevenueHistoryActivity_MembersInjector.injectMPresenter(instance, providerRevenueHistoryPresenterProvider.get());
    return instance;
  }

  // Mirrors the revenue history list, using the detail adapter and detail presenter.
  @CanIgnoreReturnValue
  private RevenueHistoryDetailActivity injectRevenueHistoryDetailActivity(
      RevenueHistoryDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    RevenueHistoryDetailActivity_MembersInjector.injectLayoutManager(instance, linearLayoutManager());
    RevenueHistoryDetailActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderRevenueHistoryDetailAdapterFactory.providerRevenueHistoryDetailAdapter(activityModule));
    RevenueHistoryDetailActivity_MembersInjector.injectMPresenter(instance, providerRevenueHistoryDetailPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the withdraw-revenue presenter.
  @CanIgnoreReturnValue
  private WithdrawRevenueActivity injectWithdrawRevenueActivity(WithdrawRevenueActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    WithdrawRevenueActivity_MembersInjector.injectMPresenter(instance, providerWithdrawRevenuePresenterProvider.get());
    return instance;
  }

  // Gets an adapter from the module's statistic-business method and the matching memoized
  // presenter.
  @CanIgnoreReturnValue
  private StatisticBusinessActivity injectStatisticBusinessActivity(
      StatisticBusinessActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    StatisticBusinessActivity_MembersInjector.injectAdapter(instance, ActivityModule_ProviderStatisticBusinessAdapterFactory.providerStatisticBusinessAdapter(activityModule));
    StatisticBusinessActivity_MembersInjector.injectMPresenter(instance, providerStatisticBusinessPresenterProvider.get());
    return instance;
  }

  // Injects the cache model and the wallet-support presenter.
  @CanIgnoreReturnValue
  private WalletSupportActivity injectWalletSupportActivity(WalletSupportActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    WalletSupportActivity_MembersInjector.injectMPresenter(instance, providerWalletSupportPresenterProvider.get());
    return instance;
  }

  // Receives the cache model and the DataManager, and no presenter.
  @CanIgnoreReturnValue
  private ExoMediaControlActivity injectExoMediaControlActivity(ExoMediaControlActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    ExoMediaControlActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // No BaseActivity step. Only the DataManager is set, fetched with a null check.
  @CanIgnoreReturnValue
  private NotificationProcessActivity injectNotificationProcessActivity(
      NotificationProcessActivity instance) {
    NotificationProcessActivity_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.dataManager()));
    return instance;
  }

  // Sets the cache model and the AliMaps presenter, which goes into a field named presenter.
  @CanIgnoreReturnValue
  private AliMapsActivity injectAliMapsActivity(AliMapsActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, Preconditions.checkNotNullFromComponent(
            applicationComponent.getCacheDateModel()));
    AliMapsActivity_MembersInjector.injectPresenter(instance, providerAliMapsPresenterProvider.get());
    return instance;
  }

  // Not cached: each call asks the module for a layout manager built with the module's Activity.
  // Seven injectors call it, and each call is a separate request to the module.
  private LinearLayoutManager linearLayoutManager() {
    return ActivityModule_ProvideLinearLayoutManagerFactory.provideLinearLayoutManager(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  // Built on demand from the module's Activity. TripsContinueDialog is its only caller.
  private TripsContinuePagerAdapter tripsContinuePagerAdapter() {
    return ActivityModule_ProviderTripsContinuePagerAdapterFactory.providerTripsContinuePagerAdapter(activityModule, ActivityModule_ProvideActivityFactory.provideActivity(activityModule));
  }

  // The public inject overloads only delegate. The injectX return value is dropped because the
  // argument object itself has been modified.
  @Override
  public void inject(DeviceListActivity activity) {
    injectDeviceListActivity(activity);
  }

  // The v2 DeviceListActivity shares its simple name with the imported DeviceListActivity, so it
  // is written fully qualified and routed to injectDeviceListActivity2.
  @Override
  public void inject(
      vn.vallatec.taxi.driver.bluetooth.v2.DeviceListActivity activity) {
    injectDeviceListActivity2(activity);
  }

  // Delegates to injectAliMapsActivity.
  @Override
  public void inject(AliMapsActivity activity) {
    injectAliMapsActivity(activity);
  }

  // Fills the chat screen's adapters, presenter and DataManager through injectChatActivity.
  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(CheckStatusDriverActivity checkStatusDriverActivity) {
    injectCheckStatusDriverActivity(checkStatusDriverActivity);
  }

  @Override
  public void inject(TripDetailActivity tripDetailActivity) {
    injectTripDetailActivity(tripDetailActivity);
  }

  @Override
  public void inject(EContractForTripActivity eContractActivity) {
    injectEContractForTripActivity(eContractActivity);
  }

  @Override
  public void inject(TermsOfEContractActivity termsActivity) {
    injectTermsOfEContractActivity(termsActivity);
  }

  // This overload sets only the cache model.
  @Override
  public void inject(TripsHistoryActivity historyActivity) {
    injectTripsHistoryActivity(historyActivity);
  }

  @Override
  public void inject(HistoryByDayActivity historyByDayActivity) {
    injectHistoryByDayActivity(historyByDayActivity);
  }

  @Override
  public void inject(TripDetailHistoryActivity tripDetailHistoryActivity) {
    injectTripDetailHistoryActivity(tripDetailHistoryActivity);
  }

  @Override
  public void inject(InboxActivity inboxActivity) {
    injectInboxActivity(inboxActivity);
  }

  @Override
  public void inject(InboxDetailActivity inboxDetailActivity) {
    injectInboxDetailActivity(inboxDetailActivity);
  }

  @Override
  public void inject(MCCManagerActivity mccManagerActivity) {
    injectMCCManagerActivity(mccManagerActivity);
  }

  // Delegates to the injector that sets the presenter before the adapter.
  @Override
  public void inject(OperatorsAroundActivity operatorsAroundActivity) {
    injectOperatorsAroundActivity(operatorsAroundActivity);
  }

  @Override
  public void inject(ScanVoucherActivity scanVoucherActivity) {
    injectScanVoucherActivity(scanVoucherActivity);
  }

  @Override
  public void inject(ScanVoucherV21Activity scanVoucherV21Activity) {
    injectScanVoucherV21Activity(scanVoucherV21Activity);
  }

  @Override
  public void inject(SearchDataActivity searchDataActivity) {
    injectSearchDataActivity(searchDataActivity);
  }

  @Override
  public void inject(InitActivity initActivity) {
    injectInitActivity(initActivity);
  }

  @Override
  public void inject(DashboardStatsActivity statsActivity) {
    injectDashboardStatsActivity(statsActivity);
  }

  @Override
  public void inject(StatsDetailActivity statsDetailActivity) {
    injectStatsDetailActivity(statsDetailActivity);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    injectAboutActivity(aboutActivity);
  }

  @Override
  public void inject(PrivacyActivity privacyActivity) {
    injectPrivacyActivity(privacyActivity);
  }

  @Override
  public void inject(SupportActivity supportActivity) {
    injectSupportActivity(supportActivity);
  }

  @Override
  public void inject(SupportDetailActivity supportActivity) {
    injectSupportDetailActivity(supportActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(ReportActivity reportActivity) {
    injectReportActivity(reportActivity);
  }

  // Within one component, the object set here as mPresenter is the same in-trip presenter later
  // given to Home, Invoice, Serving and Finish.
  @Override
  public void inject(TaxiAcceptActivity tripAcceptActivity) {
    injectTaxiAcceptActivity(tripAcceptActivity);
  }

  @Override
  public void inject(AddTaxiFareImageActivity addTaxiFareImageActivity) {
    injectAddTaxiFareImageActivity(addTaxiFareImageActivity);
  }

  // Overload for a dialog rather than an activity, so the dialog receives no cache model.
  @Override
  public void inject(CancelTripDialog cancelTripDialog) {
    injectCancelTripDialog(cancelTripDialog);
  }

  // Sets the continue-trips presenter and a new pager adapter request.
  @Override
  public void inject(TripsContinueDialog tripsContinueDialog) {
    injectTripsContinueDialog(tripsContinueDialog);
  }

  @Override
  public void inject(TripContinueDetailActivity tripContinueDetailActivity) {
    injectTripContinueDetailActivity(tripContinueDetailActivity);
  }

  @Override
  public void inject(TaxiFinishActivity tripFinishActivity) {
    injectTaxiFinishActivity(tripFinishActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(InvoiceActivity invoiceActivity) {
    injectInvoiceActivity(invoiceActivity);
  }

  @Override
  public void inject(UploadMCCInvoiceActivity mccInvoiceActivity) {
    injectUploadMCCInvoiceActivity(mccInvoiceActivity);
  }

  @Override
  public void inject(TaxiServingActivity servingActivity) {
    injectTaxiServingActivity(servingActivity);
  }

  @Override
  public void inject(SearchAddressActivity searchAddressActivity) {
    injectSearchAddressActivity(searchAddressActivity);
  }

  @Override
  public void inject(MoneyDistanceDetailActivity moneyDistanceDetailActivity) {
    injectMoneyDistanceDetailActivity(moneyDistanceDetailActivity);
  }

  // Each call leads to a newly constructed CompanyPresenter, unlike every other presenter field in
  // this class.
  @Override
  public void inject(CompanyListActivity companyListActivity) {
    injectCompanyListActivity(companyListActivity);
  }

  @Override
  public void inject(ForgotPassActivity forgotPassActivity) {
    injectForgotPassActivity(forgotPassActivity);
  }

  @Override
  public void inject(LoginUserActivity loginUserActivity) {
    injectLoginUserActivity(loginUserActivity);
  }

  // The parameter name differs from the type name, but the call simply forwards to
  // injectRegisterTaxiCodeActivity.
  @Override
  public void inject(RegisterTaxiCodeActivity registerTaxisCodeActivity) {
    injectRegisterTaxiCodeActivity(registerTaxisCodeActivity);
  }

  @Override
  public void inject(RegisterUserActivity registerUserActivity) {
    injectRegisterUserActivity(registerUserActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    injectSignUpActivity(signUpActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(WebviewActivity webviewActivity) {
    injectWebviewActivity(webviewActivity);
  }

  @Override
  public void inject(WalletActivity walletActivity) {
    injectWalletActivity(walletActivity);
  }

  @Override
  public void inject(HomeDepositActivity homeDepositActivity) {
    injectHomeDepositActivity(homeDepositActivity);
  }

  @Override
  public void inject(DepositHistoryActivity depositHistoryActivity) {
    injectDepositHistoryActivity(depositHistoryActivity);
  }

  @Override
  public void inject(DepositHistoryDetailActivity depositHistoryDetailActivity) {
    injectDepositHistoryDetailActivity(depositHistoryDetailActivity);
  }

  @Override
  public void inject(RechargeListActivity rechargeListActivity) {
    injectRechargeListActivity(rechargeListActivity);
  }

  @Override
  public void inject(RechargeDepositByIncomeActivity rechargeDepositByIncomeActivity) {
    injectRechargeDepositByIncomeActivity(rechargeDepositByIncomeActivity);
  }

  @Override
  public void inject(RechargeDepositByMomoActivity rechargeDepositByMomoActivity) {
    injectRechargeDepositByMomoActivity(rechargeDepositByMomoActivity);
  }

  // Sets only the cache model. This is the one recharge-method overload whose injector sets no
  // presenter.
  @Override
  public void inject(RechargeDepositByVNPayActivity rechargeDepositByVNPayActivity) {
    injectRechargeDepositByVNPayActivity(rechargeDepositByVNPayActivity);
  }

  @Override
  public void inject(RechargeDepositByZaloPayActivity rechargeDepositByZaloPayActivity) {
    injectRechargeDepositByZaloPayActivity(rechargeDepositByZaloPayActivity);
  }

  @Override
  public void inject(RevenueWalletActivity revenueWalletActivity) {
    injectRevenueWalletActivity(revenueWalletActivity);
  }

  @Override
  public void inject(BanksWalletActivity banksWalletActivity) {
    injectBanksWalletActivity(banksWalletActivity);
  }

  // The parameter is named like a transaction history, but the type is RevenueHistoryActivity and
  // it is injected as such.
  @Override
  public void inject(RevenueHistoryActivity transactionHistoryActivity) {
    injectRevenueHistoryActivity(transactionHistoryActivity);
  }

  @Override
  public void inject(RevenueHistoryDetailActivity transactionHistoryDetailActivity) {
    injectRevenueHistoryDetailActivity(transactionHistoryDetailActivity);
  }

  @Override
  public void inject(WithdrawRevenueActivity withdrawRevenueActivity) {
    injectWithdrawRevenueActivity(withdrawRevenueActivity);
  }

  @Override
  public void inject(StatisticBusinessActivity statisticBusinessActivity) {
    injectStatisticBusinessActivity(statisticBusinessActivity);
  }

  @Override
  public void inject(WalletSupportActivity activity) {
    injectWalletSupportActivity(activity);
  }

  @Override
  public void inject(ExoMediaControlActivity exoMediaControlActivity) {
    injectExoMediaControlActivity(exoMediaControlActivity);
  }

  // Sets only the DataManager, with no cache model.
  @Override
  public void inject(NotificationProcessActivity activity) {
    injectNotificationProcessActivity(activity);
  }

  // Adapts applicationComponent.dataManager() to the Provider interface. It holds the component
  // rather than a DataManager, so every get() asks the component again and throws a
  // NullPointerException if the answer is null.
  public static final class vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager implements Provider<DataManager> {
    /**
     * Kept so that each get() can delegate to the component.
     */
    private final ApplicationComponent applicationComponent;

    public vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Example: when LoginPresenter_Factory builds a presenter, it calls this get() and receives
     * the DataManager the application component returns at that moment.
     */
    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.dataManager());
    }
  }

  // Collects the two required inputs before build(). Each setter rejects null immediately, and
  // build() rejects any input that was never set.
  public static final class Builder {
    /**
     * Stays null until activityModule(...) is called. build() checks for that.
     */
    private ActivityModule activityModule;

    /**
     * Stays null until applicationComponent(...) is called. build() checks for that.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * A null argument throws a NullPointerException here. Calling the setter again replaces the
     * earlier module. Returns this so the calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    /**
     * Same rules as activityModule: null is rejected and a repeated call overwrites the earlier
     * value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    /**
     * If either input was never set, checkBuilderRequirement throws an IllegalStateException
     * naming the missing class. Each successful build() creates a new component with its own
     * DoubleCheck wrappers, so a presenter memoized in one component is not visible to another.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(activityModule, applicationComponent);
    }
  }
}
