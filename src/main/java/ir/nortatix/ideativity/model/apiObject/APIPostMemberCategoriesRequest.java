/*
 * Gson request body that submits a member's categories as a JSON array under the key categories.
 * Each CategoryObj is serialized according to its own field annotations.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CategoryObj;

import java.util.List;

public class APIPostMemberCategoriesRequest {
	
	@Expose
	@SerializedName("categories")
	public List<CategoryObj> categories;
	
	public APIPostMemberCategoriesRequest(List<CategoryObj> categories) {
		this.categories = categories;
	}
}
