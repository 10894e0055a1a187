/*
 * Holds one chat message that Gson maps to and from JSON, with each field bound to the key named
 * in its SerializedName annotation. The public fields and the getters and setters read and write
 * the same storage, so a write through either shows in both. A message can nest another MessageObj
 * under repliedMessage, which Gson reads and writes with the same mapping, next to a separate
 * replyForMessageId key.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, so Gson builds instances through it. Any key
 * missing from the JSON leaves its field at the Java default: null for String, Long and object
 * fields, 0 for long and int, and false for boolean.
 */
public class MessageObj {
    /**
     * Account and member ids are kept as plain strings and never parsed here, so their format is
     * whatever the JSON carries.
     */
    @Expose
    @SerializedName("receiverAccountId")
    public String receiverAccountId;

    /**
     * Same type as the enclosing class, so replies can nest one level inside another, and Gson
     * handles each level in turn; stays null when the JSON has no such object.
     */
    @Expose
    @SerializedName("repliedMessage")
    public MessageObj repliedMessage;
    /**
     * Boxed Long, so it stays null when the key is missing, unlike messageId and groupId, whose
     * primitive long falls back to 0 and cannot tell a missing key from zero.
     */
    @Expose
    @SerializedName("replyForMessageId")
    public Long replyForMessageId;
    @Expose
    @SerializedName("groupId")
    public long groupId;
    /**
     * The field and JSON key keep the is prefix while the accessors are isDeleted() and
     * setDeleted(); Gson binds by field, so renaming the accessors does not change the JSON.
     */
    @Expose
    @SerializedName("isDeleted")
    public boolean isDeleted;
    /**
     * Nested MessageFileObj filled by the same Gson pass; null when the message has no file object
     * in the JSON.
     */
    @Expose
    @SerializedName("messageFile")
    public MessageFileObj messageFile;
    @Expose
    @SerializedName("messageId")
    public long messageId;
    @Expose
    @SerializedName("senderMemberId")
    public String senderMemberId;
    @Expose
    @SerializedName("receiverMemberId")
    public String receiverMemberId;
    @Expose
    @SerializedName("messageText")
    public String messageText;
    /**
     * Kept as the raw JSON string; nothing here parses it, so ordering or formatting by time is
     * left to callers.
     */
    @Expose
    @SerializedName("sendingDatetime")
    public String sendingDatetime;
    /**
     * Primitive flags, so a missing isRead or isPinned key reads as false, the same as an explicit
     * false.
     */
    @Expose
    @SerializedName("isRead")
    public boolean isRead;
    @Expose
    @SerializedName("isPinned")
    public boolean isPinned;
    /**
     * Plain int with no mapping in this class; a missing key reads as 0.
     */
    @Expose
    @SerializedName("messageType")
    public int messageType;
    @Expose
    @SerializedName("senderAccountId")
    public String senderAccountId;

    /**
     * Thumbnail and full-size image URLs are separate keys, and either can be null on its own.
     */
    @Expose
    @SerializedName("senderProfileImageThumbUrl")
    public String senderProfileImageThumbUrl;
    @Expose
    @SerializedName("senderProfileImageUrl")
    public String senderProfileImageUrl;

    public String getSenderProfileImageUrl() {
        return senderProfileImageUrl;
    }

    public void setSenderProfileImageUrl(String senderProfileImageUrl) {
        this.senderProfileImageUrl = senderProfileImageUrl;
    }

    public String getSenderProfileImageThumbUrl() {
        return senderProfileImageThumbUrl;
    }

    public void setSenderProfileImageThumbUrl(String senderProfileImageThumbUrl) {
        this.senderProfileImageThumbUrl = senderProfileImageThumbUrl;
    }

    public String getReceiverAccountId() {
        return receiverAccountId;
    }

    public void setReceiverAccountId(String receiverAccountId) {
        this.receiverAccountId = receiverAccountId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Long getReplyForMessageId() {
        return replyForMessageId;
    }

    public void setReplyForMessageId(Long replyForMessageId) {
        this.replyForMessageId = replyForMessageId;
    }

    public MessageObj getRepliedMessage() {
        return repliedMessage;
    }

    public void setRepliedMessage(MessageObj repliedMessage) {
        this.repliedMessage = repliedMessage;
    }

    /**
     * A method and a field may both be named isDeleted because Java keeps their namespaces apart;
     * writing isDeleted without parentheses reaches the field.
     */
    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getSenderMemberId() {
        return senderMemberId;
    }

    public void setSenderMemberId(String senderMemberId) {
        this.senderMemberId = senderMemberId;
    }

    public String getReceiverMemberId() {
        return receiverMemberId;
    }

    public void setReceiverMemberId(String receiverMemberId) {
        this.receiverMemberId = receiverMemberId;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getSendingDatetime() {
        return sendingDatetime;
    }

    public void setSendingDatetime(String sendingDatetime) {
        this.sendingDatetime = sendingDatetime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getSenderAccountId() {
        return senderAccountId;
    }

    public void setSenderAccountId(String senderAccountId) {
        this.senderAccountId = senderAccountId;
    }

    public MessageFileObj getMessageFile() {
        return messageFile;
    }

    public void setMessageFile(MessageFileObj messageFile) {
        this.messageFile = messageFile;
    }

}
