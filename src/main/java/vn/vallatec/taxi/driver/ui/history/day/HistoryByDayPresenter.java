/*
 * Loads one day's history by requesting the revenue summary and the trip list for a date, then
 * pairing the two responses with zipWith. Both calls are subscribed on the io scheduler and
 * results arrive on the ui scheduler. The subscription is added to the CompositeDisposable passed
 * to the constructor. Responses are checked summary first, then trips; the first error found is
 * reported, and showData runs only when both succeed.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByDayPresenter<V extends HistoryByDayContract.View>
        extends BasePresenter<V> implements HistoryByDayContract.Presenter<V> {

    @Inject
    public HistoryByDayPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadData(String date) {
        // The revenue call gets the same date as both arguments, so it covers that single day; the
        // trip call receives the fixed values 1 and 50.
        getCompositeDisposable()
                .add(getDataManager().getApiService().getRevenueByDay(date, date)
                        .zipWith(getDataManager().getApiService().getHistoriesByDay(date, 1, 50),
                                (result1, result2) -> {
                                    // Packs both responses into one Object[]: index 0 holds the
                                    // summary and index 1 holds the trips, and the subscriber
                                    // casts each back to DataParser by that index.
                                    Object[] results = new Object[2];
                                    results[0] = result1;
                                    results[1] = result2;
                                    return results;
                                })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(results -> {
                            final DataParser stats = (DataParser) results[0];
                            if (!stats.isNotError()) {
                                getMvpView().showError(stats.getMessage());
                                return;
                            }

                            final DataParser result = (DataParser) results[1];
                            if (!result.isNotError()) {
                                getMvpView().showError(result.getMessage());
                                return;
                            }
                            // The summary is the first element of the stats data list when that
                            // list is non-empty, otherwise null; the trip list is passed through
                            // raw and may be null or empty, which the fragment handles.
                            getMvpView().showData(stats.isDataNotEmpty()
                                    ? (HistoryRevenueSummaryByDay) ((ArrayList) stats.getData()).get(0) : null,
                                    (ArrayList) result.getData());
                        }, throwable -> getMvpView().showError(null)));
    }
}
