/*
 * Gson request body carrying an invite link string under the key inviteLink, for joining a group
 * through that link.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostJoinGroupViaLinkRequest {
	
	@Expose
	@SerializedName("inviteLink")
	public String inviteLink;
	
	public APIPostJoinGroupViaLinkRequest(String inviteLink) {
		this.inviteLink = inviteLink;
	}
}
