/*
 * Gson maps status, message and result from the reply; result is a nested object read into the
 * static Result class, which holds one string field.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result holds the mobile number the verification code was sent to.
 */
public class APIPostVerificationCodeForgetPasswordInSettingsResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Static, so Gson can create it without an outer instance; its only key is mobile.
     */
    public static class Result {
        @SerializedName("mobile")
        @Expose
        public String mobile;

        /**
         * Null if the reply's result object had no mobile key.
         */
        public String getMobile() {
            return mobile;
        }
    }
}
