/*
 * Gson's target for one page of followed members. items stays null when the response leaves out
 * the key.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

import java.util.List;

/**
 * One page of the followed members.
 */
public class DataFollowings {

    @SerializedName("items")
    @Expose
    public List<MemberObj> items;

    public List<MemberObj> getItems() {
        return items;
    }
}
