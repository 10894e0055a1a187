package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Last step of the forgotten-password flow in the settings: the new password and the code the
 * member received.
 */
public class APIPostChangePasswordForgetPasswordInSettingsRequest {

    @SerializedName("newPassword")
    @Expose
    public String newPassword;

    @SerializedName("confirmNewPassword")
    @Expose
    public String confirmNewPassword;

    @SerializedName("code")
    @Expose
    public String code;

    public APIPostChangePasswordForgetPasswordInSettingsRequest(String newPassword, String confirmNewPassword, String code) {
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
        this.code = code;
    }
}
