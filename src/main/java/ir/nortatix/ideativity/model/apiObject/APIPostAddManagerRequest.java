/*
 * Gson request body that pairs a member id with a manager id and the list of accessibilities to
 * grant. Each ManagerAccessibilityObj is serialized inside the accessibilities array.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.ManagerAccessibilityObj;

import java.util.List;

public class APIPostAddManagerRequest {
	
	@Expose
	@SerializedName("memberId")
	public String memberId;
	
	@Expose
	@SerializedName("managerId")
	public Long managerId;
	
	@Expose
	@SerializedName("accessibilities")
	public List<ManagerAccessibilityObj> accessibilities;
	
	/**
	 * The list reference is stored as passed, so any changes the caller makes before serialization
	 * appear in the JSON.
	 */
	public APIPostAddManagerRequest(String memberId, Long managerId, List<ManagerAccessibilityObj> accessibilities) {
		this.memberId = memberId;
		this.managerId = managerId;
		this.accessibilities = accessibilities;
	}
}
