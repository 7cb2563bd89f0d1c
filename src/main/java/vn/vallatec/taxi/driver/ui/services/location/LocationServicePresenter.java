/*
 * Relays bus events and timer ticks to the location service view, and makes network calls keyed by
 * the request id or taxi code from the cached data model. onAttach registers on the EventBus and
 * starts a 30-second timer, and onDetach unregisters, so events reach the view only between the
 * two calls. Each network call runs on the io scheduler, is observed on the ui scheduler and is
 * added to the shared composite disposable. Bus handlers run off the main thread and pass work
 * either to the view or to the private API calls.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.data.models.events.MakeCallOTTEvent;
import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.network.RetryWithDelay;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class LocationServicePresenter<V extends LocationServiceContract.View>
        extends BasePresenter<V> implements LocationServiceContract.Presenter<V> {
    @Inject
    public LocationServicePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Subscribes with no callbacks, so no result reaches the view; the disposable is kept only so
     * it is cleared together with the presenter.
     */
    private void makeCallBeowulf(MakeCallOTTEvent event) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .makeCallBeowulf(getCacheDataModel().getRequestId(), event.getAlert())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui()).subscribe());
    }

    /**
     * Posts the event's command and notes, tagged with the current request id; like the call
     * above, nothing is reported back.
     */
    private void sendLog(SentLogEvent event) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .writeLog(getCacheDataModel().getRequestId(), event.getCmd(), event.getNotes())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui()).subscribe());
    }

    /**
     * Downloads the chat history for the current request, converts each item and stores the batch
     * in the local database.
     */
    @Override
    public void getChatMessagesHistory(int offset) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getChatMessageHistory(String.valueOf(getCacheDataModel().getRequestId()))
                .flatMap(chatMessageDataParser -> {
                    ArrayList<ChatMessageModel> chatMessageModels = new ArrayList<>();
                    for (ChatModel chatModel : chatMessageDataParser.getData()) {
                        chatMessageModels.add(chatModel.convert());
                    }
                    // An empty history skips the database and emits a single true instead, so the
                    // flatMap still yields one value.
                    if (chatMessageModels.size() > 0) {
                        // toArray fills the pre-sized array in place; the insert call takes an
                        // array rather than a list.
                        ChatMessageModel[] messages = new ChatMessageModel[chatMessageModels.size()];
                        chatMessageModels.toArray(messages);
                        return getDataManager().getDBStore().insert(messages);
                    } else
                        return Observable.fromCallable(() -> true);
                }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe());
    }

    /**
     * Fetches the price config for the cached taxi code, adds the given value as "hesoxung" to its
     * first entry and caches that entry as JSON for the fare box.
     */
    @Override
    public void getPriceConfig(int xung) {
        getCompositeDisposable().add(getDataManager().getApiService().getPriceConfig(getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(d -> {
                    try {
                        JSONObject jObject = new JSONObject(d.toString());
                        JSONArray jsonArray = jObject.getJSONArray("data");
                        // Only the first element of "data" is used; an empty or missing array
                        // throws, the catch below swallows it, and the cached fare stays as it
                        // was.
                        JSONObject object = jsonArray.getJSONObject(0);
                        object.put("hesoxung", xung);
                        getCacheDataModel().setDataUpdateTaxiFareToBox(object.toString());
                        int smartBoxId = getCacheDataModel().getSmartBoxId();
                        // Only smart box ids 1, 2, 3, 7 and 8 post an UpdateFareEvent; for any
                        // other id, such as 5, the JSON is still cached but no event is sent.
                        if (smartBoxId == 1
                                || smartBoxId == 2
                                || smartBoxId == 8
                                || smartBoxId == 3
                                || smartBoxId == 7) {
                            EventBus.getDefault().post(new UpdateFareEvent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }));

    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Paired with unregister in onDetach; EventBus throws if the same object registers twice
        // without unregistering in between.
        EventBus.getDefault().register(this);
        // The first tick comes 30 s after attach and then every 30 s. An error also triggers one
        // check, and after that the interval ends.
        getCompositeDisposable().add(Observable
                .interval(30, TimeUnit.SECONDS)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(t -> getMvpView().onCheckLocation(), e -> getMvpView().onCheckLocation()));
    }

    @Override
    public void onDetach() {
        // After this call no bus event reaches this presenter, so the handlers below stop
        // forwarding to the view.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * BACKGROUND mode runs the handler on the posting thread when that is not the main thread, and
     * otherwise on EventBus's background thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLocationServiceEvent(LocationServiceEvent event) {
        AppLogger.d("Send-Ready", "Nhan du lieu o Observerable: ");
        getMvpView().onLocationServiceEvent(event);
    }

    /**
     * Each MakeCallOTTEvent leads to exactly one API call.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMakeCallOTTEvent(MakeCallOTTEvent event) {
        makeCallBeowulf(event);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSentLogEvent(SentLogEvent event) {
        sendLog(event);
    }


    @Override
    public void sendLogReady(boolean ready) {
        AppLogger.d("Send-Ready", "Call API Send Log Ready = " + ready);
        // True is sent as 1 and false as 0. Failed calls are resubscribed according to
        // RetryWithDelay, built from the two arguments shown.
        getCompositeDisposable().add(getDataManager().getApiService().sendLogReady(ready ? 1 : 0)
                .retryWhen(new RetryWithDelay(10000L, 2))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe());
    }

    @Override
    public void sendFCMToClient(String msgID, String userID) {

    }
}
