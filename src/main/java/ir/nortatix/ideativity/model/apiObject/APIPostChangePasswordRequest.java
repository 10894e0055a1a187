/*
 * Gson request body for setting a new password. It carries the new password and its confirmation,
 * a code, a reCAPTCHA response, the mobile number with its phone-code country id, and a
 * notification key.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostChangePasswordRequest {
	
	@Expose
	@SerializedName("newPassword")
	public String newPassword;
	
	@Expose
	@SerializedName("code")
	public String code;
	
	@Expose
	@SerializedName("googleReCaptchaResponse")
	public String googleReCaptchaResponse;
	
	@Expose
	@SerializedName("confirmNewPassword")
	public String confirmNewPassword;
	
	@Expose
	@SerializedName("mobile")
	public String mobile;
	
	@Expose
	@SerializedName("notificationKey")
	public String notificationKey;
	
	@Expose
	@SerializedName("phoneCodeCountryId")
	public Integer phoneCodeCountryId;
	
	/**
	 * The argument order differs from the field order: the reCAPTCHA response comes first and the
	 * code second. Callers must pass arguments in this order.
	 */
	public APIPostChangePasswordRequest(String googleReCaptchaResponse, String code, String newPassword, String confirmNewPassword, String mobile, String notificationKey, Integer phoneCodeCountryId) {
		this.newPassword = newPassword;
		this.code = code;
		this.googleReCaptchaResponse = googleReCaptchaResponse;
		this.confirmNewPassword = confirmNewPassword;
		this.mobile = mobile;
		this.notificationKey = notificationKey;
		this.phoneCodeCountryId = phoneCodeCountryId;
	}
}
