/*
 * Gson fills status, message and result from a JSON reply, parsing result into a
 * DataPostVerificationRequest; fields stay null for keys the reply leaves out.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataPostVerificationRequest;

public class APIPostVerificationRequestResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataPostVerificationRequest result;

    /**
     * Returns the server's message text unchanged, or null when absent.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed object as is; check it for null before use.
     */
    public DataPostVerificationRequest getResult() {
        return result;
    }
}
