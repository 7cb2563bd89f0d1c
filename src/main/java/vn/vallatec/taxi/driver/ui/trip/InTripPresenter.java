/*
 * Drives the in-trip screen. It fetches trip detail from the API and, if the server status equals
 * the caller's old status, refreshes the current view; otherwise it rewrites cached trip state and
 * starts the activity for the new status. Requests run on the io scheduler and results are handled
 * on the ui scheduler, with each subscription held in the shared CompositeDisposable. Between
 * onAttach and onDetach the presenter sits on the default EventBus and hands disconnect and
 * Bluetooth events to the view.
 */
package vn.vallatec.taxi.driver.ui.trip;

import android.app.Activity;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.data.models.events.StateBluetoothEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.cancel.CancelTripDialog;
import vn.vallatec.taxi.driver.ui.trip.finish.TaxiFinishActivity;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InTripPresenter<V extends InTripContract.View> extends BasePresenter<V>
        implements InTripContract.Presenter<V> {
    /**
     * Set when a loadTrip request starts and cleared in both the success and the error callbacks;
     * while it is true, further loadTrip calls are dropped rather than queued.
     */
    private boolean isLoadingTrip=false;
    private final BaseActivity context;

    @Inject
    public InTripPresenter(Activity context, DataManager dataManager,
                           SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // The injected Activity must be a BaseActivity or this cast throws ClassCastException;
        // progress dialogs, message dialogs and navigation all go through it.
        this.context = (BaseActivity) context;
    }


    @Override
    public void deleteAllChat() {
        // concatWith runs the unread-count reset only after deleteAllMessage completes, so the
        // counter for the cached request id is zeroed after the messages are gone; the id is read
        // at that moment on the io scheduler.
        getCompositeDisposable().add(getDataManager().getDBStore().deleteAllMessage()
                .concatWith(Observable.fromCallable(() -> {
                    getDataManager().getPreferStore().setChatUnreadNum(getCacheDataModel().getRequestId(), 0);
                    return Boolean.TRUE;
                }))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe());
    }

    @Override
    public void loadTrip(String messageId, int oldStatus) {
        if(isLoadingTrip)return;
        isLoadingTrip=true;
        context.showProgressDialog();

        getCompositeDisposable().add(getDataManager().getApiService().
                getTripDetailInTrip(messageId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // The flag and progress dialog are reset before the result is inspected, so a
                    // retry from the dialog below can start a new load.
                    isLoadingTrip=false;
                    context.hideProgressDialog();
                    // Only the first element of the data list is used; an error flag or an empty
                    // list leads to a message dialog whose action retries with the same arguments.
                    if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                        TripDataDetail data = dataParser.getData().get(0);

                        // With the status unchanged, the screen is refreshed and the
                        // connecting-trip id is cached: 0 when there is none, 0 when it has an id
                        // above 0 and status 4 (which also opens CancelTripDialog), and its own id
                        // otherwise.
                        if (oldStatus == data.getStatus()) {
                            if (data.getTripContinue() != null) {
                                if (data.getTripContinue().getId() > 0 && data.getTripContinue().getStatus() == 4) {
                                    getCacheDataModel().setTripIdContinue(0);
                                    context.startActivity(CancelTripDialog.newIntent(context, data.getTripContinue().getId(), String.valueOf(data.getTripContinue().getStatus()), "Rất tiếc, khách hàng đã hủy cuốc nối chuyến.", true));
                                } else
                                    getCacheDataModel().setTripIdContinue(data.getTripContinue().getId());
                            } else
                                getCacheDataModel().setTripIdContinue(0);
                            getMvpView().showDataTripDetail(data);
                        } else {
                            // With the status changed, cached state is primed for the new status
                            // before its activity starts; a status other than 1, 2 or 3 starts
                            // nothing here.
                            getDataManager().getCacheDataModel().setAppCalculator(data.getAppCalculate());
                            Intent intent=null;
                            switch (data.getStatus()) {

                                case 1://chuyến đã nhận
                                    getDataManager().getCacheDataModel().setRequestStatus(1);
                                    getDataManager().getCacheDataModel().setRequestId(data.getMessageId());
                                    getDataManager().getCacheDataModel().setTotalKm(0);
                                    TaxiAcceptModel taxiAcceptModel = new TaxiAcceptModel(data.getMessageId(), data.getAddressStart(), data.getNotice(), data.getCustomerName(), data.getCustomerPhone(), data.getCustomerAvatar(), data.getLatStart(), data.getLngStart(), data.getTypeName(), data.getAppCalculate());
                                    intent=TaxiAcceptActivity.newIntent(context, taxiAcceptModel);
                                    context.startActivity(intent);
                                    break;
                                case 2://chuyến đã đón
                                    getDataManager().getCacheDataModel().setRequestStatus(2);
                                    getDataManager().getCacheDataModel().setRequestPaymentStatus(data.getPaymentStatus());
                                    TaxiServingModel taxi=new TaxiServingModel(data.getMessageId(), "", data.getAddressStart(), data.getAddressEnd(), data.getCustomerName(), data.getCustomerPhone(), String.valueOf(data.getMoneyFinal()), data.getPromoCode(), String.valueOf(data.getPromoValue()), data.getAppCalculate(), data.getTypeName(),  data.getLatEnd(), data.getLngEnd(), data.getPaymentStatus(), data.getEnable2Way() == 1,data.getPolyline());

                                    taxi.setRequestFromApp(data.getRequestFromApp());

                                    // Restored km replaces the cached total only if it is positive
                                    // and either the id check finds a different request or it is
                                    // not below the cached total; for the same request with a
                                    // cached 7.0, a restoreKm of 5.2 is ignored and 8.1 overwrites
                                    // it.
                                    if(data.getRestoreKm()>0&&( data.getMessageId() !=getDataManager().getCacheDataModel().getRequestId()||!(data.getRestoreKm()<getDataManager().getCacheDataModel().getTotalKm()))) {
                                        getDataManager().getCacheDataModel().setTotalKm((float) data.getRestoreKm());
                                    }
                                    // The request id is written only after the comparison above,
                                    // which must still see the previously cached id.
                                    getDataManager().getCacheDataModel().setRequestId(data.getMessageId());
                                    getDataManager().getCacheDataModel().clearLocationOrder();
                                    intent=TaxiServingActivity.newIntent(context,taxi);
                                    context.startActivity(intent);
                                    break;
                                case 3:
                                    getDataManager().getCacheDataModel().clearLocationOrder();
                                    getDataManager().getCacheDataModel().setRequestId(data.getMessageId());
                                    getDataManager().getCacheDataModel().setRequestStatus(3);
                                    getDataManager().getCacheDataModel().setTotalKm(0);
                                    intent=TaxiFinishActivity.newIntent(context,data.getMessageId());
                                    context.startActivity(intent);
                                    break;

                            }
                                // Posted whenever the old status was 2, whatever the new status
                                // is, and before this activity may finish.
                                if(oldStatus==2) {
                                    EventBus.getDefault().post(new TripServingEvent(6,null));
                                }
                            // The activity closes only for these old statuses; for any other it
                            // stays open under the newly started one.
                            if (oldStatus==1|| oldStatus==2
                                    ||oldStatus==3||oldStatus==99)
                                context.finish();
                        }
                    } else
                        context.showDialogMessage(dataParser.getMessage(), view ->
                                loadTrip(messageId, oldStatus));
                }, e -> {
                    // A failed request gets the same reset as a success, then a retry dialog with
                    // the original arguments.
                    isLoadingTrip=false;
                    context.hideProgressDialog();
                    context.showDialogMessage(context.getString(R.string.error_network), view ->
                            loadTrip(messageId, oldStatus));
                }));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Paired with unregister in onDetach; the default EventBus rejects registering the same
        // object twice, so onAttach must not run again without an onDetach in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Delivered on the main thread and passed straight to the attached view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyDisconnectTaxi(NotifyDisconnectTaxi notifyDisconnectTaxi) {
        getMvpView().onNotifyDisconnectTaxi(notifyDisconnectTaxi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateBluetoothEvent(StateBluetoothEvent stateBluetoothEvent) {
        getMvpView().onNotifyChangeBluetooth(stateBluetoothEvent);
    }
}
