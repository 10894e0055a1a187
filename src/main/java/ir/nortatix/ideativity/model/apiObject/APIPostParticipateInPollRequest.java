/*
 * Gson request body naming the chosen poll option. optionId is a primitive long, so it is always
 * serialized.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostParticipateInPollRequest {
	
	@Expose
	@SerializedName("optionId")
	public long optionId;
	
	public APIPostParticipateInPollRequest(long optionId) {
		this.optionId = optionId;
	}
}
