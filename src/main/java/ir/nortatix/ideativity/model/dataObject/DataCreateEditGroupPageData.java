/*
 * Maps the data for a group create/edit form: the existing group data plus two server-side limits.
 * The form can read the image size cap and the required count before submitting.
 */
package ir.nortatix.ideativity.model.dataObject;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.nortatix.ideativity.model.baseObject.CreateEditGroupChatObj;

public class DataCreateEditGroupPageData {
    @SerializedName("groupData")
    @Expose
    public CreateEditGroupChatObj groupData;
    /**
     * The key name states kilobytes; the value is passed on unconverted, so any comparison with
     * file sizes in bytes needs multiplying by 1024 first.
     */
    @SerializedName("imageMaxSizeInKb")
    @Expose
    public long imageMaxSizeInKb;
    /**
     * Primitive long, so an absent key reads as 0.
     */
    @SerializedName("requireDapitForCreateGroup")
    @Expose
    public long requireDapitForCreateGroup;

    public long getRequireDapitForCreateGroup() {
        return requireDapitForCreateGroup;
    }

    public void setRequireDapitForCreateGroup(long requireDapitForCreateGroup) {
        this.requireDapitForCreateGroup = requireDapitForCreateGroup;
    }

    public long getImageMaxSizeInKb() {
        return imageMaxSizeInKb;
    }

    public void setImageMaxSizeInKb(long imageMaxSizeInKb) {
        this.imageMaxSizeInKb = imageMaxSizeInKb;
    }

    public CreateEditGroupChatObj getGroupData() {
        return groupData;
    }

    public void setGroupData(CreateEditGroupChatObj groupData) {
        this.groupData = groupData;
    }

}
