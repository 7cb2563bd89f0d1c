/*
 * Fetches the business statistic report and the billing entries from the API service and hands the
 * results to the attached view. Each request runs on the io scheduler, delivers on the ui
 * scheduler and is added to the CompositeDisposable held by BasePresenter, so its lifetime follows
 * that container. A response counts as success only when it is not an error and its data is not
 * empty. Otherwise the server message goes to the matching error callback, and a stream failure
 * passes null.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StatisticBusinessPresenter<V extends StatisticBusinessContract.View> extends BasePresenter<V>
    implements StatisticBusinessContract.Presenter<V> {
    @Inject
    public StatisticBusinessPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBilling() {
        getCompositeDisposable().add(getDataManager().getApiService().getBillingsOfStatisticBusiness()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(response -> {
                if (response.isNotError() && response.isDataNotEmpty()) {
                    getMvpView().showDataBilling(response.getData());
                } else {
                    getMvpView().showErrorBilling(response.getMessage());
                }
            }, e -> {
                // A thrown error carries no server message, so the view receives null and must
                // supply its own text.
                getMvpView().showErrorBilling(null);
            }));
    }

    @Override
    public void loadData(String from, String to, int time_type) {
        getCompositeDisposable().add(getDataManager().getApiService().getDataOfStatisticBusiness(from, to,time_type)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(response -> {
                if (response.isNotError() && response.isDataNotEmpty()) {
                    // Only the first element of the response list is used, cast through a raw
                    // ArrayList to StatisticBusinessModel; any further elements are ignored.
                    getMvpView().showData((StatisticBusinessModel) ((ArrayList)response.getData()).get(0));
                } else {
                    getMvpView().showError(response.getMessage());
                }
            }, e -> {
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
