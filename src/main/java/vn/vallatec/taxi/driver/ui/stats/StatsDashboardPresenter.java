/*
 * Fetches the dashboard statistics for the attached view. loadData subscribes to the API call on
 * the io scheduler and delivers results on the ui scheduler. The subscription is kept in the base
 * presenter's composite disposable. A failed or empty response sends its message to showError, and
 * a thrown error sends null. Otherwise the first item of the response data is shown.
 */
package vn.vallatec.taxi.driver.ui.stats;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StatsDashboardPresenter<V extends StatsDashboardContract.View> extends BasePresenter<V> implements StatsDashboardContract.Presenter<V> {

    @Inject
    public StatsDashboardPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getStatsDashboard()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!response.isNotError() || !response.isDataNotEmpty()) {
                        getMvpView().showError(response.getMessage());
                    } else {
                        // The data is read as a list whose first element is the model. The
                        // emptiness check above guarantees that element exists.
                        getMvpView().showData((StatsDashboardModel) ((ArrayList) response.getData()).get(0));
                    }
                }, throwable -> getMvpView().showError(null)
        ));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
