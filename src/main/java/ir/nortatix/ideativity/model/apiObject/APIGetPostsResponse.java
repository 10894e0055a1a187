/*
 * Gson decodes a page of posts: result wraps the list under the key posts rather than items, so
 * getResult().getPosts() yields it, or null when that key is absent.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.PostObj;

import java.util.List;

public class APIGetPostsResponse {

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
        @SerializedName("posts")
        @Expose
        public List<PostObj> posts;

        public List<PostObj> getPosts() {
            return posts;
        }
    }
}
