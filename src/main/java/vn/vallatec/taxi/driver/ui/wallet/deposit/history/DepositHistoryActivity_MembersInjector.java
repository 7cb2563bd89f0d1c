/*
 * Fills a DepositHistoryActivity's four injected fields from Dagger providers: the cache data
 * model declared on BaseActivity, plus the adapter, presenter and layout manager declared on the
 * activity. injectMembers draws one value from each provider per call and assigns them in that
 * order, base class first. Each static inject method writes straight to a public field, so those
 * fields can't become private while this class sets them.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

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
public final class DepositHistoryActivity_MembersInjector implements MembersInjector<DepositHistoryActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<DepositHistoryAdapter> adapterProvider;

  private final Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public DepositHistoryActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DepositHistoryAdapter> adapterProvider,
      Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<DepositHistoryActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<DepositHistoryAdapter> adapterProvider,
      Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new DepositHistoryActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(DepositHistoryActivity instance) {
    // The base class field is set through BaseActivity_MembersInjector, as in the wallet screen's
    // injector.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    // The adapter and layout manager must be in place before onCreate passes them to the recycler
    // view, and onCreate runs this injection before using them.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  // The annotation names the field this method sets, and the static form can set that one field
  // without building a full injector.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity.adapter")
  public static void injectAdapter(DepositHistoryActivity instance, DepositHistoryAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity.mPresenter")
  public static void injectMPresenter(DepositHistoryActivity instance,
      DepositHistoryContract.Presenter<DepositHistoryContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.deposit.history.DepositHistoryActivity.layoutManager")
  public static void injectLayoutManager(DepositHistoryActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
