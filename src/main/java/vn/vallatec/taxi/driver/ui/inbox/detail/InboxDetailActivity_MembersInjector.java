/*
 * Dagger-generated injector that fills InboxDetailActivity's injected fields: the cache data model
 * declared in BaseActivity and this screen's presenter. Each injectMembers call takes a value from
 * each of its two providers. Whether those values are shared instances depends on how the
 * providers are bound.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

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
public final class InboxDetailActivity_MembersInjector implements MembersInjector<InboxDetailActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider;

  public InboxDetailActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InboxDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider) {
    return new InboxDetailActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InboxDetailActivity instance) {
    // The base class field is filled through BaseActivity's own injector, and then the subclass
    // field is set.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // This static setter writes the field directly, which is why mPresenter is public. It can also
  // be called by hand to supply a presenter.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity.mPresenter")
  public static void injectMPresenter(InboxDetailActivity instance,
      InboxDetailContract.Presenter<InboxDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
