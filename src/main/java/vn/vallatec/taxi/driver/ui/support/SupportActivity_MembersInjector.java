/*
 * Dagger-generated member injector for SupportActivity. It holds four providers: the base
 * activity's cache model, the support presenter, the list adapter and the layout manager.
 * injectMembers gets one instance from each provider and writes it into the activity's public
 * fields. The activity needs all of these set before it attaches the presenter and builds the
 * RecyclerView.
 */
package vn.vallatec.taxi.driver.ui.support;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  /**
   * Provides the cache model field that BaseActivity declares. That field is filled through
   * BaseActivity's own injector.
   */
  private final Provider<CacheDataModel> cacheDataModelProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider;

  /**
   * Supplies the adapter that the activity both attaches to the RecyclerView and queries on taps,
   * so both uses share one instance per injection.
   */
  private final Provider<AboutAdapter> adapterProvider;

  /**
   * Supplies the layout manager given to the RecyclerView in onCreate.
   */
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public SupportActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider,
      Provider<AboutAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<SupportActivity> create(
      Provider<CacheDataModel> cacheDataModelProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> presenterProvider,
      Provider<AboutAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new SupportActivity_MembersInjector(cacheDataModelProvider, presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    // The base-class field is set first, then the activity's own fields. Each provider's get is
    // called exactly once per injection.
    BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
    injectMPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  /**
   * Each static method below assigns one field directly, which is why those fields cannot be
   * private.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.SupportActivity.presenter")
  public static void injectMPresenter(SupportActivity instance,
      SupportContract.Presenter<SupportContract.View> presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.SupportActivity.adapter")
  public static void injectAdapter(SupportActivity instance, AboutAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.support.SupportActivity.layoutManager")
  public static void injectLayoutManager(SupportActivity instance, LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
