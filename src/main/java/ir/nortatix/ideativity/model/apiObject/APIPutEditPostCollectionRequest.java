/*
 * Request body pairing a category id with a category title; the id is a boxed Integer, so either
 * field may be null.
 */
package ir.nortatix.ideativity.model.apiObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class APIPutEditPostCollectionRequest {

    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;

    @SerializedName("categoryTitle")
    @Expose
    public String categoryTitle;

    public APIPutEditPostCollectionRequest(Integer categoryId, String categoryTitle) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
    }
}
