/*
 * Wraps a followings response: the DataFollowings object under the followings key plus a
 * collectionTitle string, each read and replaced through plain accessors.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataGetFollowings {
    @Expose
    @SerializedName("followings")
    public DataFollowings followings;
    /**
     * Null when the key is absent from the JSON.
     */
    @Expose
    @SerializedName("collectionTitle")
    public String collectionTitle;

    public DataFollowings getFollowings() {
        return followings;
    }

    public void setFollowings(DataFollowings followings) {
        this.followings = followings;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }
}
