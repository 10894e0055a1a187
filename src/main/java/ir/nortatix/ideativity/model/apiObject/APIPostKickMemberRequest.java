/*
 * Gson request body that removes one member from a group, pairing the long group id with the
 * member's string id.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostKickMemberRequest {
	
	@Expose
	@SerializedName("groupId")
	public long groupId;
	
	@Expose
	@SerializedName("memberId")
	public String memberId;
	
	public APIPostKickMemberRequest(long groupId, String memberId) {
		this.groupId = groupId;
		this.memberId = memberId;
	}
}
