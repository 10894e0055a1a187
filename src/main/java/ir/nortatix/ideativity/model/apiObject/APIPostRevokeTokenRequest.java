/*
 * Gson request body carrying one token under the key token; it has the same shape as the
 * refresh-token body.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostRevokeTokenRequest {
	
	@Expose
	@SerializedName("token")
	public String token;
	
	public APIPostRevokeTokenRequest(String token) {
		this.token = token;
	}
}
