/*
 * Holds a JSON reply whose status, message and result keys Gson maps onto the public fields,
 * reading result as an array of BookmarkCollectionObj entries.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;

import java.util.List;

public class APIGetAllPostCollectionListResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public List<BookmarkCollectionObj> result;

    public List<BookmarkCollectionObj> getResult() {
        return result;
    }
}
