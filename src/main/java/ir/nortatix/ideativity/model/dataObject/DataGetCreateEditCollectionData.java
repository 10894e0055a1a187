/*
 * Maps the data for a collection create/edit screen: the title, how many followings are selected,
 * and a preview list of selected members. The count and the list are separate fields.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.MemberObj;

import java.util.List;

public class DataGetCreateEditCollectionData {


    @SerializedName("collectionTitle")
    @Expose
    public String collectionTitle;
    /**
     * Boxed Integer, null when absent. It can exceed the previews size when the server sends only
     * some selected members.
     */
    @SerializedName("selectedFollowingCount")
    @Expose
    public Integer selectedFollowingCount;
    /**
     * Unlike the other list fields in these classes, this one has no explicit null initializer; it
     * is still null when the key is missing.
     */
    @SerializedName("selectedPreviews")
    @Expose
    public List<MemberObj> selectedPreviews;

    public Integer getSelectedFollowingCount() {
        return selectedFollowingCount;
    }

    public void setSelectedFollowingCount(Integer selectedFollowingCount) {
        this.selectedFollowingCount = selectedFollowingCount;
    }

    public List<MemberObj> getSelectedPreviews() {
        return selectedPreviews;
    }

    public void setSelectedPreviews(List<MemberObj> selectedPreviews) {
        this.selectedPreviews = selectedPreviews;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

}
