/*
 * Holds a message, the group or private chat object sent with it, and an unread count, mapped from
 * JSON by the annotated keys; the accessors read and replace each field.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.MessageObj;

public class HubNewMessageObj {

    /**
     * Boxed Integer, so it stays null when the JSON lacks this key rather than defaulting to zero.
     */
    @SerializedName("allMemberUnreadChatNotifCount")
    @Expose
    public Integer allMemberUnreadChatNotifCount;

    @SerializedName("group")
    @Expose
    public GroupOrPrivateObj group;

    @SerializedName("message")
    @Expose
    public MessageObj message;

    public Integer getAllMemberUnreadChatNotifCount() {
        return allMemberUnreadChatNotifCount;
    }

    public void setAllMemberUnreadChatNotifCount(Integer allMemberUnreadChatNotifCount) {
        this.allMemberUnreadChatNotifCount = allMemberUnreadChatNotifCount;
    }

    public MessageObj getMessage() {
        return message;
    }

    public void setMessage(MessageObj message) {
        this.message = message;
    }

    public GroupOrPrivateObj getGroup() {
        return group;
    }

    public void setGroup(GroupOrPrivateObj group) {
        this.group = group;
    }
}
