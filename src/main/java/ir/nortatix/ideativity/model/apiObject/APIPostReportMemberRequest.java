/*
 * Gson request body that reports a member, with a report reason id and a free-text comment. Unlike
 * the group and comment reports, the target id here is a string.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostReportMemberRequest {
	
	@Expose
	@SerializedName("memberId")
	public String memberId;
	
	@Expose
	@SerializedName("reportReasonId")
	public Integer reportReasonId;
	
	@Expose
	@SerializedName("comment")
	public String comment;
	
	public APIPostReportMemberRequest(String memberId, Integer reportReasonId, String comment) {
		this.memberId = memberId;
		this.reportReasonId = reportReasonId;
		this.comment = comment;
	}
}
