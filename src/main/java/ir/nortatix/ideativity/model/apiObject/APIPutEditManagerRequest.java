/*
 * Request body combining a member id, a boxed manager id and a list of accessibility objects, each
 * serialized under its annotated key.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.ManagerAccessibilityObj;

import java.util.List;

public class APIPutEditManagerRequest {

    @SerializedName("memberId")
    @Expose
    public String memberId;

    @Expose
    @SerializedName("managerId")
    public Long managerId;

    /**
     * The constructor stores the caller's list reference, so later changes to that list show up
     * when this object is serialized.
     */
    @Expose
    @SerializedName("accessibilities")
    public List<ManagerAccessibilityObj> accessibilities;

    public APIPutEditManagerRequest(String memberId, Long managerId, List<ManagerAccessibilityObj> accessibilities) {
        this.memberId = memberId;
        this.managerId = managerId;
        this.accessibilities = accessibilities;
    }
}
