/*
 * Request body pairing a mobile number with a code and the id of a phone-code country, all set by
 * the constructor.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostVerificationCodeRequest {

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("code")
    @Expose
    public String code;

    /**
     * Boxed Integer, so it may be null, and Gson leaves a null field out of the output unless null
     * serialization is enabled.
     */
    @SerializedName("phoneCodeCountryId")
    @Expose
    public Integer phoneCodeCountryId;

    public APIPostVerificationCodeRequest(String mobile, String code, Integer phoneCodeCountryId) {
        this.mobile = mobile;
        this.code = code;
        this.phoneCodeCountryId = phoneCodeCountryId;
    }
}
