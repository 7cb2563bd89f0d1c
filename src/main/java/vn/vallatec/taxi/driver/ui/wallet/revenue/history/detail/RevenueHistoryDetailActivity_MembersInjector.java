/*
 * Fills the injected fields of the revenue detail screen from four providers. injectMembers asks
 * each provider for one value per call and assigns it. It sets the base activity's cache data
 * model first, then the layout manager, the adapter and the presenter. The static inject methods
 * each assign a single field directly and can be used on their own; create is only a static way to
 * build the injector.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RevenueHistoryDetailActivity_MembersInjector implements MembersInjector<RevenueHistoryDetailActivity> {
  // Supplies the cache data model field declared on the base activity, which the screen reads for
  // the support button color.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<RevenueHistoryDetailAdapter> adapterProvider;

  private final Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> presenterProvider;

  // Keeps the providers without calling them; values are fetched only in injectMembers.
  public RevenueHistoryDetailActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryDetailAdapter> adapterProvider,
      Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RevenueHistoryDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryDetailAdapter> adapterProvider,
      Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    return new RevenueHistoryDetailActivity_MembersInjector(cacheDataModelProvider, layoutManagerProvider, adapterProvider, presenterProvider);
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity.adapter")
  public static void injectAdapter(RevenueHistoryDetailActivity instance,
      RevenueHistoryDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity.layoutManager")
  public static void injectLayoutManager(RevenueHistoryDetailActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailActivity.presenter")
  public static void injectMPresenter(RevenueHistoryDetailActivity instance,
      RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> presenter) {
    instance.presenter = presenter;
  }

  @Override
  public void injectMembers(RevenueHistoryDetailActivity instance) {
    // The base class field is set through the base activity's own injector before this screen's
    // fields are set.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }
}
