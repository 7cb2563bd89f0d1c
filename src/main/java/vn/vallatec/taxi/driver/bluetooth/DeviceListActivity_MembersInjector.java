/*
 * Fills the activity's injected DataManager field. The instance holds a Provider, and
 * injectMembers asks it for a DataManager and stores the result through the static
 * injectDataManager. create is the static way to build one around a provider.
 */
package vn.vallatec.taxi.driver.bluetooth;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceListActivity_MembersInjector implements MembersInjector<DeviceListActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public DeviceListActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<DeviceListActivity> create(
      Provider<DataManager> dataManagerProvider) {
    return new DeviceListActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(DeviceListActivity instance) {
    // Calls get() on each injection; whether that returns a shared DataManager depends on how the
    // provider is bound.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.bluetooth.DeviceListActivity.dataManager")
  public static void injectDataManager(DeviceListActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
