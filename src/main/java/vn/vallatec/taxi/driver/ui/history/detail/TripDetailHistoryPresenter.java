/*
 * Runs the trip detail history requests against the API service and routes each outcome to the
 * attached view. Every request subscribes on the I/O scheduler, delivers on the UI scheduler and
 * is added to the shared composite disposable. Failures become a view callback with a null value
 * or null message instead of being rethrown. Creating a pickup chains two calls: a reverse geocode
 * of the coordinates, then the pickup request with the resolved address.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripDetailHistoryPresenter<V extends TripDetailHistoryContract.View> extends BasePresenter<V>
        implements TripDetailHistoryContract.Presenter<V> {

    @Inject
    public TripDetailHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String tripId) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getTripDetailHistory(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> {
                    // Only the first entry of the result's data list is shown. An error flag or an
                    // empty list goes to showError with the server message, and a thrown error,
                    // such as a network failure, goes to showError with null.
                    if (result.isNotError() && result.isDataNotEmpty()) {
                        getMvpView().showData(result.getData().get(0));
                    } else
                        getMvpView().showError(result.getMessage());
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void createPickup(double lat, double lng, String pickupNote) {
        // The location is sent as a single "lat,lng" string built by plain double concatenation,
        // together with a fixed "2" and the cached package name.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                .flatMap(list -> {
                            // Falls back to an empty address when the lookup returns null or no
                            // entries, so the pickup request is still sent with just the
                            // coordinates.
                            String address = "";
                            if (list != null && list.size() > 0) {
                                address = list.get(0).getAddress();
                            }
                            // Uses the smart box id from the data manager's cache. A failure in
                            // either chained call ends in showDataCreatePickup(null).
                            return getDataManager().getApiService().createPickup(address, lat, lng,
                                    getDataManager().getCacheDataModel().getSmartBoxId(), pickupNote);
                        }
                )
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> getMvpView().showDataCreatePickup(result), e -> getMvpView().showDataCreatePickup(null)));
    }

    @Override
    public void updateRefundSmartPos(String requestId, String status, String response) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .paymentSmartPosRefund(requestId,status, response)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    // status and response are passed back unchanged in every outcome.
                    if (data.isNotError()) {
                        // Success reports isError false and a null message.
                        getMvpView().showDataRefundSmartPos(false,null, status,response);
                    }
                    else  getMvpView().showDataRefundSmartPos(true, data.getMessage(), status,response);
                }, e ->  getMvpView().showDataRefundSmartPos(true,  null, status,response)));
    }

    @Override
    public void checkUse2Way(String tripId) {
        // Passes the raw response through, so on failure the view receives null in place of a
        // response.
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkUse2Way(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result -> getMvpView().showDataCheckUse2Way(result), e -> getMvpView().showDataCheckUse2Way(null)));
    }

    /**
     * Both lifecycle overrides only delegate to the base presenter.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
