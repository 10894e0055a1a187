/*
 * Gson request body used to create or edit a followings collection. It carries the collection id
 * and title, plus one list of member ids to add and one to remove.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class APIPostCreateEditFollowingsCollectionRequest {
	
	/**
	 * This field is boxed so it can be null. Under Gson's default settings a null id is left out
	 * of the JSON rather than sent as zero.
	 */
	@Expose
	@SerializedName("collectionId")
	public Integer collectionId;
	
	@Expose
	@SerializedName("collectionTitle")
	public String collectionTitle;
	
	@Expose
	@SerializedName("addMemberIds")
	public List<String> addMemberIds;
	
	@Expose
	@SerializedName("removeMemberIds")
	public List<String> removeMemberIds;
	
	public APIPostCreateEditFollowingsCollectionRequest(Integer collectionId, String collectionTitle, List<String> addMemberIds, List<String> removeMemberIds) {
		this.collectionId = collectionId;
		this.collectionTitle = collectionTitle;
		this.addMemberIds = addMemberIds;
		this.removeMemberIds = removeMemberIds;
	}
}
