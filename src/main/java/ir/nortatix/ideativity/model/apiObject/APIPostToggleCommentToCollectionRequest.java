/*
 * Gson request body that toggles a comment in or out of a collection. The integer it sends travels
 * under the key categoryId, not collectionId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostToggleCommentToCollectionRequest {
	
	@Expose
	@SerializedName("commentId")
	public Long commentId;
	
	@Expose
	@SerializedName("categoryId")
	public Integer categoryId;
	
	public APIPostToggleCommentToCollectionRequest(Long commentId, Integer categoryId) {
		this.commentId = commentId;
		this.categoryId = categoryId;
	}
}
