/*
 * Fills the injected fields of a HomeActivity from three providers: the cache data model, the home
 * presenter and the in-trip presenter. The constructor or create only stores the providers, and
 * nothing is read from them until injectMembers runs. At that point the cache model is passed to
 * the base activity's injector, and the two presenters are assigned by this class's own static
 * methods.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;

@QualifierMetadata
@DaggerGenerated
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    /**
     * Stored untouched until injectMembers. The value from this provider is handed to
     * BaseActivity_MembersInjector rather than assigned here, so the base activity's injector owns
     * that field.
     */
    private final Provider<CacheDataModel> cacheDataModelProvider;

    private final Provider<HomeContract.Presenter<HomeContract.View>> homePresenterProvider;

    private final Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider;

    public HomeActivity_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider, Provider<HomeContract.Presenter<HomeContract.View>> homePresenterProvider, Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider) {
        this.cacheDataModelProvider = cacheDataModelProvider;
        this.homePresenterProvider = homePresenterProvider;
        this.inTripPresenterProvider = inTripPresenterProvider;
    }

    public static MembersInjector<HomeActivity> create(
            Provider<CacheDataModel> cacheDataModelProvider, Provider<HomeContract.Presenter<HomeContract.View>> homePresenterProvider, Provider<InTripContract.Presenter<InTripContract.View>> inTripPresenterProvider) {
        return new HomeActivity_MembersInjector(cacheDataModelProvider, homePresenterProvider, inTripPresenterProvider);
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.home.HomeActivity.homePresenter")
    public static void injectMPresenter(HomeActivity instance, HomeContract.Presenter<HomeContract.View> mPresenter) {
        instance.homePresenter = mPresenter;
    }

    @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.home.HomeActivity.inTripPresenter")
    public static void injectTripPresenter(HomeActivity instance, InTripContract.Presenter<InTripContract.View> tripPresenter) {
        instance.inTripPresenter = tripPresenter;
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // The base-class field is set first, then the two presenters. Each provider's get() is
        // called once per injection, so whether activities share presenter instances depends only
        // on how those providers are scoped.
        BaseActivity_MembersInjector.injectCacheDataModel(instance, cacheDataModelProvider.get());
        injectMPresenter(instance, homePresenterProvider.get());
        injectTripPresenter(instance, inTripPresenterProvider.get());
    }
}
