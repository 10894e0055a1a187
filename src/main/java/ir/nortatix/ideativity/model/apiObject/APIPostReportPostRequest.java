/*
 * Gson request body that reports a post by its string postId, along with a report reason id and a
 * free-text comment.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostReportPostRequest {
	
	@Expose
	@SerializedName("postId")
	public String postId;
	
	@Expose
	@SerializedName("reportReasonId")
	public Integer reportReasonId;
	
	@Expose
	@SerializedName("comment")
	public String comment;
	
	public APIPostReportPostRequest(String postId, Integer reportReasonId, String comment) {
		this.postId = postId;
		this.reportReasonId = reportReasonId;
		this.comment = comment;
	}
}
