package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataPostLogIn;

/**
 * The result holds the new member's tokens and user info, as a login does.
 */
public class APIPostSignUpResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataPostLogIn result;

    public DataPostLogIn getResult() {
        return result;
    }
}
