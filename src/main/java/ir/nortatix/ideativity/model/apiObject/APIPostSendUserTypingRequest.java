/*
 * Gson request body naming, by boxed long id, the group in which the user is typing.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSendUserTypingRequest {
	
	@Expose
	@SerializedName("groupId")
	public Long groupId;
	
	public APIPostSendUserTypingRequest(Long groupId) {
		this.groupId = groupId;
	}
}
