/*
 * Gson request body that reports a comment. It gives the comment's long id, the id of the chosen
 * report reason and a free-text comment. The group, member and post report bodies share this
 * shape.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostReportCommentRequest {
	
	@Expose
	@SerializedName("commentId")
	public Long commentId;
	
	@Expose
	@SerializedName("reportReasonId")
	public Integer reportReasonId;
	
	@Expose
	@SerializedName("comment")
	public String comment;
	
	public APIPostReportCommentRequest(Long commentId, Integer reportReasonId, String comment) {
		this.commentId = commentId;
		this.reportReasonId = reportReasonId;
		this.comment = comment;
	}
}
