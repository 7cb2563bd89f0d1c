/*
 * Builds HomePresenter instances for a chosen view type from four providers: an activity used as
 * context, the data manager, the scheduler provider and a composite disposable. create stores the
 * providers. get reads one value from each in constructor order and passes them to newInstance,
 * which is where the presenter constructor is called. Because newInstance is static, a presenter
 * can also be built from ready values without any providers.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomePresenter_Factory<V extends HomeContract.View> implements Factory<HomePresenter<V>> {
    private final Provider<Activity> contextProvider;

    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public HomePresenter_Factory(Provider<Activity> contextProvider,
                                 Provider<DataManager> dataManagerProvider, 
                                 Provider<SchedulerProvider> schedulerProvider,
                                 Provider<CompositeDisposable> compositeDisposableProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    /**
     * Calls every provider on each request, so this factory caches no presenter; any reuse has to
     * come from the providers or the surrounding scope.
     */
    @Override
    public HomePresenter<V> get() {
        return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends HomeContract.View> HomePresenter_Factory<V> create(
            Provider<Activity> contextProvider,
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new HomePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * The four values are passed positionally, so their order must match the HomePresenter
     * constructor exactly.
     */
    public static <V extends HomeContract.View> HomePresenter<V> newInstance(
            Activity context,
            DataManager dataManager, 
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new HomePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
    }
}
