/*
 * Gson maps the edit-comment response into this envelope of status, message and a result parsed as
 * a CommentObj; getResult returns it, or null when the JSON has none.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CommentObj;

public class APIPutEditCommentResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public CommentObj result;

    public CommentObj getResult() {
        return result;
    }
}
