/*
 * Gson decodes a status, a message and a boolean result from the incoming-messages reply.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result is the state the incoming-messages switch shows.
 */
public class APIGetIncomingMessagesResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * As a primitive, result stays false when the key is missing or null.
     */
    @SerializedName("result")
    @Expose
    public boolean result;

    public boolean getResult() {
        return result;
    }
}
