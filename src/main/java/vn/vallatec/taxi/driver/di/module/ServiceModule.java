/*
 * Supplies one Android service's dependencies to its Dagger component: the service instance passed
 * in, new subscription and scheduler objects, and a service-scoped location presenter exposed
 * through its contract.
 */
package vn.vallatec.taxi.driver.di.module;

import android.app.Service;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.di.scope.ServiceScope;
import vn.vallatec.taxi.driver.ui.services.location.LocationServiceContract;
import vn.vallatec.taxi.driver.ui.services.location.LocationServicePresenter;
import vn.vallatec.taxi.driver.utils.rx.AppSchedulerProvider;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Dagger module for one Android service: the service itself, its subscriptions, schedulers and
 * the location presenter.
 */
@dagger.Module
public class ServiceModule {
    private final Service mService;

    public ServiceModule(Service service) {
        this.mService = service;
    }

    @Provides
    public Service provideService() {
        return mService;
    }

    /**
     * Unscoped: each injection point gets its own new CompositeDisposable, not one shared with
     * other injection points.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Provides
    public SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Service-scoped, so every request within one service component gets the same presenter, which
     * Dagger builds from LocationServicePresenter itself.
     */
    @Provides
    @ServiceScope
    public LocationServiceContract.Presenter<LocationServiceContract.View> provideLocationServicePresenter(
            LocationServicePresenter<LocationServiceContract.View> presenter) {
        return presenter;
    }
}
