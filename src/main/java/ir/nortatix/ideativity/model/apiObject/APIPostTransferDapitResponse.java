/*
 * Gson maps the reply's status, message and result keys to these fields, parsing result as a
 * DataPostTransferDapit; both message and result also have getters.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataPostTransferDapit;

public class APIPostTransferDapitResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataPostTransferDapit result;

    /**
     * Returns the raw server message string, or null if the reply had none.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed transfer data as is; null when the reply lacked result.
     */
    public DataPostTransferDapit getResult() {
        return result;
    }
}
