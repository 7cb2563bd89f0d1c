/*
 * Holds the reply Gson builds from driver/check_active, matching each field to its JSON key. There
 * are only getters, so the values come solely from the parsed reply.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of driver/check_active, sent without the DataParser envelope. Only result 1 means the
 * account is active.
 */
public class CheckActiveModel extends BaseModel {
    /**
     * Gson leaves an int at 0 when its key is absent, so a reply without result reads as not
     * active; inboxUnread and useClock likewise read as 0.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("inbox_unread")
    private int inboxUnread;
    @SerializedName("use_clock")
    private int useClock;
    @SerializedName("ready_message")
    private String readyMessage;
    @SerializedName("unready_message")
    private String unreadyMessage;
    @SerializedName("register_inform")
    private String registerInform;
    @SerializedName("taxi_code")
    private String taxiCode;

    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getInboxUnread() {
        return inboxUnread;
    }

    public int getUseClock() {
        return useClock;
    }

    public String getReadyMessage() {
        return readyMessage;
    }

    public String getUnreadyMessage() {
        return unreadyMessage;
    }

    public String getRegisterInform() {
        return registerInform;
    }

    public String getTaxiCode() {
        return taxiCode;
    }
}
