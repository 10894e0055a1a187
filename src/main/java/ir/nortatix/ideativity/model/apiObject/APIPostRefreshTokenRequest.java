/*
 * Gson request body carrying a single token string under the key token, for a refresh call.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostRefreshTokenRequest {
	
	@Expose
	@SerializedName("token")
	public String token;
	
	public APIPostRefreshTokenRequest(String token) {
		this.token = token;
	}
}
