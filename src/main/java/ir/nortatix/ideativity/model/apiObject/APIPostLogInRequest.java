/*
 * Gson request body for signing in. It carries a reCAPTCHA response, a username and password, and
 * a notification key.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostLogInRequest {
	
	@Expose
	@SerializedName("googleReCaptchaResponse")
	public String googleReCaptchaResponse;
	
	@Expose
	@SerializedName("username")
	public String username;
	
	@Expose
	@SerializedName("password")
	public String password;
	
	@Expose
	@SerializedName("notificationKey")
	public String notificationKey;
	
	/**
	 * The arguments follow the field order, starting with the reCAPTCHA response. Any null
	 * argument is left out of the JSON under Gson's default settings.
	 */
	public APIPostLogInRequest(String googleReCaptchaResponse, String username, String password, String notificationKey) {
		this.googleReCaptchaResponse = googleReCaptchaResponse;
		this.username = username;
		this.password = password;
		this.notificationKey = notificationKey;
	}
}
