/*
 * Gson request body that edits a group's membership in one call, listing member ids to add and ids
 * to remove.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIPostEditGroupMembersRequest {
	
	/**
	 * This is a primitive long, so it is always written to the JSON. Null lists are dropped under
	 * Gson's defaults.
	 */
	@Expose
	@SerializedName("groupId")
	public long groupId;
	
	@Expose
	@SerializedName("addedMemberIds")
	public List<String> addedMemberIds;
	
	@Expose
	@SerializedName("removedMemberIds")
	public List<String> removedMemberIds;
	
	public APIPostEditGroupMembersRequest(long groupId, List<String> addedMemberIds, List<String> removedMemberIds) {
		this.groupId = groupId;
		this.addedMemberIds = addedMemberIds;
		this.removedMemberIds = removedMemberIds;
	}
}
