package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Second login step: the code sent to the member's mobile, with the credentials of the first
 * step.
 */
public class APIPostLogInTwoStepFactCodeRequest {

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("password")
    @Expose
    public String password;

    public APIPostLogInTwoStepFactCodeRequest(String code, String username, String password) {
        this.code = code;
        this.username = username;
        this.password = password;
    }
}
