/*
 * Gson request body that toggles a post in or out of a collection. It sends the string postId and
 * an Integer under the key categoryId.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostTogglePostToCollectionRequest {
	
	@Expose
	@SerializedName("postId")
	public String postId;
	
	@Expose
	@SerializedName("categoryId")
	public Integer categoryId;
	
	public APIPostTogglePostToCollectionRequest(String postId, Integer categoryId) {
		this.postId = postId;
		this.categoryId = categoryId;
	}
}
