/*
 * Gson request body that creates a comment collection from nothing but its title, sent under the
 * key collectionTitle.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostCreateCommentCollectionRequest {
	
	@Expose
	@SerializedName("collectionTitle")
	public String collectionTitle;
	
	public APIPostCreateCommentCollectionRequest(String collectionTitle) {
		this.collectionTitle = collectionTitle;
	}
}
