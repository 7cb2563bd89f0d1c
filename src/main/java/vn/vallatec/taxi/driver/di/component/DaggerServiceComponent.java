/*
 * Wires dependencies into the app's service classes. A builder takes a ServiceModule and an
 * ApplicationComponent, the constructor builds a chain of providers once, and each inject method
 * writes fields into the service passed in. The data manager is fetched from the
 * ApplicationComponent on every injection, and schedulers and disposables come from calling
 * ServiceModule methods. The location presenter is the one object this component holds and reuses
 * across injections; every other value is fetched anew each time.
 */
package vn.vallatec.taxi.driver.di.component;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.di.module.ServiceModule_ProvideCompositeDisposableFactory;
import vn.vallatec.taxi.driver.di.module.ServiceModule_ProvideSchedulerProviderFactory;
import vn.vallatec.taxi.driver.di.module.ServiceModule_ProviderLocationServicePresenterFactory;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService_MembersInjector;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService_MembersInjector;
import vn.vallatec.taxi.driver.ui.services.TransVNPayService;
import vn.vallatec.taxi.driver.ui.services.TransVNPayService_MembersInjector;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.services.location.LocationServiceContract;
import vn.vallatec.taxi.driver.ui.services.location.LocationServicePresenter;
import vn.vallatec.taxi.driver.ui.services.location.LocationServicePresenter_Factory;
import vn.vallatec.taxi.driver.ui.services.location.LocationService_MembersInjector;
import vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService;
import vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService_MembersInjector;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerServiceComponent implements ServiceComponent {
  // Kept so injectLocationService and injectMyFirebaseMessagingService can call the module's
  // scheduler and disposable methods directly, outside the provider chain.
  private final ServiceModule serviceModule;

  // Source of the DataManager; its dataManager method is called on every injection, and a null
  // result throws NullPointerException through checkNotNullFromComponent.
  private final ApplicationComponent applicationComponent;

  private final DaggerServiceComponent serviceComponent;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<CompositeDisposable> provideCompositeDisposableProvider;

  private Provider<DataManager> dataManagerProvider;

  // Unscoped factory: each get builds a new LocationServicePresenter from the three providers
  // above.
  private Provider<LocationServicePresenter<LocationServiceContract.View>> locationServicePresenterProvider;

  // Wrapped in DoubleCheck, so the module method runs at most once per component and every
  // LocationService injected by this component gets the same presenter.
  private Provider<LocationServiceContract.Presenter<LocationServiceContract.View>> providerLocationServicePresenterProvider;

  private DaggerServiceComponent(ServiceModule serviceModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.serviceComponent = this;
    this.serviceModule = serviceModuleParam;
    this.applicationComponent = applicationComponentParam;
    // Provider fields stay null until this call returns, so no inject method may run before
    // construction finishes.
    initialize(serviceModuleParam, applicationComponentParam);


  }

  // Callers must set both inputs before build, e.g.
  // builder().serviceModule(m).applicationComponent(app).build().
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ServiceModule serviceModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.dataManagerProvider = new vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(applicationComponentParam);
    this.provideSchedulerProvider = ServiceModule_ProvideSchedulerProviderFactory.create(serviceModuleParam);
    this.provideCompositeDisposableProvider = ServiceModule_ProvideCompositeDisposableFactory.create(serviceModuleParam);
    // Must follow the three assignments above, because the factory captures those provider
    // references here; assigning them later would leave it holding nulls.
    this.locationServicePresenterProvider = LocationServicePresenter_Factory.create(dataManagerProvider, provideSchedulerProvider, provideCompositeDisposableProvider);
    // Wrapped last so the module receives the finished presenter provider; DoubleCheck caches the
    // first result and is thread-safe.
    this.providerLocationServicePresenterProvider = DoubleCheck.provider(ServiceModule_ProviderLocationServicePresenterFactory.create(serviceModuleParam, locationServicePresenterProvider));
  }

  @CanIgnoreReturnValue
  private ChatHeadService injectChatHeadService(ChatHeadService instance) {
    ChatHeadService_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private ChatPopupService injectChatPopupService(ChatPopupService instance) {
    ChatPopupService_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  @CanIgnoreReturnValue
  private LocationService injectLocationService(LocationService instance) {
    // The first LocationService injection triggers the single presenter construction, and later
    // injections get the cached instance.
    LocationService_MembersInjector.injectMPresenter(instance, providerLocationServicePresenterProvider.get());
    // Scheduler and disposable come from direct module calls, separate from the calls made when
    // the presenter was built, so whether service and presenter share them depends on what
    // ServiceModule returns.
    LocationService_MembersInjector.injectCompositeDisposable(instance, ServiceModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(serviceModule));
    LocationService_MembersInjector.injectSchedulerProvider(instance, ServiceModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(serviceModule));
    return instance;
  }

  @CanIgnoreReturnValue
  private MyFirebaseMessagingService injectMyFirebaseMessagingService(
      MyFirebaseMessagingService instance) {
    // Same three kinds of dependency as LocationService but no presenter; the data manager comes
    // straight from the application component rather than through dataManagerProvider.
    MyFirebaseMessagingService_MembersInjector.injectMDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    MyFirebaseMessagingService_MembersInjector.injectSchedulerProvider(instance, ServiceModule_ProvideSchedulerProviderFactory.provideSchedulerProvider(serviceModule));
    MyFirebaseMessagingService_MembersInjector.injectCompositeDisposable(instance, ServiceModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(serviceModule));
    return instance;
  }

  @CanIgnoreReturnValue
  private TransVNPayService injectTransVNPayService(TransVNPayService instance) {
    TransVNPayService_MembersInjector.injectDataManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
    return instance;
  }

  // Each public inject overload delegates to its private helper and drops the returned instance.
  @Override
  public void inject(ChatHeadService service) {
    injectChatHeadService(service);
  }

  @Override
  public void inject(ChatPopupService service) {
    injectChatPopupService(service);
  }

  @Override
  public void inject(TransVNPayService service) {
    injectTransVNPayService(service);
  }

  @Override
  public void inject(LocationService service) {
    injectLocationService(service);
  }

  @Override
  public void inject(MyFirebaseMessagingService service) {
    injectMyFirebaseMessagingService(service);
  }

  // Collects the two required inputs; each setter rejects null at once and can be called again to
  // replace its value.
  public static final class Builder {
    private ServiceModule serviceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called; each
     * call creates a fresh component with its own presenter cache.
     */
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerServiceComponent(serviceModule, applicationComponent);
    }
  }

  // Adapts ApplicationComponent.dataManager to a Provider so LocationServicePresenter_Factory can
  // request it lazily; every get calls the component again with a null check and caches nothing.
  public static final class vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager implements Provider<DataManager> {
    private final ApplicationComponent applicationComponent;

    public vn_vallatec_taxi_driver_di_component_ApplicationComponent_dataManager(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DataManager get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.dataManager());
    }
  }
}
