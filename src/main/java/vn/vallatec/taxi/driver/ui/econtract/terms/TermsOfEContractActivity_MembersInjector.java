/*
 * Fills the injectable fields of TermsOfEContractActivity. injectMembers first sets the cache data
 * model declared on BaseActivity, then the presenter field. It takes one value from each provider
 * per call. The activity's getActivityComponent().inject(this) in onCreate is what sets these
 * fields, so the presenter is usable only after that line.
 */
package vn.vallatec.taxi.driver.ui.econtract.terms;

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
public final class TermsOfEContractActivity_MembersInjector implements MembersInjector<TermsOfEContractActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<TermsOfEContract.Presenter<TermsOfEContract.View>> mPresenterProvider;

  public TermsOfEContractActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TermsOfEContract.Presenter<TermsOfEContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TermsOfEContractActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<TermsOfEContract.Presenter<TermsOfEContract.View>> mPresenterProvider) {
    return new TermsOfEContractActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TermsOfEContractActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the presenter field directly, so that field must stay non-private. The signature string
  // names the target field.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContractActivity.presenter")
  public static void injectMPresenter(TermsOfEContractActivity instance,
      TermsOfEContract.Presenter<TermsOfEContract.View> mPresenter) {
    instance.presenter = mPresenter;
  }
}
