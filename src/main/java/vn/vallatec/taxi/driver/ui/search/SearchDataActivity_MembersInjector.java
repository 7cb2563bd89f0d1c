/*
 * Fills the injected fields of SearchDataActivity from three providers: the cache data model
 * declared on BaseActivity, then the adapter, then the presenter. create and the constructor only
 * keep the providers. injectMembers asks each provider for a value on every call, so whether the
 * activity gets shared or new objects depends on how those providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class SearchDataActivity_MembersInjector implements MembersInjector<SearchDataActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SearchDataAdapter> adapterProvider;

  private final Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider;

  public SearchDataActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SearchDataAdapter> adapterProvider,
      Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchDataActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<SearchDataAdapter> adapterProvider,
      Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider) {
    return new SearchDataActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDataActivity instance) {
    // The base class field is set first, through the base class's own injector, so the superclass
    // part is filled before the subclass fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The static setters assign the fields directly, so adapter and mPresenter cannot be private.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.search.SearchDataActivity.adapter")
  public static void injectAdapter(SearchDataActivity instance, SearchDataAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.search.SearchDataActivity.mPresenter")
  public static void injectMPresenter(SearchDataActivity instance,
      SearchContract.Presenter<SearchContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
