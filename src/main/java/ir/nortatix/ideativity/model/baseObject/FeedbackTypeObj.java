/*
 * Holds a feedback type id and its title in Gson-mapped public fields with direct accessors.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackTypeObj {
    /**
     * This is a boxed Integer that is null when the key is missing, so unboxing it needs a check.
     */
    @Expose
    @SerializedName("feedbackTypeId")
    public Integer feedbackTypeId;

    @Expose
    @SerializedName("title")
    public String title;

    public Integer getFeedbackTypeId() {
        return feedbackTypeId;
    }

    public void setFeedbackTypeId(Integer feedbackTypeId) {
        this.feedbackTypeId = feedbackTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
