/*
 * Holds one chat quick-reply suggestion, either read from JSON by Gson through the @SerializedName
 * keys or built locally from typed text; equality and hashing depend on id alone.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

public class ChatSuggestModel extends BaseModel {
    @SerializedName("id")
    private int id = -1;
    @SerializedName("content")
    private String content;
    @SerializedName("content_en")
    private String contentEn;
    private int type = 1; //0: input text.

    public ChatSuggestModel() {

    }

    public ChatSuggestModel(int type) {
        this.type = type;
    }

    public ChatSuggestModel(String content) {
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can come out
        // negative.
        this.id = (int) System.currentTimeMillis();
        this.content = content;
        this.type = 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Content and type play no part here: two suggestions with the same id are equal.
        return obj instanceof ChatSuggestModel && ((ChatSuggestModel) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getContentEn() {
        return contentEn;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentEn(String contentEn) {
        this.contentEn = contentEn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
