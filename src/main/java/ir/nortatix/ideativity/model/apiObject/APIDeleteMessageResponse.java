/*
 * Holds a JSON reply whose status, message and result keys Gson maps onto the public fields,
 * parsing result as a MessageObj.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MessageObj;

/**
 * The result is the deleted message, marked as deleted.
 */
public class APIDeleteMessageResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public MessageObj result;

    /**
     * Returns null when the reply has no result key, since Gson then leaves the field unset.
     */
    public MessageObj getResult() {
        return result;
    }
}
