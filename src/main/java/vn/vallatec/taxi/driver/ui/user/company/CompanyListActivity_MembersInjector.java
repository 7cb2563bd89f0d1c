/*
 * Fills the activity's injected fields from providers when the component injects it. injectMembers
 * first sets the cache model declared on the base activity, then the adapter, layout manager and
 * presenter. It pulls one value from each provider on every call. Each static inject method
 * assigns one field, so those fields must be reachable from this class rather than private.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class CompanyListActivity_MembersInjector implements MembersInjector<CompanyListActivity> {
  /**
   * Supplies the cache model for the base activity's field, not for one declared in the activity
   * itself.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<CompanyListAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<CompanyPresenter<CompanyContract.View>> mPresenterProvider;

  public CompanyListActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<CompanyListAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CompanyPresenter<CompanyContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static entry point for the component, equivalent to calling the constructor.
   */
  public static MembersInjector<CompanyListActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<CompanyListAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CompanyPresenter<CompanyContract.View>> mPresenterProvider) {
    return new CompanyListActivity_MembersInjector(cacheDataModelProvider, adapterProvider, layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyListActivity instance) {
    // The base class field goes first, through the base class injector's static method, followed
    // by the subclass fields in turn.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The signature string names the exact field this method writes, so it must follow any rename of
   * that field.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity.adapter")
  public static void injectAdapter(CompanyListActivity instance, CompanyListAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity.layoutManager")
  public static void injectLayoutManager(CompanyListActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity.mPresenter")
  public static void injectMPresenter(CompanyListActivity instance,
      CompanyPresenter<CompanyContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
