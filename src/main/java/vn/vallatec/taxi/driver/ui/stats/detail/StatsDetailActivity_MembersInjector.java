/*
 * Fills StatsDetailActivity's injected fields. injectMembers first sets the cache data model
 * through the base activity's injector, then assigns the presenter. Each call pulls new values
 * from both providers, so the activity receives whatever those providers are scoped to return. The
 * static injectMPresenter can also set the presenter on its own.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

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
public final class StatsDetailActivity_MembersInjector implements MembersInjector<StatsDetailActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider;

  public StatsDetailActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StatsDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider) {
    return new StatsDetailActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(StatsDetailActivity instance) {
    // Base-class fields are set before the subclass field, following the order of the class
    // hierarchy.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation records which field this method writes. Because the method assigns the
  // activity's presenter field directly, that field must stay non-private.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity.presenter")
  public static void injectMPresenter(StatsDetailActivity instance,
      StatsDetailContract.Presenter<StatsDetailContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
