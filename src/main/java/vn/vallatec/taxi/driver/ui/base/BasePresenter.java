/*
 * Stores what a screen presenter needs and the view it reports to, and subclasses reach these
 * through the getters. getCacheDataModel reads through the data manager rather than holding its
 * own reference.
 */
package vn.vallatec.taxi.driver.ui.base;

import io.reactivex.disposables.CompositeDisposable;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Holds the attached view, the data manager and the subscriptions of one presenter. Detaching
 * disposes every subscription added to the composite and drops the view.
 */
public class BasePresenter<V extends MVPView> implements MVPPresenter<V> {

    private final DataManager mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Null before onAttach and after onDetach, so code that calls back into the view must check
     * getMvpView first.
     */
    private V mMvpView;

    public BasePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        this.mDataManager = dataManager;
        this.mSchedulerProvider = schedulerProvider;
        this.mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // dispose, unlike clear, also disposes anything added afterwards, so subscriptions made
        // after detaching are cancelled at once and this presenter cannot be reused after
        // onDetach.
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    @Override
    public DataManager getDataManager() {
        return mDataManager;
    }

    @Override
    public CacheDataModel getCacheDataModel() {
        return mDataManager.getCacheDataModel();
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }
}
