/*
 * Dagger members injector that fills the three @Inject fields of MyFirebaseMessagingService from
 * providers. injectMembers takes one value from each provider per call, in the order DataManager,
 * SchedulerProvider, CompositeDisposable, and assigns it through the matching static method.
 * Whether a provider returns a shared or a fresh instance depends on how the binding is scoped in
 * the component.
 */
package vn.vallatec.taxi.driver.utils.fcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public MyFirebaseMessagingService_MembersInjector(Provider<DataManager> mDataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the same three providers.
     */
    public static MembersInjector<MyFirebaseMessagingService> create(
            Provider<DataManager> mDataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new MyFirebaseMessagingService_MembersInjector(mDataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService.compositeDisposable")
    public static void injectCompositeDisposable(MyFirebaseMessagingService instance,
            CompositeDisposable compositeDisposable) {
        instance.compositeDisposable = compositeDisposable;
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService.mDataManager")
    public static void injectMDataManager(MyFirebaseMessagingService instance,
            DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.utils.fcm.MyFirebaseMessagingService.schedulerProvider")
    public static void injectSchedulerProvider(MyFirebaseMessagingService instance,
            SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    /**
     * Fields are public because these assignments are made from outside the service class.
     */
    @Override
    public void injectMembers(MyFirebaseMessagingService instance) {
        injectMDataManager(instance, mDataManagerProvider.get());
        injectSchedulerProvider(instance, schedulerProvider.get());
        injectCompositeDisposable(instance, compositeDisposableProvider.get());
    }
}
