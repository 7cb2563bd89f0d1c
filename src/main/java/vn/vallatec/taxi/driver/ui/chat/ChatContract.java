/*
 * Pairs the chat screen's view and presenter interfaces. The presenter loads a trip's message
 * history with loadData and stores single messages with insertDB. The view receives the resulting
 * list through showData and live chat events through onChatEvent.
 */
package vn.vallatec.taxi.driver.ui.chat;

import java.util.List;

import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.di.scope.ActivityScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ChatContract {

    public interface View extends MVPView {
        void onChatEvent(ChatEvent event);
        void showData(List<ChatMessageModel> data);
    }

    @ActivityScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(String tripId);
        void insertDB(ChatMessageModel model);
    }
}
