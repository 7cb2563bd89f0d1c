/*
 * Fills the activity's injected fields from three providers: the cached data model declared on the
 * base activity, the list adapter and the presenter. injectMembers asks each provider for an
 * instance at the moment of injection. It assigns the base-class field before the two fields of
 * this activity. The static inject methods each write one field and can be called on their own.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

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
public final class HistoryByDayActivity_MembersInjector implements MembersInjector<HistoryByDayActivity> {
  // Supplies the CacheDataModel field that belongs to BaseActivity, not to this activity.
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<HistoryByDayAdapter> adapterProvider;

  private final Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider;

  public HistoryByDayActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<HistoryByDayAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static entry point that only wraps the three providers; no instance is requested until
  // injectMembers runs.
  public static MembersInjector<HistoryByDayActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<HistoryByDayAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    return new HistoryByDayActivity_MembersInjector(cacheDataModelProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryByDayActivity instance) {
    // The base-class field is set first, before the adapter and presenter fields.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity.adapter")
  public static void injectAdapter(HistoryByDayActivity instance, HistoryByDayAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayActivity.presenter")
  public static void injectMPresenter(HistoryByDayActivity instance,
      HistoryByDayContract.Presenter<HistoryByDayContract.View> presenter) {
    instance.presenter = presenter;
  }
}
