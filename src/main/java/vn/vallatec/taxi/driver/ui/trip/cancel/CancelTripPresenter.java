/*
 * Confirms a trip cancellation by one of two routes and reports the result to the view's showData,
 * passing the route flag back unchanged. A continued trip is confirmed through the API service on
 * an I/O thread, with the result delivered on the UI thread. Otherwise a finish message is sent
 * over the shared socket and the current request is cleared locally.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class CancelTripPresenter<V extends CancelTripContract.View> extends BasePresenter<V> implements CancelTripContract.Presenter<V> {

    @Inject
    public CancelTripPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void gotoHome(boolean continueTrip, int requestId) {
        if (continueTrip) {
            // The cached continued trip is removed before the call, so it stays removed even if
            // the request fails.
            getCacheDataModel().deleteTripContinue();

            getCompositeDisposable().add(getDataManager().getApiService().confirmCancelTripContinue(requestId).subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui()).subscribe(dataParser -> {
                // error is true when the parsed response reports an error; a thrown failure sends
                // a null parser with error set to true.
                getMvpView().showData(dataParser, dataParser.isNotError() == false, continueTrip);
            }, throwable -> {
                getMvpView().showData(null, true, continueTrip);
            }));

        } else {
            // finish the request over the socket
            if (SocketManager.getInstance().isConnected() == false) {
                // With no socket connection, nothing is sent and the current request is left in
                // place.
                getMvpView().showData(null, true, continueTrip);
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("messageid", requestId);
                json.put("status", 1);
                // An exception while building or emitting the message is only logged, and the
                // request is still cleared and success reported below.
                VindotcomUtils.buildSocketParams(json, getCacheDataModel());
                SocketManager.getInstance().getSocket().emit("driver:finish", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getCacheDataModel().clearCurrentRequest();
            getMvpView().showData(null, false, continueTrip);
        }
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
