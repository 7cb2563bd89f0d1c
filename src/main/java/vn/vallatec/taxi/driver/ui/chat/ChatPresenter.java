/*
 * Drives the chat screen. loadData fetches a trip's message history from the API, stores it in the
 * local database and then shows the trip's messages read back from that database. insertDB stores
 * a single message. Every subscription subscribes on the IO scheduler, observes on the UI
 * scheduler and is added to the shared CompositeDisposable. While attached, the presenter is
 * registered on the default EventBus and forwards ChatEvent posts to the view.
 */
package vn.vallatec.taxi.driver.ui.chat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ChatModel;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ChatPresenter<V extends ChatContract.View> extends BasePresenter<V> implements ChatContract.Presenter<V> {

    @Inject
    public ChatPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(String tripId) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getChatMessageHistory(tripId)
                .flatMap(parser -> {
                    // Converts each API item to a database model, then inserts them all in one
                    // call.
                    ArrayList<ChatMessageModel> messageModels = new ArrayList<>();
                    for (ChatModel item : parser.getData()) {
                        messageModels.add(item.convert());
                    }
                    return getDataManager().getDBStore().insert(messageModels.toArray(new ChatMessageModel[0]));
                })
                .flatMap(aBoolean -> getDataManager().getDBStore().getAll(tripId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(list -> loadDataLocal(tripId),
                        exception -> {
                            loadDataLocal(tripId);
                        }));
    }

    @Override
    public void insertDB(ChatMessageModel model) {
        getCompositeDisposable().add(getDataManager()
                .getDBStore()
                .insert(model)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe());
    }

    /**
     * Reads all stored messages for the trip and passes them to the view, or passes null on a read
     * error, so showData must accept null.
     */
    private void loadDataLocal(String tripId) {
        getCompositeDisposable().add(getDataManager()
                .getDBStore()
                .getAll(tripId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(list -> getMvpView().showData(list),
                        exception -> getMvpView().showData(null)));
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registration comes after super.onAttach, so an event handled here finds the view already
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregisters before super.onDetach, so no event reaches the view after detach begins.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Runs on the main thread for each ChatEvent posted while this presenter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        getMvpView().onChatEvent(event);
    }
}
