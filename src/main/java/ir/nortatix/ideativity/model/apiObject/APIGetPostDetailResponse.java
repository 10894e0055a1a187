/*
 * Gson fills this envelope from the post-detail reply; result is a single PostObj, null when the
 * reply carries no result key.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.PostObj;

public class APIGetPostDetailResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public PostObj result;

    public PostObj getResult() {
        return result;
    }
}
