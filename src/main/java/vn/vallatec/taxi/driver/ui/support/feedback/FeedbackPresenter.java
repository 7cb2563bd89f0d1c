package vn.vallatec.taxi.driver.ui.support.feedback;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Presenter for the feedback screen. Each request runs on the io scheduler and reports back on the
 * ui scheduler. Every subscription goes into the shared CompositeDisposable.
 */
public class FeedbackPresenter<V extends FeedbackContract.View> extends BasePresenter<V>
        implements FeedbackContract.Presenter<V> {

    @Inject
    public FeedbackPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void createFeedback(String message, String name, int category, String plateNumber                               , String phone, String email, double orderLat, double orderLng, double driverLat, double driverLng) {
        // Any thrown error, network or parsing, reaches the view as showDataSubmit(null), so the
        // view must read null as a failed submit.
        getCompositeDisposable().add(getDataManager().getApiService().createFeedback(message
                , name, category, plateNumber, phone, email, orderLat, orderLng, driverLat, driverLng)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(dataParser -> getMvpView().showDataSubmit(dataParser)
                ,throwable -> getMvpView().showDataSubmit(null)));
    }

    @Override
    public void loadData(String fcmToken) {
        getCompositeDisposable().add(getDataManager().getApiService().getFeedbacks(fcmToken)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(listDataParser -> {
            // A response that parsed but carries an error flag shows its server message. A thrown
            // error passes null instead.
            if(listDataParser.isNotError()){
                getMvpView().showData(listDataParser.getData());
            }else {
                getMvpView().showError(listDataParser.getMessage());
            }
        }, throwable -> getMvpView().showError(null)));
    }

}
