/*
 * Dagger-generated injector that fills WalkThroughDialog's public dataManager field. It holds a
 * Provider, and each injectMembers call gets a DataManager from it and assigns it through the
 * static injectDataManager, which is why the field must not be private.
 */
package vn.vallatec.taxi.driver.ui.walkthrough;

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
public final class WalkThroughDialog_MembersInjector implements MembersInjector<WalkThroughDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public WalkThroughDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<WalkThroughDialog> create(
      Provider<DataManager> dataManagerProvider) {
    return new WalkThroughDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(WalkThroughDialog instance) {
    // Whether this returns a new or a shared instance depends on the binding's scope.
    injectDataManager(instance, dataManagerProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog.dataManager")
  public static void injectDataManager(WalkThroughDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
