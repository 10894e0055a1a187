package ir.nortatix.ideativity.model.baseObject;

/**
 * Not mapped by Gson. A chat or member that shared content can be sent to.
 */
public class ShareToChatObj {

    public String name;

    public String imageUrl;

    /**
     * Null when the target is a member with no chat yet.
     */
    public Long groupId;

    /**
     * Null when the target is an existing group or private chat.
     */
    public String memberID;

    public Boolean privateChat;

    public ShareToChatObj() {
    }

    public ShareToChatObj(String name, String imageUrl, Long groupId, String memberID, Boolean privateChat) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.groupId = groupId;
        this.memberID = memberID;
        this.privateChat = privateChat;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getName() {
        return name;
    }

    public Boolean getPrivateChat() {
        return privateChat;
    }
}
