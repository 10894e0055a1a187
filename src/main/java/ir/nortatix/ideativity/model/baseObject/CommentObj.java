/*
 * Holds a comment's data in public fields that Gson maps to the JSON keys named in each
 * SerializedName annotation. Besides flat values, it nests a PostObj, a MemberObj and a
 * CommentAttachmentObj, so Gson reads the whole comment together with its related objects in one
 * pass. Every field is a boxed or reference type, so any key missing from the input leaves that
 * field null. The getters and setters only read or write their fields, and the accessors for the
 * is-prefixed flags drop that prefix from their names.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CommentObj {
    @Expose
    @SerializedName("commentId")
    public Long commentId;

    @Expose
    @SerializedName("postId")
    public String postId;

    @Expose
    @SerializedName("memberId")
    public String memberId;

    /**
     * Gson parses this Date using the date format of the Gson instance in use. Text in any other
     * format makes deserialization of the whole comment fail.
     */
    @Expose
    @SerializedName("entryDatetime")
    public Date entryDatetime;

    @Expose
    @SerializedName("text")
    public String text;

    /**
     * This is a boxed Boolean, unlike the primitive flag in AddCommentObj, so it has three states:
     * true, false, or null when the key is absent.
     */
    @Expose
    @SerializedName("isNewIdea")
    public Boolean isNewIdea;

    /**
     * likedCount and replyCount are boxed and null when absent, so unboxing either one without a
     * check throws a NullPointerException.
     */
    @Expose
    @SerializedName("likedCount")
    public Integer likedCount;

    /**
     * This is a nullable Long and stays null when the key is absent from the input.
     */
    @Expose
    @SerializedName("referenceCommentId")
    public Long referenceCommentId;

    @Expose
    @SerializedName("replyCount")
    public Integer replyCount;

    @Expose
    @SerializedName("isMine")
    public Boolean isMine;

    @Expose
    @SerializedName("isLikedByMe")
    public Boolean isLikedByMe;

    @Expose
    @SerializedName("isSavedByMe")
    public Boolean isSavedByMe;

    @Expose
    @SerializedName("repliedToUsername")
    public String repliedToUsername;

    @Expose
    @SerializedName("enabledCommentNotificationForMe")
    public Boolean enabledCommentNotificationForMe;

    /**
     * Unlike the Long comment ids, this id is an Integer, so a JSON number above 2147483647 here
     * fails to parse.
     */
    @Expose
    @SerializedName("selectedCollectionId")
    public Integer selectedCollectionId;

    /**
     * Gson builds a whole PostObj from the post key, or leaves this field null when the key is
     * missing or set to JSON null.
     */
    @Expose
    @SerializedName("post")
    public PostObj post;

    /**
     * Gson builds this nested object from its key in the same way as post and member.
     */
    @Expose
    @SerializedName("commentAttachedImage")
    public CommentAttachmentObj commentAttachedImage;

    @Expose
    @SerializedName("isDeleted")
    public Boolean isDeleted;

    @Expose
    @SerializedName("member")
    public MemberObj member;

    public PostObj getPost() {
        return post;
    }

    public void setPost(PostObj post) {
        this.post = post;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Date getEntryDatetime() {
        return entryDatetime;
    }

    public void setEntryDatetime(Date entryDatetime) {
        this.entryDatetime = entryDatetime;
    }

    /**
     * getNewIdea, getMine, getLikedByMe, getSavedByMe and getDeleted all return the nullable
     * Boolean unchanged, so a condition written on any of them needs a null check before unboxing.
     */
    public Boolean getNewIdea() {
        return isNewIdea;
    }

    public void setNewIdea(Boolean newIdea) {
        isNewIdea = newIdea;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getLikedCount() {
        return likedCount;
    }

    public void setLikedCount(Integer likedCount) {
        this.likedCount = likedCount;
    }

    public Long getReferenceCommentId() {
        return referenceCommentId;
    }

    public void setReferenceCommentId(Long referenceCommentId) {
        this.referenceCommentId = referenceCommentId;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Boolean getMine() {
        return isMine;
    }

    public void setMine(Boolean mine) {
        isMine = mine;
    }

    public Boolean getLikedByMe() {
        return isLikedByMe;
    }

    public void setLikedByMe(Boolean likedByMe) {
        isLikedByMe = likedByMe;
    }

    public Boolean getSavedByMe() {
        return isSavedByMe;
    }

    public void setSavedByMe(Boolean savedByMe) {
        isSavedByMe = savedByMe;
    }

    public String getRepliedToUsername() {
        return repliedToUsername;
    }

    public void setRepliedToUsername(String repliedToUsername) {
        this.repliedToUsername = repliedToUsername;
    }

    public Boolean getEnabledCommentNotificationForMe() {
        return enabledCommentNotificationForMe;
    }

    public void setEnabledCommentNotificationForMe(Boolean enabledCommentNotificationForMe) {
        this.enabledCommentNotificationForMe = enabledCommentNotificationForMe;
    }

    public Integer getSelectedCollectionId() {
        return selectedCollectionId;
    }

    public void setSelectedCollectionId(Integer selectedCollectionId) {
        this.selectedCollectionId = selectedCollectionId;
    }

    public Boolean getDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public MemberObj getMember() {
        return member;
    }

    public void setMember(MemberObj member) {
        this.member = member;
    }

    public CommentAttachmentObj getCommentAttachedImage() {
        return commentAttachedImage;
    }

    public void setCommentAttachedImage(CommentAttachmentObj commentAttachedImage) {
        this.commentAttachedImage = commentAttachedImage;
    }
}
