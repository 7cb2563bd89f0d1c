/*
 * Fills the injected fields of OperatorsAroundActivity from three providers. injectMembers sets
 * the cacheDataModel field inherited from BaseActivity through that class's injector. It then sets
 * the presenter and the adapter through this class's static setters. Each value is fetched from
 * its provider at that moment, and create is a static factory with the same arguments as the
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.operator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class OperatorsAroundActivity_MembersInjector implements MembersInjector<OperatorsAroundActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  /**
   * Typed to the View-parameterised presenter contract, matching the declared type of the
   * activity's mPresenter field.
   */
  private final Provider<OperatorAroundContract.Presenter<OperatorAroundContract.View>> presenterProvider;

  private final Provider<OperatorsAroundAdapter> adapterProvider;

  public OperatorsAroundActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OperatorAroundContract.Presenter<OperatorAroundContract.View>> presenterProvider,
      Provider<OperatorsAroundAdapter> adapterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<OperatorsAroundActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<OperatorAroundContract.Presenter<OperatorAroundContract.View>> presenterProvider,
      Provider<OperatorsAroundAdapter> adapterProvider) {
    return new OperatorsAroundActivity_MembersInjector(cacheDataModelProvider, presenterProvider, adapterProvider);
  }

  /**
   * The base-class field is set first, then mPresenter and adapter; onCreate uses the last two
   * right after injection.
   */
  @Override
  public void injectMembers(OperatorsAroundActivity instance) {
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Writes the public field named in the annotation; being static, it can be called without an
   * injector instance.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity.mPresenter")
  public static void injectMPresenter(OperatorsAroundActivity instance,
      OperatorAroundContract.Presenter<OperatorAroundContract.View> presenter) {
    instance.mPresenter = presenter;
  }

  /**
   * Same pattern for the list adapter field.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.operator.OperatorsAroundActivity.adapter")
  public static void injectAdapter(OperatorsAroundActivity instance, OperatorsAroundAdapter adapter) {
    instance.adapter = adapter;
  }
}
