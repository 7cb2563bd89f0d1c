/*
 * Loads a week's daily revenue summaries for the view. loadData fetches the range from the API
 * service on the io scheduler and hands the result to the attached view on the UI scheduler. A
 * result without the error flag goes to showData, a flagged result goes to showError with the
 * server message, and a thrown failure goes to showError with null.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByWeekPresenter<V extends HistoryByWeekContract.View> extends BasePresenter<V> implements HistoryByWeekContract.Presenter<V> {

    @Inject
    public HistoryByWeekPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String from, String to) {
        // The subscription is kept in the shared CompositeDisposable. Each call adds a new one,
        // and earlier requests are not cancelled here.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getRevenueByDay(from, to)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(new Consumer<DataParser>() {
                    @Override
                    public void accept(DataParser parser) throws Exception {
                        if (parser.isNotError()) {
                            // Raw cast of the parsed payload to ArrayList; the view treats its
                            // elements as daily summaries.
                            getMvpView().showData((ArrayList) parser.getData());
                        } else {
                            getMvpView().showError(parser.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Passing null makes the view fall back to its own network error text.
                        getMvpView().showError(null);
                    }
                }));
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
