/*
 * Carries a category id, a category title, a thumbnail URL and a saved-item count in Gson-mapped
 * public fields, each with a pass-through getter and setter.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookmarkCollectionObj {
    /**
     * This is a boxed Integer, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("categoryId")
    public Integer categoryId;

    @Expose
    @SerializedName("categoryTitle")
    public String categoryTitle;

    @Expose
    @SerializedName("postImageThumbUrl")
    public String postImageThumbUrl;

    /**
     * This is a boxed Integer, so a missing savedItemCount key leaves null rather than zero, and
     * callers that unbox it must check for null first.
     */
    @Expose
    @SerializedName("savedItemCount")
    public Integer savedItemCount;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getPostImageThumbUrl() {
        return postImageThumbUrl;
    }

    public void setPostImageThumbUrl(String postImageThumbUrl) {
        this.postImageThumbUrl = postImageThumbUrl;
    }

    public Integer getSavedItemCount() {
        return savedItemCount;
    }

    public void setSavedItemCount(Integer savedItemCount) {
        this.savedItemCount = savedItemCount;
    }
}
