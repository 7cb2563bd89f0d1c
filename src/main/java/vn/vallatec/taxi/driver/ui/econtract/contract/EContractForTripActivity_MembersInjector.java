/*
 * Fills the injectable fields of EContractForTripActivity from three providers. injectMembers
 * first sets the base activity's cacheDataModel through BaseActivity_MembersInjector, then the
 * adapter, then the presenter. Each provider's get() is called once per injection, so any sharing
 * between instances depends on how those providers are bound.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class EContractForTripActivity_MembersInjector implements MembersInjector<EContractForTripActivity> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<EContractAdapter> adapterProvider;

  private final Provider<TripEContractContract.Presenter<TripEContractContract.View>> mPresenterProvider;

  /**
   * Stores the providers without resolving them; values are fetched only in injectMembers.
   */
  public EContractForTripActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<EContractAdapter> adapterProvider,
      Provider<TripEContractContract.Presenter<TripEContractContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EContractForTripActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider, Provider<EContractAdapter> adapterProvider,
      Provider<TripEContractContract.Presenter<TripEContractContract.View>> mPresenterProvider) {
    return new EContractForTripActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EContractForTripActivity instance) {
    // The inherited field is set first, then this class's own fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These static setters assign the fields directly, so adapter and mPresenter must stay visible
   * to this package.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity.adapter")
  public static void injectAdapter(EContractForTripActivity instance, EContractAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.econtract.contract.EContractForTripActivity.mPresenter")
  public static void injectMPresenter(EContractForTripActivity instance,
      TripEContractContract.Presenter<TripEContractContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
