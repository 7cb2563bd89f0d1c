package vn.vallatec.taxi.driver.utils.socket;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

/**
 * Result of one chat message sent through {@link SocketManager#sendMessageChat}.
 */
public interface ChatSocketResponseListener {

    /** The server acknowledged the message; model carries the server's id and time. */
    void onSuccessResponseSocket(ChatMessageModel model, Object... args);

    void onErrorResponseSocket(String error);
}
