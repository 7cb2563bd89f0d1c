/*
 * Fills the injected fields of a CheckStatusDriverActivity from two providers: the cache data
 * model that the base activity declares, and the check-status presenter. create wraps the
 * providers in a new injector. Each injectMembers call takes one value from each provider. It
 * writes the base-class field through the base injector's helper, then the presenter field through
 * the static helper below.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class CheckStatusDriverActivity_MembersInjector implements MembersInjector<CheckStatusDriverActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> presenterProvider;

  public CheckStatusDriverActivity_MembersInjector(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> presenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckStatusDriverActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> presenterProvider) {
    return new CheckStatusDriverActivity_MembersInjector(cacheDataModelProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CheckStatusDriverActivity instance) {
    // The base-class field is written before the subclass field. Each call asks the providers
    // again, so whether the same objects come back depends on how they are bound.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.checkstatus.CheckStatusDriverActivity.presenter")
  public static void injectMPresenter(
      CheckStatusDriverActivity instance, CheckStatusContract.Presenter<CheckStatusContract.View> mPresenter) {
    // This is a plain field write, so the activity's presenter field must stay visible from this
    // package for this class to compile.
    instance.presenter = mPresenter;
  }
}
