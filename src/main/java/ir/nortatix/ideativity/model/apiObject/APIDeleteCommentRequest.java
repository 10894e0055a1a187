/*
 * Gson request body carrying the long id of the comment to delete, under the key commentId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIDeleteCommentRequest {
	
	@Expose
	@SerializedName("commentId")
	public Long commentId;
	
	public APIDeleteCommentRequest(Long commentId) {
		this.commentId = commentId;
	}
}
