/*
 * Holds the values of a comment submission in public fields that Gson maps to the JSON keys named
 * in each SerializedName annotation. Each getter and setter reads or writes its field directly,
 * with no validation and no derived values.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCommentObj {
    @Expose
    @SerializedName("commentId")
    public Long commentId;

    @Expose
    @SerializedName("postId")
    public String postId;

    /**
     * This is a primitive boolean, so Gson always writes it out and it reads false when the key is
     * missing on input. The Long ids, by contrast, read null.
     */
    @Expose
    @SerializedName("isNewIdea")
    public boolean isNewIdea;

    @Expose
    @SerializedName("text")
    public String text;

    @Expose
    @SerializedName("referenceCommentId")
    public Long referenceCommentId;

    @Expose
    @SerializedName("levelOneParentCommentId")
    public Long levelOneParentCommentId;

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public boolean isNewIdea() {
        return isNewIdea;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Returns the same field as isNewIdea(), so the two accessors are interchangeable.
     */
    public boolean getNewIdea() {
        return isNewIdea;
    }

    public void setNewIdea(boolean newIdea) {
        isNewIdea = newIdea;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getReferenceCommentId() {
        return referenceCommentId;
    }

    public void setReferenceCommentId(Long referenceCommentId) {
        this.referenceCommentId = referenceCommentId;
    }

    public Long getLevelOneParentCommentId() {
        return levelOneParentCommentId;
    }

    public void setLevelOneParentCommentId(Long levelOneParentCommentId) {
        this.levelOneParentCommentId = levelOneParentCommentId;
    }
}
