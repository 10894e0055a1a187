/*
 * Request body carrying a single notification key string, set once by the constructor and sent
 * under the JSON key notificationKey.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPostUpdateNotificationKeyRequest {

    @SerializedName("notificationKey")
    @Expose
    public String notificationKey;

    public APIPostUpdateNotificationKeyRequest(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
