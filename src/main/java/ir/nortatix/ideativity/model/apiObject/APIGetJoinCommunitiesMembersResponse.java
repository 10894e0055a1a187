/*
 * Gson fills this envelope from the join-communities members reply; result is a bare MemberObj
 * list with no items wrapper or paging field, null when the key is absent.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

import java.util.List;

public class APIGetJoinCommunitiesMembersResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public List<MemberObj> result;

    public List<MemberObj> getResult() {
        return result;
    }
}
