/*
 * Gson request body that sends a dapit count to a post, pairing the string postId with an Integer
 * dapitCount.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostSendDapitToPostRequest {
	
	@Expose
	@SerializedName("postId")
	public String postId;
	
	@Expose
	@SerializedName("dapitCount")
	public Integer dapitCount;
	
	public APIPostSendDapitToPostRequest(String postId, Integer dapitCount) {
		this.postId = postId;
		this.dapitCount = dapitCount;
	}
}
