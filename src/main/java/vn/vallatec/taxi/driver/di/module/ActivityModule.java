/*
 * Wires one activity into the Dagger graph. The activity passed to the constructor is exposed both
 * as Activity and as an @ActivityContext Context, and it also feeds the layout manager and the
 * trip pager adapter. Each screen's contract Presenter interface is bound to its concrete
 * presenter under @ActivityScope, so within one scoped component every request for a given
 * presenter type yields the same object, which Dagger builds itself. Adapters, layout managers,
 * CompositeDisposable and SchedulerProvider are unscoped and created afresh for every injection
 * point. Some adapters read display values from CacheDataModel, which this module does not
 * provide, so the enclosing component must be able to supply it.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.di.ActivityContext;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsContract;
import vn.vallatec.taxi.driver.ui.alimap.AliMapsPresenter;
import vn.vallatec.taxi.driver.ui.chat.ChatContract;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageAdapter;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageSuggestionAdapter;
import vn.vallatec.taxi.driver.ui.chat.ChatPresenter;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusContract;
import vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusPresenter;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailContract;
import vn.vallatec.taxi.driver.ui.econtract.TripDetailPresenter;
import vn.vallatec.taxi.driver.ui.econtract.contract.EContractAdapter;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractContract;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContract;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayPresenter;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryContract;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryPresenter;
import vn.vallatec.taxi.driver.ui.inbox.InboxAdapter;
import vn.vallatec.taxi.driver.ui.inbox.InboxContract;
import vn.vallatec.taxi.driver.ui.inbox.InboxPresenter;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailContract;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailPresenter;
import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundAdapter;
import vn.vallatec.taxi.driver.ui.operator.OperatorsAroundPresenter;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherContract;
import vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherPresenter;
import vn.vallatec.taxi.driver.ui.search.SearchContract;
import vn.vallatec.taxi.driver.ui.search.SearchDataAdapter;
import vn.vallatec.taxi.driver.ui.search.SearchPresenter;
import vn.vallatec.taxi.driver.ui.stats.DashboardStatsAdapter;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardContract;
import vn.vallatec.taxi.driver.ui.stats.StatsDashboardPresenter;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailContract;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter;
import vn.vallatec.taxi.driver.ui.support.AboutAdapter;
import vn.vallatec.taxi.driver.ui.support.SupportContract;
import vn.vallatec.taxi.driver.ui.support.SupportPresenter;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailContract;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackContract;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter;
import vn.vallatec.taxi.driver.ui.support.report.ReportAdapter;
import vn.vallatec.taxi.driver.ui.support.report.ReportContract;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptContract;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptPresenter;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageContract;
import vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImagePresenter;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripContract;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripPresenter;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueContract;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePagerAdapter;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinuePresenter;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailContract;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishContract;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishPresenter;
import vn.vallatec.taxi.driver.ui.trip.home.HomeContract;
import vn.vallatec.taxi.driver.ui.trip.home.HomePresenter;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoicePresenter;
import vn.vallatec.taxi.driver.ui.trip.invoice.VoucherAdapter;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingContract;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressAdapter;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailContract;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter;
import vn.vallatec.taxi.driver.ui.user.company.CompanyContract;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListAdapter;
import vn.vallatec.taxi.driver.ui.user.company.CompanyPresenter;
import vn.vallatec.taxi.driver.ui.user.login.LoginContract;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileContract;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter;
import vn.vallatec.taxi.driver.ui.wallet.WalletContract;
import vn.vallatec.taxi.driver.ui.wallet.WalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.HomeDepositPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.PaymentRechargeAdapter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.RechargeDepositPresenter;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryAdapter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailAdapter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessAdapter;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessContract;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportContract;
import vn.vallatec.taxi.driver.ui.wallet.support.WalletSupportPresenter;
import vn.vallatec.taxi.driver.utils.rx.AppSchedulerProvider;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Dagger module providing the activity, its context, and the activity-scoped
 * presenters and adapters.
 */
