/*
 * Sets the injected fields of AddTaxiFareImageActivity: first the cached data model inherited from
 * the base activity, through that class's injector, then the presenter. Each injectMembers call
 * takes a value from both providers held since construction. injectMPresenter writes only the
 * presenter field and can be used without the full injector.
 */
package vn.vallatec.taxi.driver.ui.trip.addtaxifare;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class AddTaxiFareImageActivity_MembersInjector implements MembersInjector<AddTaxiFareImageActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View>> presenterProvider;

  public AddTaxiFareImageActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTaxiFareImageActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View>> presenterProvider) {
    return new AddTaxiFareImageActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddTaxiFareImageActivity instance) {
    // The base-class field is set first, reusing the base activity's injector, then the presenter
    // of this class.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the activity's field named presenter, as the signature annotation records, by direct
   * assignment.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.addtaxifare.AddTaxiFareImageActivity.presenter")
  public static void injectMPresenter(AddTaxiFareImageActivity instance,
      AddTaxiFareImageContract.Presenter<AddTaxiFareImageContract.View> presenter) {
    instance.presenter = presenter;
  }
}
