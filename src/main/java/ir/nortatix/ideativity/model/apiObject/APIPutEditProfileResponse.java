/*
 * Gson maps the edit-profile response into this envelope with a DataPutEditProfile result; message
 * and result have getters, while status is reached only through its public field.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataPutEditProfile;

public class APIPutEditProfileResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataPutEditProfile result;

    public String getMessage() {
        return message;
    }

    public DataPutEditProfile getResult() {
        return result;
    }
}
