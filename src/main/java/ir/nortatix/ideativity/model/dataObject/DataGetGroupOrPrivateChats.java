/*
 * Carries a list of MessageObj messages and the GroupOrPrivateObj info for one chat, as Gson maps
 * them from JSON. The hasUp, hasDown and direction values the server sends alongside are also held
 * here, and each is read and written through plain accessors.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;
import ir.nortatix.ideativity.model.baseObject.MessageObj;

import java.util.List;

public class DataGetGroupOrPrivateChats {
    @Expose
    @SerializedName("messages")
    public List<MessageObj> messages;
    /**
     * hasUp and hasDown are Boolean, so a missing key leaves them null. Using the result of
     * isHasUp() or isHasDown() as a boolean unboxes it and throws NullPointerException in that
     * case.
     */
    @Expose
    @SerializedName("hasUp")
    public Boolean hasUp;
    @Expose
    @SerializedName("hasDown")
    public Boolean hasDown;
    /**
     * direction is a primitive int, so an absent key leaves it at 0, which cannot be told apart
     * from a 0 the server actually sent.
     */
    @Expose
    @SerializedName("direction")
    public int direction;
    @Expose
    @SerializedName("groupInfo")
    public GroupOrPrivateObj groupInfo;

    public List<MessageObj> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageObj> messages) {
        this.messages = messages;
    }

    public Boolean isHasUp() {
        return hasUp;
    }

    public void setHasUp(Boolean hasUp) {
        this.hasUp = hasUp;
    }

    public Boolean isHasDown() {
        return hasDown;
    }

    public void setHasDown(Boolean hasDown) {
        this.hasDown = hasDown;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public GroupOrPrivateObj getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupOrPrivateObj groupInfo) {
        this.groupInfo = groupInfo;
    }
}
