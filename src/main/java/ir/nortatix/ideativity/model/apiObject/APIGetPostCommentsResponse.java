/*
 * Gson decodes one batch of post comments: result pairs a DataComment list, not CommentObj as in
 * the replies envelope, with a hasMore flag marking whether more remain.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataComment;

import java.util.List;

public class APIGetPostCommentsResponse {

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
        public List<DataComment> comments;

        /**
         * Stays false when the key is absent or null, so the caller then treats the list as
         * complete.
         */
        @SerializedName("hasMore")
        @Expose
        public boolean hasMore;

        public List<DataComment> getComments() {
            return comments;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }
}
