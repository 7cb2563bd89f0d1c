/*
 * Loads one day's trips for the attached view. loadData converts the date, calls the API on the io
 * scheduler and delivers the result on the ui scheduler to showData or showError. The subscription
 * is added to the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HistoryByDayPresenter<V extends HistoryByDayContract.View> extends BasePresenter<V>
        implements HistoryByDayContract.Presenter<V> {
    @Inject
    public HistoryByDayPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String date) {
        SimpleDateFormat dateFormatClient = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parses the date with spDateFormatDDMMYYYY and rewrites it as yyyy-MM-dd. If parsing
        // fails, the original string is sent unchanged.
        try {
            date = dateFormatClient.format(Constants.spDateFormatDDMMYYYY.parse(date));
        } catch (Exception ignored) {

        }
        // The request always passes the fixed arguments 1 and 50 along with the date.
        getCompositeDisposable().add(getDataManager().getApiService().getHistoriesByDay(date, 1, 50).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe((DataParser dataParser) -> {
                    // A response flagged as an error shows its server message. A thrown error
                    // passes null, which the activity replaces with its generic network message.
                    if (dataParser.isNotError())
                        getMvpView().showData((ArrayList<HistoryByDayModel>) dataParser.getData());
                    else
                        getMvpView().showError(dataParser.getMessage());

                }, throwable -> {
                    getMvpView().showError(null);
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
