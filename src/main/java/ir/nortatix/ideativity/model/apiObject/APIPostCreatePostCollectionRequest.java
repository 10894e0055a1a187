/*
 * Gson request body that creates a post collection from a title alone, under the key
 * collectionTitle.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostCreatePostCollectionRequest {
	
	@Expose
	@SerializedName("collectionTitle")
	public String collectionTitle;
	
	public APIPostCreatePostCollectionRequest(String collectionTitle) {
		this.collectionTitle = collectionTitle;
	}
}
