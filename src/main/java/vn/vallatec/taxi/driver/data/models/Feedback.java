/*
 * Models a feedback option and, in FeedbackType, a named group of such options read from JSON
 * under data. Both are identified purely by their numeric id: equals and hashCode compare the id
 * and the exact runtime class, so a Feedback built with only an id matches a fully parsed one in
 * lists and hash sets. The public checked flag carries selection state alongside the server
 * fields.
 */
package vn.vallatec.taxi.driver.data.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Feedback extends BaseModel {
    @SerializedName("feedback_id")
    private int feedbackId;
    @SerializedName("icon")
    private String icon;
    @SerializedName("name")
    private String name;
    @SerializedName("feedback_type")
    private int feedbackType;
    public boolean checked = false;

    public Feedback() {

    }

    public Feedback(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance with the same id is never
        // equal.
        if (o == null || getClass() != o.getClass()) return false;
        Feedback feedback = (Feedback) o;
        return feedbackId == feedback.feedbackId;
    }

    @Override
    public int hashCode() {
        return feedbackId;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFeedbackId(int feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns the raw name, so a Feedback with no name yields null here.
        return name;
    }

    /**
     * Group of Feedback options sharing one type id; equality again uses only feedbackTypeId.
     */
    public static class FeedbackType implements Serializable {
        @SerializedName("feedback_type_id")
        private int feedbackTypeId;
        @SerializedName("name")
        private String name;
        @SerializedName("data")
        private ArrayList<Feedback> data;

        public FeedbackType() {

        }

        public FeedbackType(int feedbackTypeId) {
            this.feedbackTypeId = feedbackTypeId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FeedbackType that = (FeedbackType) o;
            return feedbackTypeId == that.feedbackTypeId;
        }

        @Override
        public int hashCode() {
            return feedbackTypeId;
        }

        public ArrayList<Feedback> getData() {
            // Returns the stored list itself, not a copy; it is null when the JSON had no data
            // key.
            return data;
        }

        public int getFeedbackTypeId() {
            return feedbackTypeId;
        }

        public String getName() {
            return name;
        }

        public void setData(ArrayList<Feedback> data) {
            this.data = data;
        }

        public void setFeedbackTypeId(int feedbackTypeId) {
            this.feedbackTypeId = feedbackTypeId;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
