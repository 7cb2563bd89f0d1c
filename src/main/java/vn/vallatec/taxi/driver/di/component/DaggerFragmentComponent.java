/*
 * Builds and wires the dependency graph for the driver app's fragments and dialogs, on top of an
 * ApplicationComponent that supplies app-wide objects such as DataManager and the cached date
 * model. A caller gets a Builder, supplies both a FragmentModule and an ApplicationComponent, and
 * calls build(). The constructor then runs initialize() once, chaining factory providers into
 * per-presenter providers. Each public inject() method hands its argument to a private helper that
 * writes presenters, adapters or DataManager into that fragment's fields. Presenters are cached
 * per component instance, while adapters and DataManager are fetched again on every injection.
 */
package vn.vallatec.taxi.driver.di.component;

import android.app.Activity;
import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.module.FragmentModule;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProvideActivityFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProvideCompositeDisposableFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProvideContextFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProvideSchedulerProviderFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderConfirmPassWalletPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderForgotCheckOTPPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderForgotNewPassPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderHistoryByDayAdapterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderHistoryByDayPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderHistoryByWeekAdapterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderHistoryByWeekPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderSignUpCheckOTPPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderSignUpPasswordPresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderSignUpPhonePresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderSignUpUploadImagePresenterFactory;
import vn.vallatec.taxi.driver.di.module.FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayContract;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayPresenter;
import vn.vallatec.taxi.driver.ui.history.day.HistoryByDayPresenter_Factory;
import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayAdapter;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekAdapter;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekContract;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekPresenter;
import vn.vallatec.taxi.driver.ui.history.week.HistoryByWeekPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment;
import vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassContract;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpFinishFragment;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordContract;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneContract;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImageContract;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter_Factory;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletPresenter;
import vn.vallatec.taxi.driver.ui.wallet.confirmpass.ConfirmPassWalletPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckPresenter;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check.WithdrawRevenueCheckPresenter_Factory;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm.WithdrawRevenueConfirmFragment;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.confirm.WithdrawRevenueConfirmFragment_MembersInjector;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFragmentComponent implements FragmentComponent {
  // Module whose provider methods create the scheduler, disposables, context, activity, adapters
  // and the interface-typed presenters used by this component.
  private final FragmentModule fragmentModule;

  // Parent component that supplies DataManager and the cached date model; it is read again on each
  // injection instead of once at construction.
  private final ApplicationComponent applicationComponent;

  private final DaggerFragmentComponent fragmentComponent = this;

  // Lazy bridge to applicationComponent.dataManager(), so presenter factories receive a Provider
  // rather than an already-fetched DataManager.
  private Provider<DataManager> dataManagerProvider;

  // Unscoped: each get() calls the module again, so how many SchedulerProvider instances exist is
  // up to FragmentModule.
  private Provider<SchedulerProvider> provideSchedulerProvider;

  // Also unscoped; each presenter built through its factory asks the module for its
  // CompositeDisposable at creation time.
  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  // Each presenter has two fields: a factory that builds the concrete class from its dependencies,
  // and a DoubleCheck-wrapped module provider that exposes it as the contract interface and caches
  // the result.
  private Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> historyByWeekPresenterProvider;

  private Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> providerHistoryByWeekPresenterProvider;

  private Provider<HistoryByDayPresenter<HistoryByDayContract.View>> historyByDayPresenterProvider;

  private Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> providerHistoryByDayPresenterProvider;

  private Provider<ConfirmPassWalletPresenter<ConfirmPassWalletContract.View>> confirmPassWalletPresenterProvider;

  private Provider<ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View>> providerConfirmPassWalletPresenterProvider;

  private Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> withdrawRevenueCheckPresenterProvider;

  private Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> providerWithdrawRevenueCheckPresenterProvider;

  // Passed only to ForgotCheckOTPPresenter's factory.
  private Provider<Context> provideContextProvider;

  private Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> forgotCheckOTPPresenterProvider;

  private Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> providerForgotCheckOTPPresenterProvider;

  private Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> forgotNewPassPresenterProvider;

  private Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> providerForgotNewPassPresenterProvider;

  // Passed only to SignUpPhonePresenter's factory.
  private Provider<Activity> provideActivityProvider;

  private Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> signUpPhonePresenterProvider;

  private Provider<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> providerSignUpPhonePresenterProvider;

  private Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> signUpCheckOTPPresenterProvider;

  private Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> providerSignUpCheckOTPPresenterProvider;

  private Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> signUpUploadImagePresenterProvider;

  // One cached presenter shared by both SignUpLegalPaperFragment and SignUpVehicleInfoFragment
  // when they are injected by the same component instance.
  private Provider<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> providerSignUpUploadImagePresenterProvider;

  private Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> signUpPasswordPresenterProvider;

  private Provider<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> providerSignUpPasswordPresenterProvider;

  // Private so that every instance comes from Builder.build(), which has already checked that
  // neither argument is null.
  private DaggerFragmentComponent(FragmentModule fragmentModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    // Both fields are assigned before initialize() runs, because the factories created there read
    // the fragmentModule field, not the parameter.
    this.applicationComponent = applicationComponentParam;

    initialize(fragmentModuleParam, applicationComponentParam);

  }

  // Entry point for creating a component; the returned Builder must get both setters called before
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Not cached: every HistoryByDayFragment injection builds a new adapter from the module and the
  // application component's current cached date model.
  private HistoryByDayAdapter historyByDayAdapter() {
    // checkNotNullFromComponent throws a NullPointerException if the application component returns
    // a null cache date model, so a missing dependency fails at injection instead of inside the
    // adapter.
    return FragmentModule_ProviderHistoryByDayAdapterFactory.providerHistoryByDayAdapter(fragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheDateModel()));
  }

  // Same scheme as historyByDayAdapter(): a new adapter on each call, built from the shared cached
  // date model and checked for null.
  private HistoryByWeekAdapter historyByWeekAdapter() {
    return FragmentModule_ProviderHistoryByWeekAdapterFactory.providerHistoryByWeekAdapter(fragmentModule, Preconditions.checkNotNullFromComponent(applicationComponent.getCacheDateModel()));
  }

  // Called once from the constructor; the statement order matters, because each create() call
  // takes providers that earlier statements must already have assigned.
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Wraps the parent component instead of calling dataManager() now, so DataManager is only
    // fetched when a presenter is actually built.
    this.dataManagerProvider = new vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(applicationComponentParam);
    // The scheduler, disposable and DataManager providers are set first because nearly every
    // presenter factory below takes them as inputs.
    this.provideSchedulerProvider = FragmentModule_ProvideSchedulerProviderFactory.create(fragmentModule);
    this.provideCompositeDisposableProvider = FragmentModule_ProvideCompositeDisposableFactory.create(fragmentModule);
    // Builds a new HistoryByWeekPresenter on each get(); the DoubleCheck wrapper on the next line
    // makes sure that get() runs only once per component.
    this.historyByWeekPresenterProvider = HistoryByWeekPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    // DoubleCheck.provider memoizes the first result, so every later injection from this component
    // receives the same presenter object, for example a week fragment injected twice.
    this.providerHistoryByWeekPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderHistoryByWeekPresenterFactory.create(fragmentModule, historyByWeekPresenterProvider));
    this.historyByDayPresenterProvider = HistoryByDayPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerHistoryByDayPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderHistoryByDayPresenterFactory.create(fragmentModule, historyByDayPresenterProvider));
    this.confirmPassWalletPresenterProvider = ConfirmPassWalletPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerConfirmPassWalletPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderConfirmPassWalletPresenterFactory.create(fragmentModule, confirmPassWalletPresenterProvider));
    this.withdrawRevenueCheckPresenterProvider = WithdrawRevenueCheckPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerWithdrawRevenueCheckPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderWithdrawRevenueCheckPresenterFactory.create(fragmentModule, withdrawRevenueCheckPresenterProvider));
    // Assigned here, just before the one factory that needs a Context; moving the line below that
    // factory would hand it a null provider.
    this.provideContextProvider = FragmentModule_ProvideContextFactory.create(fragmentModule);
    // Unlike most presenters here, ForgotCheckOTPPresenter takes a Context as its first
    // constructor dependency, ahead of the usual three.
    this.forgotCheckOTPPresenterProvider = ForgotCheckOTPPresenter_Factory.create(provideContextProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerForgotCheckOTPPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderForgotCheckOTPPresenterFactory.create(fragmentModule, forgotCheckOTPPresenterProvider));
    this.forgotNewPassPresenterProvider = ForgotNewPassPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerForgotNewPassPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderForgotNewPassPresenterFactory.create(fragmentModule, forgotNewPassPresenterProvider));
    // The Activity provider is created just ahead of SignUpPhonePresenter, whose factory needs it
    // as its first argument.
    this.provideActivityProvider = FragmentModule_ProvideActivityFactory.create(fragmentModule);
    this.signUpPhonePresenterProvider = SignUpPhonePresenter_Factory.create(provideActivityProvider, dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSignUpPhonePresenterProvider = DoubleCheck.provider(FragmentModule_ProviderSignUpPhonePresenterFactory.create(fragmentModule, signUpPhonePresenterProvider));
    this.signUpCheckOTPPresenterProvider = SignUpCheckOTPPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSignUpCheckOTPPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderSignUpCheckOTPPresenterFactory.create(fragmentModule, signUpCheckOTPPresenterProvider));
    this.signUpUploadImagePresenterProvider = SignUpUploadImagePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    // This cached provider backs two different fragments, so both sign-up upload screens act on
    // one presenter instance and its state.
    this.providerSignUpUploadImagePresenterProvider = DoubleCheck.provider(FragmentModule_ProviderSignUpUploadImagePresenterFactory.create(fragmentModule, signUpUploadImagePresenterProvider));
    this.signUpPasswordPresenterProvider = SignUpPasswordPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerSignUpPasswordPresenterProvider = DoubleCheck.provider(FragmentModule_ProviderSignUpPasswordPresenterFactory.create(fragmentModule, signUpPasswordPresenterProvider));
  }

  // The private inject helpers return the instance so calls can be chained; the public inject()
  // methods ignore the result, hence @CanIgnoreReturnValue.
  @CanIgnoreReturnValue
  private TripContinueItemFragment injectTripContinueItemFragment(
      TripContinueItemFragment instance) {
    // Reads DataManager from the parent component on every injection and throws a
    // NullPointerException if it returns null.
    TripContinueItemFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private HistoryByWeekFragment injectHistoryByWeekFragment(HistoryByWeekFragment instance) {
    // The adapter is set before the presenter; each comes from its own source, a fresh adapter and
    // the cached presenter.
    HistoryByWeekFragment_MembersInjector.injectAdapter(instance, historyByWeekAdapter());
    // get() on the DoubleCheck provider builds the presenter on the first call only and returns
    // the same object afterwards.
    HistoryByWeekFragment_MembersInjector.injectMPresenter(instance, providerHistoryByWeekPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private HistoryByDayFragment injectHistoryByDayFragment(HistoryByDayFragment instance) {
    // Same shape as the week fragment: a new adapter per injection, then the component-wide cached
    // day presenter.
    HistoryByDayFragment_MembersInjector.injectAdapter(instance, historyByDayAdapter());
    HistoryByDayFragment_MembersInjector.injectMPresenter(instance, providerHistoryByDayPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SubPaymentMethodFragment injectSubPaymentMethodFragment(
      SubPaymentMethodFragment instance) {
    // DataManager is injected directly, not through a presenter, and taken from the parent
    // component each time.
    SubPaymentMethodFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfirmPassWalletDialog injectConfirmPassWalletDialog(ConfirmPassWalletDialog instance) {
    // The dialog receives the cached wallet-password presenter, so repeated openings within one
    // component reuse it.
    ConfirmPassWalletDialog_MembersInjector.injectMPresenter(instance, providerConfirmPassWalletPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WithdrawRevenueConfirmFragment injectWithdrawRevenueConfirmFragment(
      WithdrawRevenueConfirmFragment instance) {
    // Like the trip and payment fragments, this gets only DataManager, checked for null against
    // the parent component.
    WithdrawRevenueConfirmFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private WithdrawRevenueCheckFragment injectWithdrawRevenueCheckFragment(
      WithdrawRevenueCheckFragment instance) {
    // Presenter comes from the DoubleCheck provider, so the first injection triggers its creation
    // with DataManager, scheduler and disposable.
    WithdrawRevenueCheckFragment_MembersInjector.injectMPresenter(instance, providerWithdrawRevenueCheckPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ForgotCheckOTPFragment injectForgotCheckOTPFragment(ForgotCheckOTPFragment instance) {
    // The first get() here is when the Context provider is first used to build the presenter.
    ForgotCheckOTPFragment_MembersInjector.injectMPresenter(instance, providerForgotCheckOTPPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ForgotNewPasswordFragment injectForgotNewPasswordFragment(
      ForgotNewPasswordFragment instance) {
    ForgotNewPasswordFragment_MembersInjector.injectMPresenter(instance, providerForgotNewPassPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpLegalPaperFragment injectSignUpLegalPaperFragment(
      SignUpLegalPaperFragment instance) {
    // Uses the same provider as SignUpVehicleInfoFragment, so within one component both fragments
    // hold the same upload presenter.
    SignUpLegalPaperFragment_MembersInjector.injectMPresenter(instance, providerSignUpUploadImagePresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpVehicleInfoFragment injectSignUpVehicleInfoFragment(
      SignUpVehicleInfoFragment instance) {
    // Same provider as SignUpLegalPaperFragment, giving both fragments one shared presenter.
    SignUpVehicleInfoFragment_MembersInjector.injectMPresenter(instance, providerSignUpUploadImagePresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpPasswordFragment injectSignUpPasswordFragment(SignUpPasswordFragment instance) {
    SignUpPasswordFragment_MembersInjector.injectMPresenter(instance, providerSignUpPasswordPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpCheckOTPFragment injectSignUpCheckOTPFragment(SignUpCheckOTPFragment instance) {
    SignUpCheckOTPFragment_MembersInjector.injectMPresenter(instance, providerSignUpCheckOTPPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SignUpPhoneFragment injectSignUpPhoneFragment(SignUpPhoneFragment instance) {
    // The first get() builds SignUpPhonePresenter, calling the Activity provider at that point.
    SignUpPhoneFragment_MembersInjector.injectMPresenter(instance, providerSignUpPhonePresenterProvider.get());
    return instance;
  }

  // Each public inject() overload is chosen by the argument's static type and forwards to the
  // matching private helper.
  @Override
  public void inject(TripContinueItemFragment fragment) {
    injectTripContinueItemFragment(fragment);
  }

  @Override
  public void inject(HistoryByWeekFragment fragment) {
    injectHistoryByWeekFragment(fragment);
  }

  @Override
  public void inject(HistoryByDayFragment fragment) {
    injectHistoryByDayFragment(fragment);
  }

  @Override
  public void inject(SubPaymentMethodFragment fragment) {
    injectSubPaymentMethodFragment(fragment);
  }

  @Override
  public void inject(ConfirmPassWalletDialog dialogFragment) {
    injectConfirmPassWalletDialog(dialogFragment);
  }

  @Override
  public void inject(WithdrawRevenueConfirmFragment fragment) {
    injectWithdrawRevenueConfirmFragment(fragment);
  }

  @Override
  public void inject(WithdrawRevenueCheckFragment fragment) {
    injectWithdrawRevenueCheckFragment(fragment);
  }

  @Override
  public void inject(ForgotCheckOTPFragment fragment) {
    injectForgotCheckOTPFragment(fragment);
  }

  @Override
  public void inject(ForgotNewPasswordFragment fragment) {
    injectForgotNewPasswordFragment(fragment);
  }

  @Override
  public void inject(SignUpFinishFragment fragment) {
    // This fragment does not have any injections.
  }

  @Override
  public void inject(SignUpLegalPaperFragment fragment) {
    injectSignUpLegalPaperFragment(fragment);
  }

  @Override
  public void inject(SignUpVehicleInfoFragment fragment) {
    injectSignUpVehicleInfoFragment(fragment);
  }

  @Override
  public void inject(SignUpPasswordFragment fragment) {
    injectSignUpPasswordFragment(fragment);
  }

  @Override
  public void inject(SignUpCheckOTPFragment fragment) {
    injectSignUpCheckOTPFragment(fragment);
  }

  @Override
  public void inject(SignUpPhoneFragment fragment) {
    injectSignUpPhoneFragment(fragment);
  }

  @Override
  public void inject(SignUpInvitedCodeFragment fragment) {
    // This fragment does not have any injections.
  }

  // A Provider adapter over ApplicationComponent.dataManager(), letting factory code ask for
  // DataManager lazily and repeatedly without holding a reference to it.
  public static final class vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    public vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      // Calls the parent component on every get(), so whether the DataManager is shared depends on
      // ApplicationComponent; a null result throws a NullPointerException here.
      return Preconditions.checkNotNullFromComponent(applicationComponent.dataManager());
    }
  }

  // Holds the two required inputs until build(); the setters may be called in either order.
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null immediately with a NullPointerException rather than waiting until build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same immediate null check as fragmentModule().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Builds a new component on each call, so each built component holds its own separate set of
     * cached presenters.
     */
    public FragmentComponent build() {
      // Throws an IllegalStateException naming the missing type if a setter was never called, for
      // example when applicationComponent() is skipped.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFragmentComponent(fragmentModule, applicationComponent);
    }
  }
}
