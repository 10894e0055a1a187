/*
 * Gson fills status, message and result from the reply, parsing result into a MemberBlockObj;
 * because the reply reports the toggled state, the client can show it without tracking it locally.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberBlockObj;

/**
 * The result is the block state after the toggle.
 */
public class APIPostToggleBlockMemberResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public MemberBlockObj result;

    /**
     * Null when the reply omitted result, so check before reading the block state.
     */
    public MemberBlockObj getResult() {
        return result;
    }
}