@dagger.Module
public class ActivityModule {
    /**
     * The module's only state. Every activity-derived binding below returns or wraps this one
     * instance, so a module built for one activity must not be reused for another, or the bindings
     * would hand out the earlier activity.
     */
    private final Activity mActivity;

    /**
     * The activity is stored as given, with no null check. A null here surfaces later, when the
     * generated factory's not-null check on provideActivity fails at injection time.
     */
    public ActivityModule(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Unqualified Activity binding. provideLinearLayoutManager and
     * provideTripsContinuePagerAdapter receive their Activity parameter through it, so they wrap
     * this same instance.
     */
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }

    /**
     * Unscoped, so Dagger calls this for every injection point. Each consumer gets its own
     * container, and disposing one does not clear subscriptions held in another.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    @ActivityContext
    public Context provideContext() {
        return mActivity;
    }

    /**
     * Unscoped, so a new AppSchedulerProvider is built per request. Consumers depend only on the
     * SchedulerProvider interface, so a different implementation can be bound here without
     * changing them.
     */
    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Every presenter binding below follows the same pattern. The parameter is a concrete
     * presenter that Dagger constructs through its own binding, not one from this module.
     * Returning it exposes it under the contract's Presenter interface, keyed by the fully
     * parameterized type Presenter<View>. An injection site asking for a raw or differently
     * parameterized Presenter does not match this binding.
     */
    @Provides
    @ActivityScope
    public AliMapsContract.Presenter<AliMapsContract.View> provideAliMapsPresenter(
            AliMapsPresenter<AliMapsContract.View> presenter) {
        return presenter;
    }


    /**
     * Only requests for CancelTripContract.Presenter go through this scoped binding. Injecting
     * CancelTripPresenter directly uses Dagger's binding for the concrete class, which is cached
     * only if that class carries a scope itself.
     */
    @Provides
    @ActivityScope
    public CancelTripContract.Presenter<CancelTripContract.View> provideCancelTripPresenter(
            CancelTripPresenter<CancelTripContract.View> presenter) {
        return presenter;
    }


