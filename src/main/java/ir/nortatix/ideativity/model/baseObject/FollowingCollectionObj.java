/*
 * Describes a collection by id, category title, a list of member image thumbnail URLs and a user
 * count, all mapped by Gson with direct accessors.
 */
package ir.nortatix.ideativity.model.baseObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowingCollectionObj {
    @Expose
    @SerializedName("collectionId")
    public Integer collectionId;

    @Expose
    @SerializedName("categoryTitle")
    public String categoryTitle;

    /**
     * Filled from a JSON array of strings. Its size is independent of userCount, since nothing
     * here links the two.
     */
    @Expose
    @SerializedName("membersImageThumbUrl")
    public List<String> membersImageThumbUrl;


    @Expose
    @SerializedName("userCount")
    public Integer userCount;

    public Integer getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Integer collectionId) {
        this.collectionId = collectionId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes to it affect this
     * object.
     */
    public List<String> getMembersImageThumbUrl() {
        return membersImageThumbUrl;
    }

    public void setMembersImageThumbUrl(List<String> membersImageThumbUrl) {
        this.membersImageThumbUrl = membersImageThumbUrl;
    }

    public Integer getUserCount() {
        return userCount;
    }

    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }
}
