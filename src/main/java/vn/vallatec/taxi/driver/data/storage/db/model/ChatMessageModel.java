/*
 * Describes one row of the chat_message table, keyed by message_id. Rows can be looked up by
 * request_id through an index on that column. Room builds loaded rows with the one-argument
 * constructor and then sets each public field.
 */
package vn.vallatec.taxi.driver.data.storage.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "chat_message")
public class ChatMessageModel {

    /**
     * Has no null state. Unless a caller sets it, a new model keeps false, which is stored as 0.
     */
    @ColumnInfo(name = "is_send")
    public boolean isSend = false;

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "message_id")
    public String messageId;

    @ColumnInfo(name = "sender_id")
    public String senderId;

    @ColumnInfo(name = "receive_id")
    public String receiveId;

    @ColumnInfo(name = "message")
    public String message;

    @ColumnInfo(name = "message_en")
    public String messageEn;

    /**
     * The SQL default of 1 applies only to rows inserted without a type value. The Java field
     * itself starts at 0.
     */
    @ColumnInfo(name = "type", defaultValue = "1")
    public int type;

    @ColumnInfo(name = "lang")
    public String lang;

    @ColumnInfo(name = "time")
    public long time;

    /**
     * This column is indexed because the reads and deletes select messages by request_id.
     */
    @ColumnInfo(name = "request_id", index = true)
    public String requestId;

    @ColumnInfo(name = "image_local")
    public String imageLocal;

    public ChatMessageModel(@NonNull String messageId) {
        this.messageId = messageId;
    }

    /**
     * Room ignores this constructor. It lets callers set every field in one call.
     */
    @Ignore
    public ChatMessageModel(@NonNull String messageId, String senderId,
                            String receiveId,
                            String message,
                            String messageEn,
                            int type,
                            String lang,
                            long time,
                            String requestId, String imageLocal,
                            boolean isSend) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiveId = receiveId;
        this.message = message;
        this.messageEn = messageEn;
        this.type = type;
        this.lang = lang;
        this.time = time;
        this.requestId = requestId;
        this.imageLocal = imageLocal;
        this.isSend = isSend;
    }

}
