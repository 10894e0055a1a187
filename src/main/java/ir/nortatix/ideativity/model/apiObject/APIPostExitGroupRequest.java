/*
 * Gson request body naming the group to leave. Its primitive groupId is always serialized.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostExitGroupRequest {
	
	@Expose
	@SerializedName("groupId")
	public long groupId;
	
	public APIPostExitGroupRequest(long groupId) {
		this.groupId = groupId;
	}
}
