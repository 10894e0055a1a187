/*
 * Gson request body holding the text of a contact-us message, sent as messageText.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostContactUsRequest {
	
	@Expose
	@SerializedName("messageText")
	public String messageText;
	
	public APIPostContactUsRequest(String messageText) {
		this.messageText = messageText;
	}
}
