/*
 * Dagger's MembersInjector for RevenueHistoryActivity, which fills the activity's @Inject fields.
 * It holds one provider per field, including the cacheDataModel field that BaseActivity declares.
 * injectMembers draws one value from each provider and assigns it through static helpers. The
 * base-class field is set through BaseActivity_MembersInjector, and the three fields this subclass
 * declares are set through helpers of its own. The activity triggers all this with the component's
 * inject(this) call in onCreate, so the fields stay null until then.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

import androidx.recyclerview.widget.LinearLayoutManager;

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
public final class RevenueHistoryActivity_MembersInjector implements MembersInjector<RevenueHistoryActivity> {
  // This provider serves a field on BaseActivity rather than on this class. It is passed on to the
  // base class's injector helper.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<RevenueHistoryAdapter> adapterProvider;

  private final Provider<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>> mPresenterProvider;

  public RevenueHistoryActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryAdapter> adapterProvider,
      Provider<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static entry point used by the component. It does the same thing as the constructor.
  public static MembersInjector<RevenueHistoryActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryAdapter> adapterProvider,
      Provider<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>> mPresenterProvider) {
    return new RevenueHistoryActivity_MembersInjector(cacheDataModelProvider, layoutManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RevenueHistoryActivity instance) {
    // The base-class field is set first, then layoutManager, adapter and presenter. Each get()
    // call decides for itself whether a new or a shared instance comes back.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation records which field this helper fills. The helpers assign the field directly,
  // which requires it to be reachable from this package; layoutManager, adapter and presenter are
  // public.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity.layoutManager")
  public static void injectLayoutManager(RevenueHistoryActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity.adapter")
  public static void injectAdapter(RevenueHistoryActivity instance, RevenueHistoryAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryActivity.presenter")
  public static void injectMPresenter(RevenueHistoryActivity instance,
      RevenueHistoryContract.Presenter<RevenueHistoryContract.View> mPresenter) {
    // The parameter named mPresenter is stored in the activity's field named presenter.
    instance.presenter = mPresenter;
  }
}
