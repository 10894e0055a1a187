package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.GroupOrPrivateObj;

import java.util.List;

/**
 * The result is one page of items; a page shorter than the requested size is the last.
 */
public class APIGetGroupOrPrivateListResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("items")
        @Expose
        public List<GroupOrPrivateObj> items;

        public List<GroupOrPrivateObj> getItems() {
            return items;
        }
    }
}
