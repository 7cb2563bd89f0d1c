package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;

/**
 * One message of a trip's chat history, with the same keys as the "chat:receive" socket event.
 * user_type tells who wrote it: 2 is the driver (the value the app sends with "chat:send"), so
 * those messages are shown on the sent side.
 */
public class ChatModel extends BaseModel {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("message")
    private String message;
    @SerializedName("message_en")
    private String messageEn;
    @SerializedName("type")
    private int type;
    @SerializedName("lang")
    private String lang;
    @SerializedName("time_sent")
    private long timeSent;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("user_type")
    private int userType;

    /**
     * Builds the local database row, as the socket handler does for a received message.
     */
    public ChatMessageModel convert() {
        return new ChatMessageModel(messageId == null ? "" : messageId, from, to, message,
                messageEn, type, lang, timeSent, requestId, "", userType == 2);
    }
}
