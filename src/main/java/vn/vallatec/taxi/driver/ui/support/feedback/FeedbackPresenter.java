/*
 * Sends trip feedback and loads a trip's existing feedback through the API service held by the
 * DataManager, and reports each result to the attached view. Each request subscribes on the io
 * scheduler, delivers on the ui scheduler and is added to the shared CompositeDisposable. A view
 * must be attached with onAttach before any result can be shown.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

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

    /**
     * A successful response goes straight to showDataSubmit without checking its error flag. Any
     * thrown failure sends null instead, so the view must handle a null argument.
     */
    @Override
    public void createFeedback(String tripId, String feedbackId, int type, String content                               , String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd) {
        getCompositeDisposable().add(getDataManager().getApiService().createFeedback(tripId
                , feedbackId, type, content, addressStart, addressEnd, latStart, lngStart, latEnd, lngEnd)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(dataParser -> getMvpView().showDataSubmit(dataParser)
                ,throwable -> getMvpView().showDataSubmit(null)));
    }

    @Override
    public void loadData(String tripId) {
        getCompositeDisposable().add(getDataManager().getApiService().getFeedbacks(tripId)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(listDataParser -> {
            // A response flagged as an error passes its server message to showError, while a
            // thrown failure passes null.
            if(listDataParser.isNotError()){
                getMvpView().showData(listDataParser.getData());
            }else {
                getMvpView().showError(listDataParser.getMessage());
            }
        }, throwable -> getMvpView().showError(null)));
    }

}
