/*
 * Presenter that performs the screen's two network calls and relays GPS events from the event bus
 * to the view. Each request runs on the io scheduler, delivers on the ui scheduler, and is added
 * to the shared CompositeDisposable from BasePresenter. Event bus registration is tied to onAttach
 * and onDetach, so events reach the view only while it is attached.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class AliMapsPresenter<V extends AliMapsContract.View> extends BasePresenter<V>
        implements AliMapsContract.Presenter<V> {

    @Inject
    public AliMapsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void insertAliMap(double lat, double lng, String addressGG, String acronymAddress, String enable, String phone) {
        // A response flagged as an error goes to showError with its message; a thrown failure
        // passes null, which the view turns into the network-error text.
        getCompositeDisposable().add(getDataManager()
                .getApiService().insertAliMap(lat, lng, addressGG, acronymAddress, enable, phone)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.isNotError()) {
                        getMvpView().showData(data);
                    } else {
                        getMvpView().showError(data.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void loadAddress(double lat, double lng) {
        // Latitude and longitude are joined as "lat,lng" by string concatenation; for example,
        // 10.5 and 106.7 become "10.5,106.7". Only the first returned entity's address is used.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(formattedAddressEntities -> {
                    if (formattedAddressEntities != null) {
                        getMvpView().showDataAddress(formattedAddressEntities.get(0).getAddress());
                    } else {
                        // A null list or any failure reports null, which the view shows as an
                        // empty field.
                        getMvpView().showDataAddress(null);
                    }
                }, throwable -> {
                    getMvpView().showDataAddress(null);
                }));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registering after super.onAttach ensures the view is attached before any event handler
        // can call getMvpView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach stops events from reaching a view that is being
        // detached.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event) {
        getMvpView().onGPSDetectEvent(event);
    }
}
