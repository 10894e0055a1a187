/*
 * Holds a last-read message id, a group id and two member id strings, read from or written to JSON
 * through the annotated keys, with plain getters and setters over the public fields.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubLastReadMessageObj {

    /**
     * The Java field names are capitalized, but SerializedName maps them to lower-camel JSON keys,
     * so renaming a field does not change the wire format.
     */
    @SerializedName("lastReadMessageId")
    @Expose
    public long LastReadMessageId;

    @SerializedName("groupId")
    @Expose
    public long GroupId;

    @SerializedName("privateChatMemberId")
    @Expose
    public String PrivateChatMemberId;

    @SerializedName("yourMemberId")
    @Expose
    public String YourMemberId;

    public long getLastReadMessageId() {
        return LastReadMessageId;
    }

    public void setLastReadMessageId(long lastReadMessageId) {
        LastReadMessageId = lastReadMessageId;
    }

    public long getGroupId() {
        return GroupId;
    }

    public void setGroupId(long groupId) {
        GroupId = groupId;
    }

    public String getPrivateChatMemberId() {
        return PrivateChatMemberId;
    }

    public void setPrivateChatMemberId(String privateChatMemberId) {
        PrivateChatMemberId = privateChatMemberId;
    }

    public String getYourMemberId() {
        return YourMemberId;
    }

    public void setYourMemberId(String yourMemberId) {
        YourMemberId = yourMemberId;
    }
}
