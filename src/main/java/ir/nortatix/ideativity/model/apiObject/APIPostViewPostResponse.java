/*
 * Gson maps a post-view response into this: the shared status and message envelope plus an Integer
 * result, which callers read through getResult.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result is the post's new view count.
 */
public class APIPostViewPostResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Integer result;

    public Integer getResult() {
        return result;
    }
}
