/*
 * Fills the injectable fields of DepositHistoryDetailActivity for Dagger. It holds one provider
 * per dependency, and injectMembers resolves each one and assigns it. The cache data model is set
 * first through BaseActivity's injector, then the adapter, layout manager and presenter through
 * the static inject methods here. The activity's onCreate requests injection before it uses any of
 * these fields.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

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
public final class DepositHistoryDetailActivity_MembersInjector implements MembersInjector<DepositHistoryDetailActivity> {
  // Supplies the base-class field, which belongs to BaseActivity and is set through that class's
  // own injector.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DepositHistoryDetailAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider;

  public DepositHistoryDetailActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DepositHistoryDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DepositHistoryDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DepositHistoryDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider) {
    return new DepositHistoryDetailActivity_MembersInjector(cacheDataModelProvider, adapterProvider, layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DepositHistoryDetailActivity instance) {
    // The base-class field is set before the subclass fields, and each provider is read once per
    // injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, which needs it reachable from this class; the activity declares
  // adapter, layoutManager and mPresenter as public for this.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity.adapter")
  public static void injectAdapter(DepositHistoryDetailActivity instance,
      DepositHistoryDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  // This is the layout manager instance that onCreate hands to the RecyclerView.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity.layoutManager")
  public static void injectLayoutManager(DepositHistoryDetailActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  // The presenter is typed by the contract interface, so any binding of that interface can be
  // supplied here.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail.DepositHistoryDetailActivity.mPresenter")
  public static void injectMPresenter(DepositHistoryDetailActivity instance,
      DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
