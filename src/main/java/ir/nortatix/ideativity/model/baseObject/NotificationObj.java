/*
 * Gson fills this record of a notification's type id, titles, text, image, drop time and the
 * member and post it refers to, with flags for following and verified. Only following has a
 * setter, so code can change it locally while the rest stays as the server sent it.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of the notifications list.
 */
public class NotificationObj {

    /**
     * One of the ServerConstants notification types.
     */
    @SerializedName("notificationTypeId")
    @Expose
    public int notificationTypeId;

    @SerializedName("notifMainTitle")
    @Expose
    public String notifMainTitle;

    @SerializedName("notifTitle")
    @Expose
    public String notifTitle;

    @SerializedName("notifText")
    @Expose
    public String notifText;

    @SerializedName("notifImageUrl")
    @Expose
    public String notifImageUrl;

    /**
     * Gson must parse the server's date text into a Date; text it cannot parse fails the whole
     * response.
     */
    @SerializedName("dropDatetime")
    @Expose
    public Date dropDatetime;

    /**
     * The member the notification is about.
     */
    @SerializedName("memberId")
    @Expose
    public String memberId;

    @SerializedName("postId")
    @Expose
    public String postId;

    /**
     * Primitive flags, so a missing key reads as false.
     */
    @SerializedName("following")
    @Expose
    public boolean following;

    @SerializedName("verified")
    @Expose
    public boolean verified;

    public int getNotificationTypeId() {
        return notificationTypeId;
    }

    public String getNotifMainTitle() {
        return notifMainTitle;
    }

    public String getNotifTitle() {
        return notifTitle;
    }

    public String getNotifText() {
        return notifText;
    }

    public String getNotifImageUrl() {
        return notifImageUrl;
    }

    public Date getDropDatetime() {
        return dropDatetime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPostId() {
        return postId;
    }

    public boolean isFollowing() {
        return following;
    }

    /**
     * Changes only this object; nothing here tells the server.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isVerified() {
        return verified;
    }
}
