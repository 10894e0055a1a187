/*
 * Gson request body holding a single category id under the plain key id.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostMemberCategoryRequest {
	
	@Expose
	@SerializedName("id")
	public Integer id;
	
	public APIPostMemberCategoryRequest(Integer id) {
		this.id = id;
	}
}
