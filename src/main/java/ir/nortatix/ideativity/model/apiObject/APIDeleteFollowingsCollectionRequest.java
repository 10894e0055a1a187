/*
 * Gson request body for deleting a followings collection. It holds only the collectionId, which
 * Gson's default settings omit from the JSON when null.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIDeleteFollowingsCollectionRequest {
	
	@Expose
	@SerializedName("collectionId")
	public Integer collectionId;
	
	public APIDeleteFollowingsCollectionRequest(Integer collectionId) {
		this.collectionId = collectionId;
	}
}
