/*
 * Gson request body that submits a mobile number, the id of its phone-code country and a reCAPTCHA
 * response. The password-change body carries these same three fields.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostPhoneNumberRequest {
	
	@Expose
	@SerializedName("googleReCaptchaResponse")
	public String googleReCaptchaResponse;
	
	@Expose
	@SerializedName("mobile")
	public String mobile;
	
	@Expose
	@SerializedName("phoneCodeCountryId")
	public Integer phoneCodeCountryId;
	
	public APIPostPhoneNumberRequest(String googleReCaptchaResponse, String mobile, Integer phoneCodeCountryId) {
		this.googleReCaptchaResponse = googleReCaptchaResponse;
		this.mobile = mobile;
		this.phoneCodeCountryId = phoneCodeCountryId;
	}
}
