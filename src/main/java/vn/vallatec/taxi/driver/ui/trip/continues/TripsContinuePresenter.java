/*
 * Handles the two actions of the pending-trip dialog. Accepting calls the API on the io scheduler
 * and delivers the result on the ui scheduler, reporting both success and error through
 * showDataAcceptTrip. Declining is not confirmed by the server: it sends a socket message and then
 * updates the view straight away. Subscriptions go into the composite disposable held by the base
 * presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class TripsContinuePresenter<V extends TripsContinueContract.View> extends BasePresenter<V> implements TripsContinueContract.Presenter<V> {

    @Inject
    public TripsContinuePresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void acceptTrip(int id) {
        getCompositeDisposable().add(getDataManager().getApiService().acceptTripContinue(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showDataAcceptTrip(dataParser, id),
                        throwable -> getMvpView().showDataAcceptTrip(null, id)));
    }

    @Override
    public void deleteTrip(int id) {
        // Sends the trip id, null, a fixed reason text and code "2", and does not wait for any
        // reply.
        SocketManager.getInstance().sendReceived(id, null, "Tai xe ko nhan chuyen", "2");
        getMvpView().showDataDeleteTrip(id);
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
