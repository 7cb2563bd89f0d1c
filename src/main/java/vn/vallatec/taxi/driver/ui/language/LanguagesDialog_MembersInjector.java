/*
 * Dagger-generated injector for LanguagesDialog with one field to fill. injectMembers takes a
 * DataManager from its provider and stores it in the dialog's public dataManager field.
 */
package vn.vallatec.taxi.driver.ui.language;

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
public final class LanguagesDialog_MembersInjector implements MembersInjector<LanguagesDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public LanguagesDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LanguagesDialog> create(Provider<DataManager> dataManagerProvider) {
    return new LanguagesDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LanguagesDialog instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  // This static setter writes the field directly, which requires the field to be non-private. It
  // can also be used to supply a DataManager by hand.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.language.LanguagesDialog.dataManager")
  public static void injectDataManager(LanguagesDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
