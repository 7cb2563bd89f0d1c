/*
 * Dagger-generated injector that fills the activity's @Inject fields. create builds it from three
 * providers. injectMembers sets the cache model declared in BaseActivity through that class's
 * injector, then the adapter, then the presenter. It calls get on each provider at injection time.
 * The static inject methods assign the fields directly, so those fields must be reachable from
 * this package.
 */
package vn.vallatec.taxi.driver.ui.stats;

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
public final class DashboardStatsActivity_MembersInjector implements MembersInjector<DashboardStatsActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DashboardStatsAdapter> adapterProvider;

  private final Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider;

  public DashboardStatsActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DashboardStatsAdapter> adapterProvider,
      Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DashboardStatsActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DashboardStatsAdapter> adapterProvider,
      Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider) {
    return new DashboardStatsActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardStatsActivity instance) {
    // The inherited field is set before the subclass fields, so base-class state is in place when
    // the activity's own dependencies arrive.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation names the fully qualified field this method writes, as metadata for Dagger.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity.adapter")
  public static void injectAdapter(DashboardStatsActivity instance, DashboardStatsAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.stats.DashboardStatsActivity.mPresenter")
  public static void injectMPresenter(DashboardStatsActivity instance,
      StatsDashboardContract.Presenter<StatsDashboardContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
