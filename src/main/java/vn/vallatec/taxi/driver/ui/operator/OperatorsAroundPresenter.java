/*
 * Fetches operators near a point for the attached view. The API call runs on the io scheduler, its
 * result is delivered on the ui scheduler, and the subscription is added to the shared composite
 * disposable. A successful response goes to showData, a response flagged as an error shows its
 * message, and a stream failure calls showError with a null message.
 */
package vn.vallatec.taxi.driver.ui.operator;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class OperatorsAroundPresenter<V extends OperatorAroundContract.View> extends BasePresenter<V>
        implements OperatorAroundContract.Presenter<V> {

    @Inject
    public OperatorsAroundPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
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
    public void loadData(double lat, double lng, int radius) {
        getCompositeDisposable().add(getDataManager().getApiService().getOperatorsAround(lat, lng, radius)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> { // on next
                    if (data.isNotError()) {
                        // The payload is passed as a raw ArrayList, so its element type is not
                        // checked here.
                        getMvpView().showData((ArrayList) data.getData());
                    } else {
                        getMvpView().showError(data.getMessage());
                    }
                }, e -> {
                    // Stream failures, such as network errors, reach the view without any message.
                    getMvpView().showError(null);
                }));
    }

}
