/*
 * Fills SearchAddressActivity's injectable fields. injectMembers takes one value from each of
 * three providers and sets the base activity's cache data model, then the adapter, then the
 * presenter. The static inject methods write the fields directly, so the fields must stay
 * reachable from this package under the names in their InjectedFieldSignature annotations.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class SearchAddressActivity_MembersInjector implements MembersInjector<SearchAddressActivity> {
  /**
   * The providers are kept as given and queried only when injectMembers runs.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SearchAddressAdapter> adapterProvider;

  private final Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider;

  public SearchAddressActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SearchAddressAdapter> adapterProvider,
      Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static shortcut to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SearchAddressActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SearchAddressAdapter> adapterProvider,
      Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider) {
    return new SearchAddressActivity_MembersInjector(
        cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAddressActivity instance) {
    // The base class field is set first, then this activity's own fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity.adapter")
  public static void injectAdapter(SearchAddressActivity instance, SearchAddressAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The method is named after mPresenter, but it sets the field presenter.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressActivity.presenter")
  public static void injectMPresenter(SearchAddressActivity instance,
      SearchAddressContract.Presenter<SearchAddressContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
