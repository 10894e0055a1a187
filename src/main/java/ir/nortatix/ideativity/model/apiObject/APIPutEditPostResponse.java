/*
 * Gson maps the edit-post response into this envelope; callers read the message through getMessage
 * and the Long result through getResult.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result is the member's new Dapit balance.
 */
public class APIPutEditPostResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Long result;

    public String getMessage() {
        return message;
    }

    /**
     * Boxed, so null when absent; check before unboxing.
     */
    public Long getResult() {
        return result;
    }
}
