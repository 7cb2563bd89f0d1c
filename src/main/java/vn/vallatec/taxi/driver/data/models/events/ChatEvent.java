package vn.vallatec.taxi.driver.data.models.events;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

/**
 * Posted when a chat message arrives on the socket.
 */
public class ChatEvent {
    private final ChatMessageModel chatMessageModel;

    public ChatEvent(ChatMessageModel chatMessageModel) {
        this.chatMessageModel = chatMessageModel;
    }

    public ChatMessageModel getChatMessageModel() {
        return chatMessageModel;
    }
}
