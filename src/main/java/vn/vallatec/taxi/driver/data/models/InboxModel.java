/*
 * Gson mapping of an inbox message. Every field is read-only except unread, whose setter lets the
 * flag change on this object without a new fetch.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Inbox message. The list gives title, thumbnail, date and unread flag (1 = unread); the detail
 * call gives the HTML content.
 */
public class InboxModel extends BaseModel {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("create_date")
    private String createDate;
    /**
     * Null when the answer lacks the content key, as a list item does.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("unread")
    private int unread;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * Changes only this object; nothing here sends the new value to the server.
     */
    public void setUnread(int unread) {
        this.unread = unread;
    }
}
