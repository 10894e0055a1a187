/*
 * Gson decodes the unread-notifications reply; result is a boxed Integer, so callers must handle
 * null when the key is absent before unboxing it.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIGetUnreadNotificationsCountResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Integer result;

    public Integer getResult() {
        return result;
    }
}
