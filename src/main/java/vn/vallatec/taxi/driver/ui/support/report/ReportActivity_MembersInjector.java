/*
 * Dagger members injector that fills ReportActivity's injected fields from three providers.
 * injectMembers first sets the cache data model declared on BaseActivity through that class's own
 * injector, then sets the adapter and then the presenter. The static inject methods assign each
 * field directly, which is why those fields can't be private.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportActivity_MembersInjector implements MembersInjector<ReportActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<ReportAdapter> adapterProvider;

  private final Provider<ReportContract.Presenter<ReportContract.View>> mPresenterProvider;

  public ReportActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<ReportAdapter> adapterProvider,
      Provider<ReportContract.Presenter<ReportContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<ReportAdapter> adapterProvider,
      Provider<ReportContract.Presenter<ReportContract.View>> mPresenterProvider) {
    return new ReportActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  // Asks every provider again on each call, so injecting the same activity a second time replaces
  // all three fields.
  @Override
  public void injectMembers(ReportActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the adapter field directly. The annotation names that field by its fully qualified
  // path.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.report.ReportActivity.adapter")
  public static void injectAdapter(ReportActivity instance, ReportAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.report.ReportActivity.mPresenter")
  public static void injectMPresenter(ReportActivity instance,
      ReportContract.Presenter<ReportContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
