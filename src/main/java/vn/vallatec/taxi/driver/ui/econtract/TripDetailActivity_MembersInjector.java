/*
 * Fills the injected fields of a TripDetailActivity from two providers: the cache data model
 * declared by the base activity, and the trip-detail presenter. create wraps the providers in a
 * new injector. Each injectMembers call takes one value from each provider. It sets the base-class
 * field through the base injector's helper, then the activity's mPresenter through the static
 * helper below.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class TripDetailActivity_MembersInjector implements MembersInjector<TripDetailActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider;

  public TripDetailActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripDetailActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider) {
    return new TripDetailActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripDetailActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    // The base field is written first. The presenter must be in place before onCreate calls
    // onAttach on it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.econtract.TripDetailActivity.mPresenter")
  public static void injectMPresenter(TripDetailActivity instance,
      TripDetailContract.Presenter<TripDetailContract.View> mPresenter) {
    // This is a direct field write, which requires mPresenter to be accessible from this package,
    // as its public declaration allows.
    instance.mPresenter = mPresenter;
  }
}
