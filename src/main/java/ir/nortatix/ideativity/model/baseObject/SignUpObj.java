/*
 * Carries the sign-up fields that Gson serializes to JSON under the @SerializedName keys. The only
 * constructor takes all nine values in a fixed order and stores them as given. Nothing compares
 * password with confirmPassword or checks the other values.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SignUpObj {
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("googleReCaptchaResponse")
    @Expose
    public String googleReCaptchaResponse;
    @SerializedName("notificationKey")
    @Expose
    public String notificationKey;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("confirmPassword")
    @Expose
    public String confirmPassword;
    /**
     * Primitive int, so it is always written; 0 is sent if the caller passes 0, since no null
     * state exists.
     */
    @SerializedName("phoneCodeCountryId")
    @Expose
    public int phoneCodeCountryId;
    @SerializedName("genderId")
    @Expose
    public int genderId;
    /**
     * Gson writes this Date in the date format configured on the Gson instance doing the
     * serialization, not a format fixed by this class.
     */
    @SerializedName("birthDayDate")
    @Expose
    public Date birthDayDate;

    /**
     * Argument order matters: the two int parameters, phoneCodeCountryId then genderId, compile in
     * either order, so swapping them at a call site goes unnoticed. The String references are
     * stored as passed.
     */
    public SignUpObj(String mobile, String username, String googleReCaptchaResponse, String notificationKey, String password, String confirmPassword, int phoneCodeCountryId, int genderId, Date birthDayDate) {
        this.mobile = mobile;
        this.username = username;
        this.googleReCaptchaResponse = googleReCaptchaResponse;
        this.notificationKey = notificationKey;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.phoneCodeCountryId = phoneCodeCountryId;
        this.genderId = genderId;
        this.birthDayDate = birthDayDate;
    }
}
