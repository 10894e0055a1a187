/*
 * Gson request body that toggles a block on a member. It sends the member's string id and an
 * integer blockType.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostToggleBlockMemberRequest {
	
	@Expose
	@SerializedName("blockedMemberId")
	public String blockedMemberId;
	
	@Expose
	@SerializedName("blockType")
	public Integer blockType;
	
	public APIPostToggleBlockMemberRequest(String blockedMemberId, Integer blockType) {
		this.blockedMemberId = blockedMemberId;
		this.blockType = blockType;
	}
}
