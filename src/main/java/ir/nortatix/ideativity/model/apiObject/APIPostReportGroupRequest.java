/*
 * Gson request body that reports a group by its boxed long id, together with a report reason id
 * and a free-text comment.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostReportGroupRequest {
	
	@Expose
	@SerializedName("groupId")
	public Long groupId;
	
	@Expose
	@SerializedName("reportReasonId")
	public Integer reportReasonId;
	
	@Expose
	@SerializedName("comment")
	public String comment;
	
	public APIPostReportGroupRequest(Long groupId, Integer reportReasonId, String comment) {
		this.groupId = groupId;
		this.reportReasonId = reportReasonId;
		this.comment = comment;
	}
}
