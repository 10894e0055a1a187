/*
 * Gson decodes status, message and a boolean result from the two-factor reply.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result tells whether two-factor authentication is on.
 */
public class APIGetTwoFactorAuthenticationResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * A primitive, so a missing or null key reads as false, meaning off.
     */
    @SerializedName("result")
    @Expose
    public boolean result;

    public boolean getResult() {
        return result;
    }
}
