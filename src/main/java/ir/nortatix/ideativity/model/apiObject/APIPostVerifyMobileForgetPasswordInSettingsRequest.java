/*
 * Request body with one code string, passed in through the constructor and serialized under the
 * key code.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostVerifyMobileForgetPasswordInSettingsRequest {

    @SerializedName("code")
    @Expose
    public String code;

    public APIPostVerifyMobileForgetPasswordInSettingsRequest(String code) {
        this.code = code;
    }
}
