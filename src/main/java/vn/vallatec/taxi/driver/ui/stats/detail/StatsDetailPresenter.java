/*
 * Fetches stats levels from the API service that DataManager returns. Each call runs on the io
 * scheduler and delivers its result on the ui scheduler to the attached view. Both requests add
 * their subscription to the CompositeDisposable from getCompositeDisposable. A response is used
 * only when isNotError and isDataNotEmpty both hold; otherwise its message goes to showError. A
 * thrown error calls showError(null), so the view falls back to its default text.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.StatLevel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StatsDetailPresenter<V extends StatsDetailContract.View> extends BasePresenter<V> implements StatsDetailContract.Presenter<V> {
    @Inject
    public StatsDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void getStatsDetail(int levelId) {
        getCompositeDisposable().add(getDataManager().getApiService().getLevelStatDetail(levelId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe((DataParser dataParser) -> {
            if (!dataParser.isNotError() || !dataParser.isDataNotEmpty()) {
                getMvpView().showError(dataParser.getMessage());
            } else {
                // The data is read as a list, and only its first element is passed to the view.
                getMvpView().showDataDetail((StatLevel) ((ArrayList) dataParser.getData()).get(0));
            }
        }, throwable -> getMvpView().showError(null)));
    }

    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getLevelStats().subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe((DataParser dataParser) -> {
            if (!dataParser.isNotError() || !dataParser.isDataNotEmpty()) {
                getMvpView().showError(dataParser.getMessage());
            } else {
                getMvpView().showData((ArrayList) dataParser.getData());
            }
        }, throwable -> getMvpView().showError(null)));
    }

    public void onAttach(V v) {
        super.onAttach(v);
    }

    public void onDetach() {
        super.onDetach();
    }
}
