/*
 * Gson fills this envelope from the member-profile reply; status and message report the outcome
 * while result holds a DataGetMemberProfile, null whenever the key is absent.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.dataObject.DataGetMemberProfile;

public class APIGetMemberProfileResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public DataGetMemberProfile result;

    public DataGetMemberProfile getResult() {
        return result;
    }
}
