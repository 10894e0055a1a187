/*
 * Gson maps a JSON reply's status, message and result keys onto these fields, parsing result as a
 * DataPostSendDapitToPost; a missing key leaves its field null.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataPostSendDapitToPost;

public class APIPostSendDapitToPostResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataPostSendDapitToPost result;

    /**
     * Returns Gson's parsed object unchanged; null when result was absent from the reply.
     */
    public DataPostSendDapitToPost getResult() {
        return result;
    }
}
