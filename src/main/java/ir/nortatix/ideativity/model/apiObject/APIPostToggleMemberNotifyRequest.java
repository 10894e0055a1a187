/*
 * Gson request body naming, by string memberId, the member whose notify setting is toggled.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostToggleMemberNotifyRequest {
	
	@Expose
	@SerializedName("memberId")
	public String memberId;
	
	public APIPostToggleMemberNotifyRequest(String memberId) {
		this.memberId = memberId;
	}
}
