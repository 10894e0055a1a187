/*
 * Gson fills this from a JSON reply. The status, message and result keys map to the same-named
 * fields, and result is parsed as a BookmarkCollectionObj.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.BookmarkCollectionObj;

/**
 * The result is the new collection; callers read its categoryId.
 */
public class APIPostCreateCommentCollectionResponse {

    @SerializedName("status")
    @Expose
    public Integer status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("result")
    @Expose
    public BookmarkCollectionObj result;

    /**
     * Returns the parsed object as is: null when result was absent or null in the reply, so check
     * it before reading its fields.
     */
    public BookmarkCollectionObj getResult() {
        return result;
    }
}
