/*
 * Gson request body naming, by integer collectionId, the comment collection to delete.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIDeleteCommentCollectionRequest {
	
	@Expose
	@SerializedName("collectionId")
	public Integer collectionId;
	
	public APIDeleteCommentCollectionRequest(Integer collectionId) {
		this.collectionId = collectionId;
	}
}
