/*
 * Dagger-generated injector that fills the activity's injected fields from two providers: the
 * cache data model declared on BaseActivity and the presenter declared on the activity itself.
 * Each injectMembers call asks both providers for a value, so whether instances are reused depends
 * on how those providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class TripContinueDetailActivity_MembersInjector implements MembersInjector<TripContinueDetailActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider;

  public TripContinueDetailActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripContinueDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider) {
    return new TripContinueDetailActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripContinueDetailActivity instance) {
    // The base class field is set first, through BaseActivity's own injector, and the activity's
    // presenter field after it.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation records which field this method writes; that field is public, so it is assigned
   * directly.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailActivity.presenter")
  public static void injectMPresenter(TripContinueDetailActivity instance,
      TripContinueDetailContract.Presenter<TripContinueDetailContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
