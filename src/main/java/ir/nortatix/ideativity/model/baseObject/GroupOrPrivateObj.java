/*
 * Carries one chat conversation, group or private, filled by Gson from the JSON key named in each
 * @SerializedName, and lets Android pass it between components as a Parcelable. Fields are public
 * and also reachable through plain getters and setters that do no checks. The Parcel constructor
 * and writeToParcel form a pair that must read and write the same fields in the same order, and
 * CREATOR is what the platform calls to run that constructor. lastMessage is not part of the
 * parcel, so a copy rebuilt from a Parcel has it null.
 */
package ir.nortatix.ideativity.model.baseObject;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupOrPrivateObj implements Parcelable {
    /**
     * Android finds this static field by name when unparcelling; createFromParcel hands the Parcel
     * to the protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<GroupOrPrivateObj> CREATOR = new Creator<GroupOrPrivateObj>() {
        @Override
        public GroupOrPrivateObj createFromParcel(Parcel in) {
            return new GroupOrPrivateObj(in);
        }

        @Override
        public GroupOrPrivateObj[] newArray(int size) {
            return new GroupOrPrivateObj[size];
        }
    };
    /**
     * Primitive, so a JSON object without groupId leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("groupId")
    public long groupId;
    @Expose
    @SerializedName("groupTitle")
    public String groupTitle;
    @Expose
    @SerializedName("avatarImageUrl")
    public String avatarImageUrl;
    @Expose
    @SerializedName("avatarImageThumbUrl")
    public String avatarImageThumbUrl;
    @Expose
    @SerializedName("groupLinkId")
    public String groupLinkId;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("isHistoryOn")
    public boolean isHistoryOn;
    /**
     * Boxed so it can be null when the JSON has no value; that is why writeToParcel puts a
     * presence byte in front of it.
     */
    @Expose
    @SerializedName("lastMessageId")
    public Long lastMessageId;
    @Expose
    @SerializedName("isPrivacteChat")
    public boolean isPrivacteChat;
    @Expose
    @SerializedName("muted")
    public boolean muted;
    /**
     * Written with writeStringList and read back with createStringArrayList, so a null list stays
     * null and a non-null one comes back as a new ArrayList of the same strings.
     */
    @Expose
    @SerializedName("usernames")
    public List<String> usernames;
    @Expose
    @SerializedName("firstReadMessageId")
    public long firstReadMessageId;
    @Expose
    @SerializedName("lastReadMessageId")
    public long lastReadMessageId;
    @Expose
    @SerializedName("groupCreatorId")
    public String groupCreatorId;
    @Expose
    @SerializedName("unreadMessageCount")
    public int unreadMessageCount;
    /**
     * Neither written by writeToParcel nor read by the Parcel constructor, so it survives Gson
     * parsing but not a Parcel round trip.
     */
    @Expose
    @SerializedName("lastMessage")
    public MessageObj lastMessage;
    @Expose
    @SerializedName("status")
    public int status;
    /**
     * Tri-state: null when unknown, otherwise true or false; the parcel keeps all three states
     * with a 0/1/2 byte code.
     */
    @Expose
    @SerializedName("isPrivateMessageBlock")
    public Boolean isPrivateMessageBlock;

    @Expose
    @SerializedName("youBlockedMemberMessage")
    public Boolean youBlockedMemberMessage;


    @Expose
    @SerializedName("privateChatMemberId")
    public String privateChatMemberId;

    /**
     * Unlike lastMessageId this is primitive, so a missing JSON value reads as 0.
     */
    @Expose
    @SerializedName("privateChatLastReadMessageId")
    public long privateChatLastReadMessageId;

    public long getPrivateChatLastReadMessageId() {
        return privateChatLastReadMessageId;
    }

    public void setPrivateChatLastReadMessageId(long privateChatLastReadMessageId) {
        this.privateChatLastReadMessageId = privateChatLastReadMessageId;
    }

    /**
     * Lets Gson create an instance and then set the fields directly; every field starts at its
     * Java default (0, false or null).
     */
    public GroupOrPrivateObj() {

    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; a field added to or moved in
     * one method must change in the other at the same position, or every later read picks up the
     * wrong bytes.
     */
    protected GroupOrPrivateObj(Parcel in) {
        groupId = in.readLong();
        groupTitle = in.readString();
        avatarImageUrl = in.readString();
        avatarImageThumbUrl = in.readString();
        groupLinkId = in.readString();
        description = in.readString();
        isHistoryOn = in.readByte() != 0;
        // A 0 byte means writeToParcel saw null and wrote no long, so the long is read only when
        // the flag is non-zero; e.g. bytes 1 then 42 give lastMessageId 42, while a lone 0 gives
        // null and the next read is already isPrivacteChat.
        byte tmpLastMessageId = in.readByte();
        lastMessageId = tmpLastMessageId == 0 ? null : in.readLong();
        isPrivacteChat = in.readByte() != 0;
        muted = in.readByte() != 0;
        usernames = in.createStringArrayList();
        firstReadMessageId = in.readLong();
        lastReadMessageId = in.readLong();
        groupCreatorId = in.readString();
        unreadMessageCount = in.readInt();
        status = in.readInt();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value, which
        // writeToParcel writes as 2, gives false.
        byte tmpIsPrivateMessageBlock = in.readByte();
        isPrivateMessageBlock = tmpIsPrivateMessageBlock == 0 ? null : tmpIsPrivateMessageBlock == 1;
        byte tmpYouBlockedMemberMessage = in.readByte();
        youBlockedMemberMessage = tmpYouBlockedMemberMessage == 0 ? null : tmpYouBlockedMemberMessage == 1;
        privateChatMemberId = in.readString();
        privateChatLastReadMessageId = in.readLong();
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getAvatarImageThumbUrl() {
        return avatarImageThumbUrl;
    }

    public void setAvatarImageThumbUrl(String avatarImageThumbUrl) {
        this.avatarImageThumbUrl = avatarImageThumbUrl;
    }

    public String getGroupLinkId() {
        return groupLinkId;
    }

    public void setGroupLinkId(String groupLinkId) {
        this.groupLinkId = groupLinkId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHistoryOn() {
        return isHistoryOn;
    }

    public void setHistoryOn(boolean historyOn) {
        isHistoryOn = historyOn;
    }

    public Long getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(Long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public boolean isPrivacteChat() {
        return isPrivacteChat;
    }

    public void setPrivacteChat(boolean privacteChat) {
        isPrivacteChat = privacteChat;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public List<String> getUsernames() {
        return usernames;
    }

    public void setUsernames(List<String> usernames) {
        this.usernames = usernames;
    }

    public long getFirstReadMessageId() {
        return firstReadMessageId;
    }

    public void setFirstReadMessageId(long firstReadMessageId) {
        this.firstReadMessageId = firstReadMessageId;
    }

    public long getLastReadMessageId() {
        return lastReadMessageId;
    }

    public void setLastReadMessageId(long lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public String getGroupCreatorId() {
        return groupCreatorId;
    }

    public void setGroupCreatorId(String groupCreatorId) {
        this.groupCreatorId = groupCreatorId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageObj getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(MessageObj lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it, as in if
     * (obj.getPrivateMessageBlock()), throws NullPointerException when the state is unknown.
     */
    public Boolean getPrivateMessageBlock() {
        return isPrivateMessageBlock;
    }

    public void setPrivateMessageBlock(Boolean privateMessageBlock) {
        isPrivateMessageBlock = privateMessageBlock;
    }

    public Boolean getYouBlockedMemberMessage() {
        return youBlockedMemberMessage;
    }

    public void setYouBlockedMemberMessage(Boolean youBlockedMemberMessage) {
        this.youBlockedMemberMessage = youBlockedMemberMessage;
    }

    public String getPrivateChatMemberId() {
        return privateChatMemberId;
    }

    public void setPrivateChatMemberId(String privateChatMemberId) {
        this.privateChatMemberId = privateChatMemberId;
    }

    @Override
    public int describeContents() {
        // 0 tells the platform the parcel holds no file descriptors, which fits since only
        // primitives, strings and a string list are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is not used; each write below is matched, in order, by one read in
        // the Parcel constructor.
        parcel.writeLong(groupId);
        parcel.writeString(groupTitle);
        parcel.writeString(avatarImageUrl);
        parcel.writeString(avatarImageThumbUrl);
        parcel.writeString(groupLinkId);
        parcel.writeString(description);
        parcel.writeByte((byte) (isHistoryOn ? 1 : 0));
        // A null Long cannot go through writeLong, so a presence byte comes first and the value
        // follows only when present.
        if (lastMessageId == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(lastMessageId);
        }
        parcel.writeByte((byte) (isPrivacteChat ? 1 : 0));
        parcel.writeByte((byte) (muted ? 1 : 0));
        parcel.writeStringList(usernames);
        parcel.writeLong(firstReadMessageId);
        parcel.writeLong(lastReadMessageId);
        parcel.writeString(groupCreatorId);
        parcel.writeInt(unreadMessageCount);
        parcel.writeInt(status);
        // nullable booleans: 0 = null, 1 = true, 2 = false
        parcel.writeByte((byte) (isPrivateMessageBlock == null ? 0 : isPrivateMessageBlock ? 1 : 2));
        // Same 0/1/2 code as the line above, read back by the second tri-state decode in the
        // Parcel constructor.
        parcel.writeByte((byte) (youBlockedMemberMessage == null ? 0 : youBlockedMemberMessage ? 1 : 2));
        parcel.writeString(privateChatMemberId);
        parcel.writeLong(privateChatLastReadMessageId);
    }
}
