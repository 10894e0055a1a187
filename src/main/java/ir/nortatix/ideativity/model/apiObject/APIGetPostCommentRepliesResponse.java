/*
 * Gson decodes one batch of replies to a comment: result wraps the CommentObj list together with a
 * hasMore flag that tells the caller whether another request can return more.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CommentObj;

import java.util.List;

public class APIGetPostCommentRepliesResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("comments")
        @Expose
        public List<CommentObj> comments;

        /**
         * A primitive, so an absent or null key reads false and ends paging.
         */
        @SerializedName("hasMore")
        @Expose
        public boolean hasMore;

        public List<CommentObj> getComments() {
            return comments;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
