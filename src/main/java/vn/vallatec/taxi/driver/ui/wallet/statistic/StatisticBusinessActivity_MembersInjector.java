/*
 * Dagger member injector for StatisticBusinessActivity. It keeps three providers, and when
 * injectMembers runs it sets the inherited cacheDataModel through BaseActivity_MembersInjector,
 * then the adapter, then the presenter. The activity triggers it with
 * getActivityComponent().inject(this) in onCreate, before calling mPresenter.onAttach, so the
 * presenter field is already set when it is used.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class StatisticBusinessActivity_MembersInjector implements MembersInjector<StatisticBusinessActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<StatisticBusinessAdapter> adapterProvider;

  /**
   * Typed with the View type argument so that it matches the activity's mPresenter field exactly.
   */
  private final Provider<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>> mPresenterProvider;

  public StatisticBusinessActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<StatisticBusinessAdapter> adapterProvider,
      Provider<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StatisticBusinessActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<StatisticBusinessAdapter> adapterProvider,
      Provider<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>> mPresenterProvider) {
    return new StatisticBusinessActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(StatisticBusinessActivity instance) {
    // The base class field is filled first by the base class's own injector, so inherited members
    // are set before this class's fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // The presenter is injected last; the activity reads it right after inject returns, to attach
    // itself.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity.adapter")
  public static void injectAdapter(StatisticBusinessActivity instance,
      StatisticBusinessAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessActivity.mPresenter")
  public static void injectMPresenter(StatisticBusinessActivity instance,
      StatisticBusinessContract.Presenter<StatisticBusinessContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
