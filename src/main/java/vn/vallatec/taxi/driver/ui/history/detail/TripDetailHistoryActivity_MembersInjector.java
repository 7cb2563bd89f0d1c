/*
 * Fills the injected fields of a trip detail history activity from two providers: a cache data
 * model and a presenter for the trip detail history view. Each injectMembers call pulls a value
 * from each provider. It writes the base activity's cache field before the activity's own
 * presenter field. The static helper lets the presenter field be set directly, without a provider.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class TripDetailHistoryActivity_MembersInjector implements MembersInjector<TripDetailHistoryActivity> {

    private final Provider<CacheDataModel> cacheDataModelProvider;

    private final Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider;

    public TripDetailHistoryActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider,
                                                     Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider) {
        this.cacheDataModelProvider = cacheDataModelProvider;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<TripDetailHistoryActivity> create(Provider<CacheDataModel> cacheDataModelProvider,
                                                                    Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider) {
        return new TripDetailHistoryActivity_MembersInjector(cacheDataModelProvider, mPresenterProvider);
    }

    /**
     * Both values come from get() on every call, so whether the activity receives a shared object
     * or a new one depends on how each provider was built.
     */
    @Override
    public void injectMembers(TripDetailHistoryActivity instance) {
        BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Writes the presenter field by direct assignment, so no setter or check runs and a null
     * argument is stored as is.
     */
    @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity.presenter")
    public static void injectMPresenter(TripDetailHistoryActivity instance,
                                        TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> mPresenter) {
        instance.presenter = mPresenter;
    }
}
