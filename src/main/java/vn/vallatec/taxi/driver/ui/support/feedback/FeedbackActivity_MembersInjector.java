/*
 * Dagger-generated injector for FeedbackActivity that sets the CacheDataModel inherited from
 * BaseActivity and the activity's presenter field. FeedbackActivity calls it through its activity
 * component in onCreate, before onAttach, which needs the presenter to be set.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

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
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The base-class field is filled first through BaseActivity's injector, and then the subclass
    // field. Each provider gives one value per injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, so FeedbackActivity.presenter has to stay non-private and keep the
  // name recorded in the signature string.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.feedback.FeedbackActivity.presenter")
  public static void injectMPresenter(FeedbackActivity instance,
      FeedbackContract.Presenter<FeedbackContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
