/*
 * Mirrors the member's notification and email preferences as eight boolean switches. Each switch
 * is bound by Gson to the JSON key in its @SerializedName and exposed through an is/set pair. The
 * switches are independent: no method reads or changes one switch based on another. Because the
 * fields are primitive, any key the JSON omits stays false, so a partial response reads as those
 * options being off.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGetNotificationsSetting {
    @Expose
    @SerializedName("newFollowerNotification")
    public boolean newFollowerNotification;
    @Expose
    @SerializedName("pollNotification")
    public boolean pollNotification;
    @Expose
    @SerializedName("tokenTransactionNotification")
    public boolean tokenTransactionNotification;
    /**
     * The keys keep their lowercase "to" and "for" (replytoComment..., commentforPost...). They
     * must match the JSON text exactly, so correcting the spelling here would stop these fields
     * from being filled.
     */
    @Expose
    @SerializedName("replytoCommentEmail")
    public boolean replytoCommentEmail;
    @Expose
    @SerializedName("replytoCommentNotification")
    public boolean replytoCommentNotification;
    @Expose
    @SerializedName("commentforPostEmail")
    public boolean commentforPostEmail;
    @Expose
    @SerializedName("commentforPostNotification")
    public boolean commentforPostNotification;
    @Expose
    @SerializedName("newFollowerEmail")
    public boolean newFollowerEmail;

    public boolean isNewFollowerNotification() {
        return newFollowerNotification;
    }

    /**
     * Setters only change this object and nothing here sends the new value anywhere. A caller must
     * serialize or send the object itself for a change to take effect elsewhere.
     */
    public void setNewFollowerNotification(boolean newFollowerNotification) {
        this.newFollowerNotification = newFollowerNotification;
    }

    public boolean isNewFollowerEmail() {
        return newFollowerEmail;
    }

    public void setNewFollowerEmail(boolean newFollowerEmail) {
        this.newFollowerEmail = newFollowerEmail;
    }

    public boolean isCommentforPostNotification() {
        return commentforPostNotification;
    }

    public void setCommentforPostNotification(boolean commentforPostNotification) {
        this.commentforPostNotification = commentforPostNotification;
    }

    public boolean isCommentforPostEmail() {
        return commentforPostEmail;
    }

    public void setCommentforPostEmail(boolean commentforPostEmail) {
        this.commentforPostEmail = commentforPostEmail;
    }

    public boolean isReplytoCommentNotification() {
        return replytoCommentNotification;
    }

    public void setReplytoCommentNotification(boolean replytoCommentNotification) {
        this.replytoCommentNotification = replytoCommentNotification;
    }

    public boolean isReplytoCommentEmail() {
        return replytoCommentEmail;
    }

    public void setReplytoCommentEmail(boolean replytoCommentEmail) {
        this.replytoCommentEmail = replytoCommentEmail;
    }

    public boolean isTokenTransactionNotification() {
        return tokenTransactionNotification;
    }

    public void setTokenTransactionNotification(boolean tokenTransactionNotification) {
        this.tokenTransactionNotification = tokenTransactionNotification;
    }

    /**
     * Like the other seven getters, this returns false both for an explicit false and for a key
     * the JSON left out.
     */
    public boolean isPollNotification() {
        return pollNotification;
    }

    public void setPollNotification(boolean pollNotification) {
        this.pollNotification = pollNotification;
    }
}
