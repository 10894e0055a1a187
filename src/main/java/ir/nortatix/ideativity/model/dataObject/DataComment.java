/*
 * Maps one comment with its replies and a flag saying whether more replies exist. Together these
 * support paging replies under one comment.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CommentObj;

import java.util.List;

public class DataComment {

    @SerializedName("comment")
    @Expose
    public CommentObj comment;
    /**
     * The explicit null initializer means a missing replies key leaves this null, not an empty
     * list.
     */
    @SerializedName("replies")
    @Expose
    public List<CommentObj> replies = null;
    /**
     * Primitive boolean, so an absent key reads as false and looks the same as "no more replies".
     */
    @SerializedName("hasMore")
    @Expose
    public boolean hasMore;

    public CommentObj getComment() {
        return comment;
    }

    public void setComment(CommentObj comment) {
        this.comment = comment;
    }

    public List<CommentObj> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentObj> replies) {
        this.replies = replies;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
