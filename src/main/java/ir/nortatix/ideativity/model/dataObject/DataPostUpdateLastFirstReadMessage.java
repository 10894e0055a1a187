/*
 * Holds the unread-message counters for one group after its read position is updated: the group
 * id, unread counts before and after, an overall unread count and a read count. The fields are
 * package-private, but Gson still sets them by reflection from the named keys. Code outside the
 * package reaches them only through the accessors.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataPostUpdateLastFirstReadMessage {

    /**
    groupId
     */
    @SerializedName("groupId")
    @Expose
    long groupId;

    /**
    newUnreadCount
     */
    @SerializedName("newUnreadCount")
    @Expose
    int newUnreadCount;

    /**
    allUnreadMessageCount
     */
    @SerializedName("allUnreadMessageCount")
    @Expose
    int allUnreadMessageCount;

    /**
    beforeUnreadCount
     */
    @SerializedName("beforeUnreadCount")
    @Expose
    int beforeUnreadCount;

    /**
    readCount
     */
    @SerializedName("readCount")
    @Expose
    int readCount;


    /**
     * All five fields are primitives, so any key missing from the JSON reads as 0.
     */
    public int getAllUnreadMessageCount() {
        return allUnreadMessageCount;
    }

    public void setAllUnreadMessageCount(int allUnreadMessageCount) {
        this.allUnreadMessageCount = allUnreadMessageCount;
    }

    /**
     * groupId is long while every count is int.
     */
    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * Nothing here derives newUnreadCount from beforeUnreadCount and readCount. Each value stays
     * whatever the server sent, so any relation between them is not enforced.
     */
    public int getNewUnreadCount() {
        return newUnreadCount;
    }

    public void setNewUnreadCount(int newUnreadCount) {
        this.newUnreadCount = newUnreadCount;
    }

    public int getBeforeUnreadCount() {
        return beforeUnreadCount;
    }

    public void setBeforeUnreadCount(int beforeUnreadCount) {
        this.beforeUnreadCount = beforeUnreadCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
