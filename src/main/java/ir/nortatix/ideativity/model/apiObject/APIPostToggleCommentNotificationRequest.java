/*
 * Gson request body naming, by long commentId, the comment whose notifications are toggled.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostToggleCommentNotificationRequest {
	
	@Expose
	@SerializedName("commentId")
	public Long commentId;
	
	public APIPostToggleCommentNotificationRequest(Long commentId) {
		this.commentId = commentId;
	}
}
