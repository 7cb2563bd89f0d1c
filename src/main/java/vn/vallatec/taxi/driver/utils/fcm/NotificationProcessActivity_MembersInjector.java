/*
 * Dagger members injector that sets NotificationProcessActivity's single @Inject field,
 * dataManager, from a provider each time injectMembers is called. The static injectDataManager
 * lets a component assign the field directly, and create is a static factory equivalent to the
 * constructor.
 */
package vn.vallatec.taxi.driver.utils.fcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
public final class NotificationProcessActivity_MembersInjector implements MembersInjector<NotificationProcessActivity> {
    private final Provider<DataManager> dataManagerProvider;

    public NotificationProcessActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<NotificationProcessActivity> create(
            Provider<DataManager> dataManagerProvider) {
        return new NotificationProcessActivity_MembersInjector(dataManagerProvider);
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity.dataManager")
    public static void injectDataManager(NotificationProcessActivity instance,
            DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    @Override
    public void injectMembers(NotificationProcessActivity instance) {
        injectDataManager(instance, dataManagerProvider.get());
    }
}
