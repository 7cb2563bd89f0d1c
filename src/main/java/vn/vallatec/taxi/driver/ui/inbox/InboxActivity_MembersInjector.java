/*
 * Fills the inbox activity's injected fields from four providers. injectMembers first sets the
 * cache data model through the base activity's injector, then the adapter, the layout manager and
 * the presenter, each by a direct write to the public field. The constructor and create only store
 * the providers; no value is requested until injectMembers runs.
 */
package vn.vallatec.taxi.driver.ui.inbox;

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
public final class InboxActivity_MembersInjector implements MembersInjector<InboxActivity> {
  /**
   * Supplies the field declared on the base activity, which this injector fills through the base
   * activity's own static method.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<InboxAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<InboxContract.Presenter<InboxContract.View>> mPresenterProvider;

  public InboxActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InboxAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<InboxContract.Presenter<InboxContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InboxActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InboxAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<InboxContract.Presenter<InboxContract.View>> mPresenterProvider) {
    return new InboxActivity_MembersInjector(
        cacheDataModelProvider, adapterProvider, layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InboxActivity instance) {
    // The base class field is set before the activity's own fields, in superclass-first order.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // The activity hands this layout manager to its RecyclerView, and a layout manager can serve
    // only one RecyclerView at a time, so the provider must not return one already attached
    // elsewhere.
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.inbox.InboxActivity.adapter")
  public static void injectAdapter(
      InboxActivity instance, InboxAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.inbox.InboxActivity.layoutManager")
  public static void injectLayoutManager(
      InboxActivity instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.inbox.InboxActivity.mPresenter")
  public static void injectMPresenter(
      InboxActivity instance,
      InboxContract.Presenter<InboxContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
