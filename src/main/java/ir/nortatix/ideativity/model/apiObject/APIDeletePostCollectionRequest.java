/*
 * Gson request body naming the post collection to delete by its integer collectionId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIDeletePostCollectionRequest {
	
	@Expose
	@SerializedName("collectionId")
	public Integer collectionId;
	
	public APIDeletePostCollectionRequest(Integer collectionId) {
		this.collectionId = collectionId;
	}
}
