/*
 * Defines the MVP pairing for the location service: the presenter takes requests for the fare
 * config, the ready log, a push to a client and the chat history, while the view receives location
 * service events and periodic prompts to check location.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.di.scope.ServiceScope;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class LocationServiceContract {

    @ServiceScope
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * The value is written into the fetched price config under the key "hesoxung" before that
         * config is cached.
         */
        void getPriceConfig(int xung);
        void sendLogReady(boolean ready);
        void sendFCMToClient(String msgID, String userID);
        void getChatMessagesHistory(int offset);
    }

    public interface View extends MVPView {
        void onLocationServiceEvent(LocationServiceEvent event);
        void onCheckLocation();
    }
}
