/*
 * Gson fills this envelope from the skills reply; result is a flat SkillObj list, the same element
 * type the advanced search request sends in its skills field.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.SkillObj;

import java.util.List;

public class APIGetSkillsResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public List<SkillObj> result;

    public List<SkillObj> getResult() {
        return result;
    }
}