    /**
     * The cached presenter lives as long as the component holding it. A new component, as when a
     * recreated activity builds a new ActivityModule, gets new presenters.
     */
    @Provides
    @ActivityScope
    public TripContinueDetailContract.Presenter<TripContinueDetailContract.View> provideTripContinueDetailPresenter(
            TripContinueDetailPresenter<TripContinueDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> provideTripDetailHistoryPresenter(
            TripDetailHistoryPresenter<TripDetailHistoryContract.View> presenter) {
        return presenter;
    }

    /**
     * The scoped presenter is created lazily, on the first request for this type in the component,
     * not when the module is constructed.
     */
    @Provides
    @ActivityScope
    public ChatContract.Presenter<ChatContract.View> provideChatPresenter(
            ChatPresenter<ChatContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public CheckStatusContract.Presenter<CheckStatusContract.View> provideCheckStatusPresenter(
            CheckStatusPresenter<CheckStatusContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public InTripContract.Presenter<InTripContract.View> provideInTripPresenter(
            InTripPresenter<InTripContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public InvoiceContract.Presenter<InvoiceContract.View> provideInvoicePresenter(
            InvoicePresenter<InvoiceContract.View> presenter) {
        return presenter;
    }

    /**
     * Injection sites request only LoginContract.Presenter<LoginContract.View>. Swapping in
     * another implementation therefore means changing just the parameter type here.
     */
    @Provides
    @ActivityScope
    public LoginContract.Presenter<LoginContract.View> provideLoginPresenter(
            LoginPresenter<LoginContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> provideMoneyDistanceDetailPresenter(
            MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View> presenter) {
        return presenter;
    }

    /**
     * The contract is named OperatorAroundContract and the implementation
     * OperatorsAroundPresenter. Searches for one spelling will not find the other.
     */
    @Provides
    @ActivityScope
    public OperatorAroundContract.Presenter<OperatorAroundContract.View> provideOperatorAroundPresenter(
            OperatorsAroundPresenter<OperatorAroundContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public PaymentContract.Presenter<PaymentContract.View> providePaymentPresenter(
            PaymentPresenter<PaymentContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public ProfileContract.Presenter<ProfileContract.View> provideProfilePresenter(
            ProfilePresenter<ProfileContract.View> presenter) {
        return presenter;
    }

    /**
     * RechargeDepositContract and RechargeDepositTopUpContract, bound next, are separate keys, so
     * each screen gets its own scoped presenter.
     */
    @Provides
    @ActivityScope
    public RechargeDepositContract.Presenter<RechargeDepositContract.View> provideRechargeDepositPresenter(
            RechargeDepositPresenter<RechargeDepositContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> provideRechargeDepositTopUpPresenter(
            RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View> presenter) {
        return presenter;
    }

    /**
     * The revenue history list presenter and its detail presenter are separate bindings, each
     * cached on its own.
     */
    @Provides
    @ActivityScope
    public RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> provideRevenueHistoryDetailPresenter(
            RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public RevenueHistoryContract.Presenter<RevenueHistoryContract.View> provideRevenueHistoryPresenter(
            RevenueHistoryPresenter<RevenueHistoryContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public RevenueWalletContract.Presenter<RevenueWalletContract.View> provideRevenueWalletPresenter(
            RevenueWalletPresenter<RevenueWalletContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public ScanVoucherContract.Presenter<ScanVoucherContract.View> provideScanVoucherPresenter(
            ScanVoucherPresenter<ScanVoucherContract.View> presenter) {
        return presenter;
    }

    /**
     * SearchAddressContract is separate from SearchContract, bound next. The two presenters never
     * share an instance.
     */
    @Provides
    @ActivityScope
    public SearchAddressContract.Presenter<SearchAddressContract.View> provideSearchAddressPresenter(
            SearchAddressPresenter<SearchAddressContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public SearchContract.Presenter<SearchContract.View> provideSearchPresenter(
            SearchPresenter<SearchContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public StatisticBusinessContract.Presenter<StatisticBusinessContract.View> provideStatisticBusinessPresenter(
            StatisticBusinessPresenter<StatisticBusinessContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public StatsDashboardContract.Presenter<StatsDashboardContract.View> provideStatsDashboardPresenter(
            StatsDashboardPresenter<StatsDashboardContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public StatsDetailContract.Presenter<StatsDetailContract.View> provideStatsDetailPresenter(
            StatsDetailPresenter<StatsDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public CompanyContract.Presenter<CompanyContract.View> provideCompanyPresenter(
            CompanyPresenter<CompanyContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public SupportDetailContract.Presenter<SupportDetailContract.View> provideSupportDetailPresenter(
            SupportDetailPresenter<SupportDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public SupportContract.Presenter<SupportContract.View> provideSupportPresenter(
            SupportPresenter<SupportContract.View> presenter) {
        return presenter;
    }


    /**
     * The trip flow presenters below (accept, finish, fare image, serving) are each scoped on
     * their own. Within one component, every injection of the same contract type gets the same
     * instance.
     */
    @Provides
    @ActivityScope
    public TaxiAcceptContract.Presenter<TaxiAcceptContract.View> provideTaxiAcceptPresenter(
            TaxiAcceptPresenter<TaxiAcceptContract.View> presenter) {
        return presenter;
    }


    @Provides
    @ActivityScope
    public TaxiFinishContract.Presenter<TaxiFinishContract.View> provideTaxiFinishPresenter(
            TaxiFinishPresenter<TaxiFinishContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View> provideAddTaxiFareImagePresenter(
            AddTaxiFareImagePresenter<AddTaxiFareImageContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public TaxiServingContract.Presenter<TaxiServingContract.View> provideTaxiServingPresenter(
            TaxiServingPresenter<TaxiServingContract.View> presenter) {
        return presenter;
    }

    /**
     * Payment-related presenters are bound separately: UploadMccInvoice here and PaymentContract
     * above. They do not share an instance.
     */
    @Provides
    @ActivityScope
    public UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> provideUploadMccInvoicePresenter(
            UploadMccInvoicePresenter<UploadMccInvoiceContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public WalletSupportContract.Presenter<WalletSupportContract.View> provideWalletSupportPresenter(
            WalletSupportPresenter<WalletSupportContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> provideDepositHistoryDetailPresenter(
            DepositHistoryDetailPresenter<DepositHistoryDetailContract.View> presenter) {
        return presenter;
    }

    /**
     * Dagger matches provide methods by return type plus qualifier, not by name or order, so
     * regrouping these methods changes nothing. Declaring a second method with the same key, such
     * as another WalletContract.Presenter<WalletContract.View>, is a duplicate-binding error.
     */
    @Provides
    @ActivityScope
    public WalletContract.Presenter<WalletContract.View> provideWalletPresenter(
            WalletPresenter<WalletContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public DepositHistoryContract.Presenter<DepositHistoryContract.View> provideDepositHistoryPresenter(
            DepositHistoryPresenter<DepositHistoryContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public FeedbackContract.Presenter<FeedbackContract.View> provideFeedbackPresenter(
            FeedbackPresenter<FeedbackContract.View> presenter) {
        return presenter;
    }

    /**
     * Adapter bindings are unscoped, and these are built with no arguments. Every injection gets a
     * fresh instance, so two consumers of the same adapter type never share one object.
     */
    @Provides
    public VoucherAdapter provideVoucherAdapter() {
        return new VoucherAdapter();
    }

    /**
     * Declared among the adapters, but scoped like the other presenters; position in the module
     * has no effect.
     */
    @Provides
    @ActivityScope
    public ReportContract.Presenter<ReportContract.View> provideReportPresenter(
            ReportPresenter<ReportContract.View> presenter) {
        return presenter;
    }

    @Provides
    public OperatorsAroundAdapter provideOperatorsAroundAdapter() {
        return new OperatorsAroundAdapter();
    }

    @Provides
    public EContractAdapter provideEContractAdapter() {
        return new EContractAdapter();
    }

    @Provides
    public SearchDataAdapter provideSearchDataAdapter() {
        return new SearchDataAdapter();
    }

    @Provides
    public StatisticBusinessAdapter provideStatisticBusinessAdapter() {
        return new StatisticBusinessAdapter();
    }

    @Provides
    public AboutAdapter provideAboutAdapter() {
        return new AboutAdapter();
    }

    @Provides
    public CompanyListAdapter provideCompanyListAdapter() {
        return new CompanyListAdapter();
    }

    /**
     * Left unscoped because RecyclerView rejects a LayoutManager already attached to another
     * RecyclerView, so each list needs a new one. The parameter named mActivity shadows the field.
     * Its value comes from the provideActivity binding, which returns that same object.
     */
    @Provides
    public LinearLayoutManager provideLinearLayoutManager(Activity mActivity) {
        return new LinearLayoutManager(mActivity);
    }

    @Provides
    public SearchAddressAdapter provideSearchAddressAdapter() {
        return new SearchAddressAdapter();
    }

    /**
     * The language value is read from the model once, when the adapter is created. An adapter
     * already injected keeps the value passed here even if the cached language changes later.
     */
    @Provides
    public ChatMessageAdapter provideChatMessageAdapter(CacheDataModel model) {
        return new ChatMessageAdapter(model.getLanguage());
    }

    /**
     * Same as the chat message adapter: the suggestion adapter gets the language read from the
     * model at creation.
     */
    @Provides
    public ChatMessageSuggestionAdapter provideChatMessageSuggestionAdapter(CacheDataModel model) {
        return new ChatMessageSuggestionAdapter(model.getLanguage());
    }

    /**
     * The cast requires the module's activity to be a FragmentActivity, and AppCompatActivity
     * qualifies. For a plain Activity, this provision throws ClassCastException when the adapter
     * is requested.
     */
    @Provides
    public TripsContinuePagerAdapter provideTripsContinuePagerAdapter(Activity mActivity) {
        return new TripsContinuePagerAdapter((FragmentActivity) mActivity);
    }

    /**
     * Receives only the primary colour value read from the model at creation, not the model
     * itself.
     */
    @Provides
    public DashboardStatsAdapter provideDashboardStatsAdapter(CacheDataModel model) {
        return new DashboardStatsAdapter(model.getColorPrimary());
    }

    @Provides
    public PaymentRechargeAdapter providePaymentRechargeAdapter() {
        return new PaymentRechargeAdapter();
    }

    /**
     * The deposit and revenue history adapters take no model values. Unlike the chat, dashboard
     * and history-by-day adapters, they do not depend on CacheDataModel being bound.
     */
    @Provides
    public DepositHistoryAdapter provideDepositHistoryAdapter() {
        return new DepositHistoryAdapter();
    }

    @Provides
    public DepositHistoryDetailAdapter provideDepositHistoryDetailAdapter() {
        return new DepositHistoryDetailAdapter();
    }

    @Provides
    public RevenueHistoryAdapter provideRevenueHistoryAdapter() {
        return new RevenueHistoryAdapter();
    }

    @Provides
    public RevenueHistoryDetailAdapter provideRevenueHistoryDetailAdapter() {
        return new RevenueHistoryDetailAdapter();
    }

    @Provides
    public ReportAdapter provideReportAdapter() {
        return new ReportAdapter();
    }

    @Provides
    public InboxAdapter provideInboxAdapter() {
        return new InboxAdapter();
    }

    /**
     * The inbox list and inbox detail presenters are separate scoped bindings, so each keeps its
     * own instance.
     */
    @Provides
    @ActivityScope
    public InboxDetailContract.Presenter<InboxDetailContract.View> provideInboxDetailPresenter(
            InboxDetailPresenter<InboxDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public InboxContract.Presenter<InboxContract.View> provideInboxPresenter(
            InboxPresenter<InboxContract.View> presenter) {
        return presenter;
    }

    /**
     * Passes the whole model object rather than one value read from it, unlike the chat and
     * dashboard adapters.
     */
    @Provides
    public HistoryByDayAdapter provideHistoryByDayAdapter(CacheDataModel model) {
        return new HistoryByDayAdapter(model);
    }

    @Provides
    @ActivityScope
    public HistoryByDayContract.Presenter<HistoryByDayContract.View> provideHistoryByDayPresenter(
            HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
        return presenter;
    }

    /**
     * HomeDepositContract and HomeContract, bound next, are distinct keys despite the similar
     * names.
     */
    @Provides
    @ActivityScope
    public HomeDepositContract.Presenter<HomeDepositContract.View> provideHomeDepositPresenter(
            HomeDepositPresenter<HomeDepositContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public HomeContract.Presenter<HomeContract.View> provideHomePresenter(
            HomePresenter<HomeContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public TripsContinueContract.Presenter<TripsContinueContract.View> provideTripsContinuePresenter(
            TripsContinuePresenter<TripsContinueContract.View> presenter) {
        return presenter;
    }

    /**
     * TripDetailContract here is the econtract screen's contract, not the history one bound near
     * the top as TripDetailHistoryContract.
     */
    @Provides
    @ActivityScope
    public TripDetailContract.Presenter<TripDetailContract.View> provideTripDetailPresenter(
            TripDetailPresenter<TripDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    @ActivityScope
    public TripEContractContract.Presenter<TripEContractContract.View> provideTripEContractPresenter(
            TripEContractPresenter<TripEContractContract.View> presenter) {
        return presenter;
    }

    /**
     * The contract is TermsOfEContract while the implementation is TermOfEContractPresenter. Both
     * spellings must be kept as they stand for the binding to resolve.
     */
    @Provides
    @ActivityScope
    public TermsOfEContract.Presenter<TermsOfEContract.View> provideTermsOfEContractPresenter(
            TermOfEContractPresenter<TermsOfEContract.View> presenter) {
        return presenter;
    }

    /**
     * Like every presenter binding here, the withdraw presenter is cached once per scoped
     * component.
     */
    @Provides
    @ActivityScope
    public WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> provideWithdrawRevenuePresenter(
            WithdrawRevenuePresenter<WithdrawRevenueContract.View> presenter) {
        return presenter;
    }
}
