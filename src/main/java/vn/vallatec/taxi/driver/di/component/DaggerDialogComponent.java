/*
 * Wires dependencies into the app's payment, trip and settings dialogs and fragments, taking the
 * data manager from an application component and the scheduler provider, disposable container and
 * presenters from a dialog module. A Builder gathers both inputs and constructs the component,
 * whose constructor builds a chain of providers once. Each public inject method hands its target
 * to a private helper that sets fields through the target's members injector. Presenters come from
 * memoizing providers, so every target injected by one component instance shares a single
 * presenter of each kind. The data manager is instead fetched from the application component anew
 * on each injection.
 */
package vn.vallatec.taxi.driver.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.module.DialogModule;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProvideCompositeDisposableFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProvideSchedulerProviderFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProviderCheckPaymentPresenterFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProviderDriversOperatorAdapterFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProviderDriversOperatorPresenterFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory;
import vn.vallatec.taxi.driver.di.module.DialogModule_ProviderWaitingTokenizationPresenterFactory;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog;
import vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog;
import vn.vallatec.taxi.driver.ui.language.LanguagesDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog;
import vn.vallatec.taxi.driver.ui.receipt.SendEReceiptDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog;
import vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorAdapter;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorContract;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorPresenter;
import vn.vallatec.taxi.driver.ui.trip.home.operator.DriversOperatorPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.ErrorPaymentMCCDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentConfirmDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.PaymentSuccessDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.PaymentMethodFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.choosebilling.SubPaymentMethodFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment;
import vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.requestpay.WaitingConfirmPartnerDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyContract;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.tokeni.ConfirmPinTokeniDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter_Factory;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationDialog_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter_Factory;
import vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog;
import vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog_MembersInjector;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDialogComponent implements DialogComponent {
  private final DaggerDialogComponent dialogComponent = this;

  // Bridges the application component's data manager into the provider chain; each get() asks the
  // application component again rather than caching the result.
  private Provider<DataManager> dataManagerProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  // Unmemoized factory that builds a new CheckPaymentPresenter from the data manager, scheduler
  // and disposable providers on every get(); it is read only by the memoizing provider below, so
  // in practice it runs once.
  private Provider<CheckPaymentPresenter<CheckPaymentContract.View>> checkPaymentPresenterProvider;

  // Memoized presenter typed as the contract interface; every consumer in this component (QR code,
  // card reading, partner confirmation and tokenization screens) receives this same instance.
  private Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> providerCheckPaymentPresenterProvider;

  private Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> paymentSuccessWithoutMoneyPresenterProvider;

  private Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> providerPaymentSuccessWithoutMoneyPresenterProvider;

  private Provider<DriversOperatorPresenter<DriversOperatorContract.View>> driversOperatorPresenterProvider;

  private Provider<DriversOperatorContract.Presenter<DriversOperatorContract.View>> providerDriversOperatorPresenterProvider;

  private Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> waitingTokenizationPresenterProvider;

  private Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> providerWaitingTokenizationPresenterProvider;

  // Kept so data manager lookups at injection time, and the adapter helper, can reach the
  // application component after construction.
  private final ApplicationComponent applicationComponent;

  // Kept for direct module calls made outside the provider chain, by the adapter helper and the QR
  // code injection.
  private final DialogModule dialogModule;

  // Both fields are assigned before initialize runs, and callers reach this only through
  // Builder.build, which has already rejected missing arguments.
  private DaggerDialogComponent(DialogModule dialogModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    this.dialogModule = dialogModuleParam;
    initialize(dialogModuleParam, applicationComponentParam);

  }

  // Entry point for creating the component; setting the dialog module and the application
  // component is required before build.
  public static Builder builder() {
    return new Builder();
  }

  // Calls the module's provider method directly on each use, passing a fresh, null-checked data
  // manager from the application component; nothing here caches the adapter.
  private DriversOperatorAdapter driversOperatorAdapter() {
    return DialogModule_ProviderDriversOperatorAdapterFactory.providerDriversOperatorAdapter(dialogModule, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  // Order matters here: each factory captures the provider fields assigned above it, so moving a
  // line before its inputs would hand a null provider to that factory.
  @SuppressWarnings("unchecked")
  private void initialize(final DialogModule dialogModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.dataManagerProvider = new vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(applicationComponentParam);
    this.provideSchedulerProvider = DialogModule_ProvideSchedulerProviderFactory.create(dialogModuleParam);
    this.provideCompositeDisposableProvider = DialogModule_ProvideCompositeDisposableFactory.create(dialogModuleParam);
    // Feeds the same three upstream providers to all four presenter factories, so each presenter
    // draws its dependencies through one shared path.
    this.checkPaymentPresenterProvider = CheckPaymentPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    // DoubleCheck.provider creates the presenter lazily on the first get() and returns that
    // instance afterwards, with locking so concurrent first calls still yield one object. For
    // example, injecting a QRCodeFragment and then a WaitingReadCardFragment calls get() twice,
    // but only the first call invokes the factory, so both fragments hold the same presenter.
    this.providerCheckPaymentPresenterProvider = DoubleCheck.provider(DialogModule_ProviderCheckPaymentPresenterFactory.create(dialogModuleParam, checkPaymentPresenterProvider));
    this.paymentSuccessWithoutMoneyPresenterProvider = PaymentSuccessWithoutMoneyPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerPaymentSuccessWithoutMoneyPresenterProvider = DoubleCheck.provider(DialogModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory.create(dialogModuleParam, paymentSuccessWithoutMoneyPresenterProvider));
    this.driversOperatorPresenterProvider = DriversOperatorPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerDriversOperatorPresenterProvider = DoubleCheck.provider(DialogModule_ProviderDriversOperatorPresenterFactory.create(dialogModuleParam, driversOperatorPresenterProvider));
    this.waitingTokenizationPresenterProvider = WaitingTokenizationPresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    this.providerWaitingTokenizationPresenterProvider = DoubleCheck.provider(DialogModule_ProviderWaitingTokenizationPresenterFactory.create(dialogModuleParam, waitingTokenizationPresenterProvider));
  }

  // Each public inject override only forwards to a private helper; the helper's return value is
  // discarded here.
  @Override
  public void inject(ConfirmDialog dialog) {
    injectConfirmDialog(dialog);
  }

  @Override
  public void inject(LanguagesDialog dialog) {
    injectLanguagesDialog(dialog);
  }

  @Override
  public void inject(SendEReceiptDialog dialog) {
    injectSendEReceiptDialog(dialog);
  }

  @Override
  public void inject(ConfirmRequestDialog dialog) {
    injectConfirmRequestDialog(dialog);
  }

  @Override
  public void inject(DriversOperatorFragment fragment) {
    injectDriversOperatorFragment(fragment);
  }

  @Override
  public void inject(ErrorPaymentMCCDialog dialog) {
    injectErrorPaymentMCCDialog(dialog);
  }

  @Override
  public void inject(PaymentConfirmDialog dialog) {
    injectPaymentConfirmDialog(dialog);
  }

  @Override
  public void inject(PaymentSuccessDialog dialog) {
    injectPaymentSuccessDialog(dialog);
  }

  @Override
  public void inject(PaymentMethodFragment fragment) {
    injectPaymentMethodFragment(fragment);
  }

  @Override
  public void inject(SubPaymentMethodFragment fragment) {
    injectSubPaymentMethodFragment(fragment);
  }

  @Override
  public void inject(QRCodeFragment fragment) {
    injectQRCodeFragment(fragment);
  }

  @Override
  public void inject(WaitingReadCardFragment fragment) {
    injectWaitingReadCardFragment(fragment);
  }

  @Override
  public void inject(WaitingConfirmPartnerDialog dialog) {
    injectWaitingConfirmPartnerDialog(dialog);
  }

  @Override
  public void inject(PaymentSuccessWithoutMoneyDialog dialog) {
    injectPaymentSuccessWithoutMoneyDialog(dialog);
  }

  @Override
  public void inject(ConfirmPinTokeniDialog dialog) {
    injectConfirmPinTokeniDialog(dialog);
  }

  @Override
  public void inject(WaitingTokenizationDialog dialog) {
    injectWaitingTokenizationDialog(dialog);
  }

  @Override
  public void inject(WalkThroughDialog dialog) {
    injectWalkThroughDialog(dialog);
  }

  // Preconditions.checkNotNullFromComponent throws a NullPointerException if the application
  // component returns null, so injection fails fast instead of leaving the field empty.
  @CanIgnoreReturnValue
  private ConfirmDialog injectConfirmDialog(ConfirmDialog instance) {
    ConfirmDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LanguagesDialog injectLanguagesDialog(LanguagesDialog instance) {
    LanguagesDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SendEReceiptDialog injectSendEReceiptDialog(SendEReceiptDialog instance) {
    SendEReceiptDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfirmRequestDialog injectConfirmRequestDialog(ConfirmRequestDialog instance) {
    ConfirmRequestDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  // Sets the adapter before the presenter; neither setter depends on the other.
  @CanIgnoreReturnValue
  private DriversOperatorFragment injectDriversOperatorFragment(DriversOperatorFragment instance) {
    DriversOperatorFragment_MembersInjector.injectAdapter(instance, driversOperatorAdapter());
    // Supplies the component-wide memoized presenter, so re-injecting a new fragment with the same
    // component reuses the earlier presenter rather than a fresh one.
    DriversOperatorFragment_MembersInjector.injectMPresenter(instance, providerDriversOperatorPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ErrorPaymentMCCDialog injectErrorPaymentMCCDialog(ErrorPaymentMCCDialog instance) {
    ErrorPaymentMCCDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentConfirmDialog injectPaymentConfirmDialog(PaymentConfirmDialog instance) {
    PaymentConfirmDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentSuccessDialog injectPaymentSuccessDialog(PaymentSuccessDialog instance) {
    PaymentSuccessDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private PaymentMethodFragment injectPaymentMethodFragment(PaymentMethodFragment instance) {
    PaymentMethodFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private SubPaymentMethodFragment injectSubPaymentMethodFragment(
      SubPaymentMethodFragment instance) {
    SubPaymentMethodFragment_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  // Unlike the other targets, this fragment also receives a scheduler provider and a disposable
  // container directly, in addition to the shared check-payment presenter.
  @CanIgnoreReturnValue
  private QRCodeFragment injectQRCodeFragment(QRCodeFragment instance) {
    // These two values come from calling the module methods directly, not from the providers
    // captured in initialize, so whether they are the same objects the presenter holds depends on
    // what the module returns on each call.
    QRCodeFragment_MembersInjector.injectSchedulerProvider(instance, DialogModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(dialogModule));
    QRCodeFragment_MembersInjector.injectCompositeDisposable(instance, DialogModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(dialogModule));
    // Shares the one memoized check-payment presenter with the card-reading, partner-confirmation
    // and tokenization screens injected by this component.
    QRCodeFragment_MembersInjector.injectMPresenter(instance, providerCheckPaymentPresenterProvider.get());
    return instance;
  }

  // Receives only the shared check-payment presenter; it gets no data manager from this component.
  @CanIgnoreReturnValue
  private WaitingReadCardFragment injectWaitingReadCardFragment(WaitingReadCardFragment instance) {
    WaitingReadCardFragment_MembersInjector.injectMPresenter(instance, providerCheckPaymentPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private WaitingConfirmPartnerDialog injectWaitingConfirmPartnerDialog(
      WaitingConfirmPartnerDialog instance) {
    WaitingConfirmPartnerDialog_MembersInjector.injectMPresenter(instance, providerCheckPaymentPresenterProvider.get());
    return instance;
  }

  // Uses its own memoized presenter, separate from the check-payment one, built once from the same
  // three upstream providers.
  @CanIgnoreReturnValue
  private PaymentSuccessWithoutMoneyDialog injectPaymentSuccessWithoutMoneyDialog(
      PaymentSuccessWithoutMoneyDialog instance) {
    PaymentSuccessWithoutMoneyDialog_MembersInjector.injectMPresenter(instance, providerPaymentSuccessWithoutMoneyPresenterProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ConfirmPinTokeniDialog injectConfirmPinTokeniDialog(ConfirmPinTokeniDialog instance) {
    ConfirmPinTokeniDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  // The only target given two presenters, the shared check-payment presenter and the tokenization
  // presenter.
  @CanIgnoreReturnValue
  private WaitingTokenizationDialog injectWaitingTokenizationDialog(
      WaitingTokenizationDialog instance) {
    WaitingTokenizationDialog_MembersInjector.injectMPresenter(instance, providerCheckPaymentPresenterProvider.get());
    // The tokenization presenter is memoized like the others, so any later tokenization dialog
    // injected by this component receives this same instance.
    WaitingTokenizationDialog_MembersInjector.injectMTokenPresenter(instance, providerWaitingTokenizationPresenterProvider.get());
    return instance;
  }

  // Like the other data-manager targets, it reads the data manager from the application component
  // at injection time, so it sees whatever that component returns at that moment.
  @CanIgnoreReturnValue
  private WalkThroughDialog injectWalkThroughDialog(WalkThroughDialog instance) {
    WalkThroughDialog_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  // Collects the two required inputs; the setters may be called in any order, and a later call
  // replaces an earlier value.
  public static final class Builder {
    private DialogModule dialogModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with a NullPointerException, so a missing module is reported here
     * rather than at build time.
     */
    public Builder dialogModule(DialogModule dialogModule) {
      this.dialogModule = Preconditions.checkNotNull(dialogModule);
      return this;
    }

    /**
     * Same null rejection as the module setter; the stored component later supplies the data
     * manager to every target that needs it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks both inputs before constructing; a setter never called leaves its field null, and
     * checkBuilderRequirement then throws an IllegalStateException naming the missing class.
     */
    public DialogComponent build() {
      Preconditions.checkBuilderRequirement(dialogModule, DialogModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDialogComponent(dialogModule, applicationComponent);
    }
  }

  // Adapts the application component's data manager method to the Provider interface so the
  // presenter factories can take it as an input.
  public static final class vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    public vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Delegates on each call without caching and throws a NullPointerException if the application
     * component returns null.
     */
    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.dataManager());
    }
  }
}
