/*
 * Gson request body naming, by long commentId, the comment whose like is toggled.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostToggleCommentLikeRequest {
	
	@Expose
	@SerializedName("commentId")
	public Long commentId;
	
	public APIPostToggleCommentLikeRequest(Long commentId) {
		this.commentId = commentId;
	}
}
