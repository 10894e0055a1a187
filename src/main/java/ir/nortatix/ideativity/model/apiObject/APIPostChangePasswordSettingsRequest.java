/*
 * Gson writes these three strings as the JSON body under the keys named in the annotations. The
 * class does no checking of its own, so a null argument stays null, and Gson by default leaves
 * null fields out of the output.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Password change from the settings, which needs the current password.
 */
public class APIPostChangePasswordSettingsRequest {

    @SerializedName("currentPassword")
    @Expose
    public String currentPassword;

    @SerializedName("newPassword")
    @Expose
    public String newPassword;

    @SerializedName("confirmNewPassword")
    @Expose
    public String confirmNewPassword;

    /**
     * The arguments go current, new, confirm; all three are String, so swapping the last two still
     * compiles.
     */
    public APIPostChangePasswordSettingsRequest(String currentPassword, String newPassword, String confirmNewPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
    }
}
